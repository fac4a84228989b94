/*
 * Shows picker items with Glide and marks the selected ones. The host toggles selection through
 * setItemSelected and refreshes the rows itself, since the adapter never notifies anything.
 */
package com.bridazo.app.picker

import android.content.Context
import android.widget.ImageView
import app.data.model.bean.ImageItem
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.battery.optimization.R

/**
 * 图片选择适配器，勾选标记在 iv_icon_select 上
 */
class ImagePickerAdapter(private val activity: Context, items: MutableList<ImageItem>) :
    BaseQuickAdapter<ImageItem, BaseViewHolder>(R.layout.item_image_picker, items) {

    /**
     * Holds adapter positions, so inserting or removing items shifts which rows read as selected.
     */
    private val selectedPositions = mutableSetOf<Int>()

    init {
        // Taps on the selection icon reach the adapter's child-click listener.
        addChildClickViewIds(R.id.iv_icon_select)
    }

    fun setItemSelected(position: Int, selected: Boolean) {
        if (selected) selectedPositions.add(position) else selectedPositions.remove(position)
    }

    fun clearSelection() {
        selectedPositions.clear()
    }

    override fun getDefItemViewType(position: Int): Int {
        // The item's type becomes the view type, and every type uses the same layout here.
        return data[position].type
    }

    override fun convert(holder: BaseViewHolder, item: ImageItem) {
        Glide.with(activity).load(item.url).into(holder.getView<ImageView>(R.id.iv_picker_image))
        holder.setImageResource(
            R.id.iv_icon_select,
            if (getItemPosition(item) in selectedPositions) R.mipmap.ic_notebook_all_selected
            else R.mipmap.ic_notebook_all_unselected
        )
    }
}
