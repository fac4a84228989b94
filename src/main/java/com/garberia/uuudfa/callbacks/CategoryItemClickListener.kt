/*
 * Handles a tap on a category row: it runs through runAfterInter, looks up the tapped category by
 * position, stores its id in the fragment, then highlights that row.
 */
package com.garberia.uuudfa.callbacks

import android.view.View
import com.chad.library.adapter.base.listener.OnItemClickListener as AdapterItemClickListener
import app.common.util.PermissionUtils.runAfterInter
import com.chad.library.adapter.base.BaseQuickAdapter

class CategoryItemClickListener(val fragment: WardrobeFragment) : AdapterItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        runAfterInter(fragment.requireActivity()) {
            // The category list must match the adapter's order; an out-of-range position throws.
            val categoryId = WardrobeFragment.getCategories(fragment)[position].id
            WardrobeFragment.setSubCategoryIndex(fragment, categoryId)
            val leftAdapter: WardrobeLeftAdapter? = WardrobeFragment.getLeftAdapter(fragment)
            leftAdapter?.setSelectedPosition(position)
        }
    }
}
