/*
 * Handles the xiazhuang tab click. Through ActivityActionRunner on the fragment's activity, it
 * loads type 1 categories into the left adapter. It then makes the xiazhuang marker the only
 * visible one of the six and refreshes the fragment's list.
 */
package com.app.wardrobe.ui

import android.view.View
import android.widget.ImageView
import app.charging.history.ViewClickBinder
import app.common.util.ActivityActionRunner
import com.lc.battery.optimization.R

/**
 * Switches the category list to type 1 and shows only the xiazhuang marker.
 */

class XiazhuangTabHandler(private val fragment: WardrobeFragment) : ViewClickBinder {
    override fun onActionClick() {
        val requireContext = fragment.requireActivity()
        ActivityActionRunner.runAction(requireContext) {
            // When leftAdapter is null the category list is left as it is, yet the markers and
            // refresh still run.
            fragment.leftAdapter?.setList(fragment.buildCategoriesOf(1))
            // Each cast throws if findCachedViewById returns null or a view that is not an
            // ImageView.
            val imageView: ImageView =
                fragment.findCachedViewById(R.id.iv_wardrobe_shangyi) as ImageView
            imageView.setVisibility(View.GONE)
            val imageView2: ImageView =
                fragment.findCachedViewById(R.id.iv_wardrobe_xiazhuang) as ImageView
            imageView2.setVisibility(View.VISIBLE)
            val imageView3: ImageView =
                fragment.findCachedViewById(R.id.iv_wardrobe_taozhuang) as ImageView
            imageView3.setVisibility(View.GONE)
            val imageView4: ImageView =
                fragment.findCachedViewById(R.id.iv_wardrobe_waitao) as ImageView
            imageView4.setVisibility(View.GONE)
            val imageView5: ImageView =
                fragment.findCachedViewById(R.id.iv_wardrobe_peishi) as ImageView
            imageView5.setVisibility(View.GONE)
            val imageView6: ImageView =
                fragment.findCachedViewById(R.id.iv_wardrobe_xiezi) as ImageView
            imageView6.setVisibility(View.GONE)
            // The refresh comes after the category swap and the marker changes, inside the same
            // runner action.
            fragment.refreshListOf()
        }
    }
}
