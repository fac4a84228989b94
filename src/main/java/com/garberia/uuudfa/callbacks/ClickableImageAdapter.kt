/*
 * Binds each ImageItem to an item_window row: Glide loads item.path center-cropped, showing the
 * default-window image while loading or on failure. A tap on the row container passes the row's
 * position and item to onSelectListener, which callers assign directly.
 */
package com.garberia.uuudfa.callbacks

import android.widget.ImageView
import app.charging.history.ViewClickBinder
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garberia.uuudfa.R

class ClickableImageAdapter : BaseQuickAdapter<ImageItem, BaseViewHolder>(R.layout.item_window) {
    // Click listener
    var onSelectListener: ((Int, ImageItem) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: ImageItem) {
        val ivImage = holder.getView<ImageView>(R.id.iv_window)
        // Load image
        Glide.with(context)
            .load(item.path)
            .placeholder(R.mipmap.ic_default_window)
            .error(R.mipmap.ic_default_window)
            .centerCrop()
            .into(ivImage)

        // Set click listener
        ViewClickBinder.launch(holder.getView(R.id.rl_container)) {
            // The position is read when tapped, not when bound, so it matches the row's current
            // place in the list.
            onSelectListener?.invoke(holder.adapterPosition, getItem(holder.adapterPosition))
        }
    }
}
