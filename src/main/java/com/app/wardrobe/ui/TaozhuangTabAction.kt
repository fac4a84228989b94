/*
 * Handles the taozhuang tab: loads type 2 categories into the fragment's left adapter, hides five
 * of the six category markers so only taozhuang shows, and then refreshes the fragment's list.
 */
package com.app.wardrobe.ui

import android.view.View
import android.widget.ImageView
import com.lc.battery.optimization.R

/**
 * Switches the category list to type 2 and shows only the taozhuang marker.
 */
class TaozhuangTabAction(
    private val owner: TaozhuangTabHandler
) : () -> Unit {

    override fun invoke() {

        // If leftAdapter is null the list stays unchanged, but the markers and refresh still run;
        // each marker cast throws if the lookup returns null or a view that is not an ImageView.
        owner.fragment.leftAdapter?.setList(owner.fragment.buildCategoriesOf(2))

        (owner.fragment.findCachedViewById(R.id.iv_wardrobe_shangyi) as ImageView).setVisibility(View.GONE)
        (owner.fragment.findCachedViewById(R.id.iv_wardrobe_xiazhuang) as ImageView).setVisibility(View.GONE)
        (owner.fragment.findCachedViewById(R.id.iv_wardrobe_taozhuang) as ImageView).setVisibility(View.VISIBLE)
        (owner.fragment.findCachedViewById(R.id.iv_wardrobe_waitao) as ImageView).setVisibility(View.GONE)
        (owner.fragment.findCachedViewById(R.id.iv_wardrobe_peishi) as ImageView).setVisibility(View.GONE)
        (owner.fragment.findCachedViewById(R.id.iv_wardrobe_xiezi) as ImageView).setVisibility(View.GONE)

        owner.fragment.refreshListOf()
    }
}
