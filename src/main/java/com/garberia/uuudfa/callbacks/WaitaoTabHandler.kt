/*
 * Handles a click on this tab through runAfterInter by doing three things in order: it refills the
 * left category list, shows only this tab's indicator image, and refreshes the fragment's list.
 */
package com.garberia.uuudfa.callbacks

import android.view.View
import app.common.util.PermissionUtils.runAfterInter
import app.charging.history.ViewClickBinder
import kotlinx.android.synthetic.main.fragment_wardrobe.*

class WaitaoTabHandler(val fragment: WardrobeFragment) : ViewClickBinder {
    override fun onActionClick() {
        runAfterInter(fragment.requireActivity()) {
            val adapter: WardrobeLeftAdapter? = WardrobeFragment.getLeftAdapter(fragment)
            // The category group is chosen by the number passed here; the refill is skipped when
            // no left adapter exists.
            adapter?.setList(WardrobeFragment.buildCategoriesOf(fragment, 3))
            // Hides every other indicator so only one tab looks selected.
            fragment.iv_wardrobe_shangyi.visibility = View.GONE
            fragment.iv_wardrobe_xiazhuang.visibility = View.GONE
            fragment.iv_wardrobe_taozhuang.visibility = View.GONE
            fragment.iv_wardrobe_waitao.visibility = View.VISIBLE
            fragment.iv_wardrobe_peishi.visibility = View.GONE
            fragment.iv_wardrobe_xiezi.visibility = View.GONE
            // Runs after the categories are replaced, so the refresh sees the new list.
            WardrobeFragment.refreshListOf(fragment)
        }
    }
}
