/*
 * Binds each Notebook to a row whose view comes from NotebookItemProvider. Each row shows a
 * picture, title, content and time, plus a selection icon shown only for enabled items.
 */
package com.app.notebook.edit

import android.view.ViewGroup
import android.widget.ImageView
import app.preferences.notebook.data.Notebook
import app.ui.provider.NotebookItemProvider
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.battery.optimization.R

/**
 * 照相列表适配器，编辑模式下显示每行的选择框
 */
class NotebookAdapter : BaseQuickAdapter<Notebook, BaseViewHolder>(R.layout.item_notebook) {

    private val itemProvider = NotebookItemProvider()

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Rows are built by the provider instead of by inflating the layout id given to the base
        // class.
        return createBaseViewHolder(itemProvider.onCreateView(parent))
    }

    override fun convert(holder: BaseViewHolder, item: Notebook) {
        // The subtitle field is loaded as the picture source.
        Glide.with(context).load(item.subtitle).into(holder.getView<ImageView>(R.id.iv_notebook_picture))
        holder.setText(R.id.tv_notebook_title, item.title)
        holder.setText(R.id.tv_notebook_content, item.content)
        val date = item.dateParts
        // Rows without dateParts show an empty time; the other fields are zero-padded to two
        // digits, so 3 shows as 03.
        holder.setText(
            R.id.time_item,
            if (date == null) "" else "%d-%02d-%02d %02d:%02d".format(date[0], date[1], date[2], date[3], date[5])
        )
        holder.setGone(R.id.iv_notebook_selector, !item.isEnabled)
        holder.setImageResource(
            R.id.iv_notebook_selector,
            if (item.isSelected) R.mipmap.ic_notebook_all_selected else R.mipmap.ic_notebook_all_unselected
        )
    }
}
