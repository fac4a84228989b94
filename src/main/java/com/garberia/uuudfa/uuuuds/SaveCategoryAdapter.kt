/*
 * Shows save categories in sections, with section headers drawn by name and entries drawn as text
 * buttons, of which at most one is highlighted. selectedPosition holds the highlighted adapter
 * position. A tap stores that position, reports it to onSelectListener, then redraws every row so
 * the old and new selection restyle. The final row gets a 95 dp bottom margin.
 */
package com.garberia.uuudfa.uuuuds

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.charging.history.DensityUtils
import app.charging.history.ViewClickBinder
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.battery.optimization.R
import app.charging.history.ViewStyler

class SaveCategoryAdapter(data: MutableList<SaveCategoryEntry>) :
    BaseSectionQuickAdapter<SaveCategoryEntry, BaseViewHolder>(R.layout.item_view, R.layout.item_section, data) {
    /**
     * Gets the tapped position, its entry and a flag for whether that position is selected, which
     * the click handler always passes as true.
     */
    var onSelectListener: ((Int, SaveCategoryEntry, Boolean) -> Unit)? = null
    /**
     * -1 matches no row, so nothing is highlighted until the first tap.
     */
    internal var selectedPosition = -1

    override fun convert(holder: BaseViewHolder, item: SaveCategoryEntry) {
        val tv = holder.getView<TextView>(R.id.imageView)
        tv.text = item.name
        if (selectedPosition == holder.adapterPosition) {
            ViewStyler.setTextColorRes(tv, R.color.themeBg)
            tv.setBackgroundResource(R.drawable.themebtn)
        } else {
            ViewStyler.setTextColorRes(tv, R.color.gray)
            tv.setBackgroundResource(R.drawable.home_btn)
        }

        // The last item gets extra bottom space
        if (holder.adapterPosition == data.size - 1) {
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(
                DensityUtils.dp(5f),
                DensityUtils.dp(10f),
                DensityUtils.dp(5f),
                DensityUtils.dp(95f)
            )
            tv.layoutParams = params
        } else {
            // Other rows are given fresh params too, because a recycled view may still carry the
            // 95 dp margin from the last row.
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(
                DensityUtils.dp(5f),
                DensityUtils.dp(10f),
                DensityUtils.dp(5f),
                DensityUtils.dp(0f)
            )
            tv.layoutParams = params
        }

        ViewClickBinder
            .bindClick(tv, object : ViewClickBinder.OnClickListener {
                override fun onClick() {
                    // The position is read when the tap happens, not when the row is bound, so it
                    // reflects any later moves.
                    selectedPosition = holder.adapterPosition
                    onSelectListener?.apply { invoke(holder.adapterPosition, getItem(holder.adapterPosition), selectedPosition == holder.adapterPosition) }
                    notifyDataSetChanged()
                }
            })
    }

    override fun convertHeader(helper: BaseViewHolder, item: SaveCategoryEntry) {
        helper.setText(R.id.header, item.name)
    }

}
