/*
 * Renders ImageItem names as a single-choice text list. The row whose position equals
 * selectedPosition gets bold primary-colored text, a visible check icon and the selected
 * background. Every other row gets the plain style. setSelectedPosition changes the choice, fires
 * the select listener and redraws every row.
 */
package com.garberia.uuudfa.callbacks

import android.graphics.Typeface
import android.widget.TextView
import app.charging.history.ViewStyler
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garberia.uuudfa.R

/**
 * 可选择的文字适配器
 */
class SelectableTextAdapter : BaseQuickAdapter<ImageItem, BaseViewHolder>(R.layout.item_text) {
    // 当前选中的位置
    private var selectedPosition = 0

    // 选择监听器
    private var onSelectListener: ((Int, ImageItem) -> Unit)? = null

    /**
     * Both branches set the typeface, color, icon and background, so a recycled view never keeps
     * the other state's styling.
     */
    override fun convert(holder: BaseViewHolder, item: ImageItem) {
        val textView = holder.getView<TextView>(R.id.tv_text)
        // 判断当前项是否被选中
        if (holder.adapterPosition == selectedPosition) {
            // 选中状态样式
            textView.text = item.name
            textView.setTypeface(null, Typeface.BOLD)
            ViewStyler.setTextColorRes(textView, R.color.primaryColor)
            holder.setGone(R.id.iv_selected, false)
            // 选中背景
            ViewStyler.setBackgroundRes(holder.itemView, R.color.background_selected)
        } else {
            // 未选中状态样式
            textView.text = item.name
            textView.setTypeface(null, Typeface.NORMAL)
            ViewStyler.setTextColorRes(textView, R.color.darkGrayColor)
            holder.setGone(R.id.iv_selected, true)
            // 普通背景
            ViewStyler.setBackgroundRes(holder.itemView, R.color.background_unselected)
        }
    }

    /**
     * 设置选择监听器
     */
    fun setOnSelectListener(listener: ((Int, ImageItem) -> Unit)?) {
        onSelectListener = listener
    }

    /**
     * 设置当前选中的位置
     */
    fun setSelectedPosition(position: Int) {
        // Row 0 starts selected, so setSelectedPosition(0) on a fresh adapter returns here. It
        // fires no callback and redraws nothing.
        if (selectedPosition == position) return
        selectedPosition = position
        // 触发选中回调
        onSelectListener?.invoke(position, getItem(position))
        // A full refresh is needed because both the old and the new selected rows must be
        // restyled.
        notifyDataSetChanged()
    }
}
