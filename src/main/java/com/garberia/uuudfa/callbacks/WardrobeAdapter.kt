/*
 * Binds a mixed list of PictureItem rows to three layouts, picked by each item's type value.
 * Picture rows load their image with Glide and show a selected or unselected mark. Ad rows fill a
 * frame from the host activity.
 */
package com.garberia.uuudfa.callbacks

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import wardrobe.PictureItem
import app.common.util.loadNativeAd
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.battery.optimization.R
import media.image.util.ImageHelper

class WardrobeAdapter(activity: Activity, data: MutableList<PictureItem>) :
    BaseMultiItemQuickAdapter<PictureItem, BaseViewHolder>(data) {
    /**
     * Kept nullable; when it is null, ad rows stay empty.
     */
    var hostActivity: Activity? = activity

    /**
     * Type 1 is a picture, 2 is an ad and 4 is an extra layout; convert does not bind type 4, so
     * those rows show their layout unchanged.
     */
    init {
        addItemType(1, R.layout.picture_item)
        addItemType(2, R.layout.ad)
        addItemType(4, R.layout.picture_extend)
        // Registering these ids makes taps on them reach the adapter's child-click listener.
        addChildClickViewIds(R.id.item_wardrobe_sdv_picture)
        addChildClickViewIds(R.id.item_wardrobe_sdv_camera)
    }

    override fun convert(holder: BaseViewHolder, item: PictureItem) {
        when (holder.getItemViewType()) {
            1 -> {
                val ivExtracted = holder.getView<ImageView>(R.id.iv_extracted)
                val ivExtractSelected = holder.getView<ImageView>(R.id.iv_extracted_select)
                // While loading, or when loading fails, the same fallback drawable is shown.
                val options = RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.ic_no_image)
                    .error(R.drawable.ic_no_image)
                Glide.with(context).load(item.imageUrl).apply(options).into(ivExtracted)
                // The mark is set on both branches, so a reused row never keeps the previous
                // item's state.
                if (item.isSelected) {
                    ImageHelper.setImageResource(ivExtractSelected, R.drawable.ic_extract_selected)
                } else {
                    ImageHelper.setImageResource(ivExtractSelected, R.drawable.ic_extract_unselect)
                }
            }
            2 -> {
                val homeFrame = holder.getView<FrameLayout>(R.id.home_frame)
                // A new ad load is requested every time an ad row is bound.
                hostActivity?.loadNativeAd(homeFrame)
            }
        }
    }
}
