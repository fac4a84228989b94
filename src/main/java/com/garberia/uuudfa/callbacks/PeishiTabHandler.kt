/*
 * Reacts to the peishi tab being selected. Inside the block given to
 * PermissionUtils.runAfterInter, it reloads the left adapter with the categories built for 4,
 * leaves only the peishi indicator visible, and then refreshes the fragment's list.
 */
package com.garberia.uuudfa.callbacks

import android.view.View
import android.widget.ImageView
import app.common.util.PermissionUtils
import com.lc.battery.optimization.R
import app.charging.history.ViewClickBinder.TabListener

class PeishiTabHandler(private val fragment: WardrobeFragment) : TabListener {

    override fun onWardrobeTabSelected() {
        // All the work runs in the block handed to runAfterInter, so that call decides when the
        // block runs.
        PermissionUtils.runAfterInter(fragment.requireActivity()) {
            // Because of ?., a null left adapter skips only this reload; the indicator and refresh
            // steps still run.
            WardrobeFragment.getLeftAdapter(fragment)?.setList(WardrobeFragment.buildCategoriesOf(fragment, 4))
            // Only the selected tab's indicator stays visible
            (fragment.findCachedViewById(R.id.iv_wardrobe_shangyi) as ImageView).setVisibility(View.GONE)
            (fragment.findCachedViewById(R.id.iv_wardrobe_xiazhuang) as ImageView).setVisibility(View.GONE)
            (fragment.findCachedViewById(R.id.iv_wardrobe_taozhuang) as ImageView).setVisibility(View.GONE)
            (fragment.findCachedViewById(R.id.iv_wardrobe_waitao) as ImageView).setVisibility(View.GONE)
            (fragment.findCachedViewById(R.id.iv_wardrobe_peishi) as ImageView).setVisibility(View.VISIBLE)
            (fragment.findCachedViewById(R.id.iv_wardrobe_xiezi) as ImageView).setVisibility(View.GONE)
            // This runs as the last step, after the category list and indicators have been
            // updated.
            WardrobeFragment.refreshListOf(fragment)
        }
    }
}
