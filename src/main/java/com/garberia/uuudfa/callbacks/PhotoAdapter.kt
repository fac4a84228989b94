/*
 * Shows a list of image path strings as cropped thumbnails, each with a delete button. On a delete
 * tap the adapter only reports the row position to the OnDeleteListener set by setDeleteListener.
 * It removes nothing itself, so the listener must change the data.
 */
package com.garberia.uuudfa.callbacks

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garberia.uuudfa.R
import app.charging.history.ViewClickBinder

/**
 * 照片适配器
 */
class PhotoAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_image) {
    // 删除监听器
    private var deleteListener: OnDeleteListener? = null

    /**
     * 设置删除监听器
     */
    fun setDeleteListener(listener: OnDeleteListener?) {
        deleteListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        // 配置Glide加载图片
        val requestOptions = RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.glide_error_img)
            .error(R.mipmap.glide_error_img)

        // The placeholder and the error image are the same drawable, so a slow load and a failed
        // one look alike.
        Glide.with(context)
            .load(item)
            .apply(requestOptions)
            .into(holder.getView<ImageView>(R.id.iv_image))

        // 设置删除按钮点击事件
        ViewClickBinder.bindClick(holder.getView(R.id.iv_delete)) {
            // The position is read at tap time, so it reflects earlier removals. With no listener
            // set, the tap does nothing.
            deleteListener?.delete(holder.adapterPosition)
        }
    }

    /**
     * 删除监听接口
     */
    interface OnDeleteListener {
        fun delete(position: Int)
    }
}
