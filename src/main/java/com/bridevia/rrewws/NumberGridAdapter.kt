/*
 * Fills each cell of a number grid with a day number and marks whether charging happened on that
 * day. convert casts the raw item to Number and hands it to bindItem. Charged days get black text
 * and a visible image, other days get the color_017B text color and a hidden image.
 */
package com.bridevia.rrewws

import android.view.View
import android.widget.ImageView
import app.charging.history.ChargingDateHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.battery.optimization.R

class NumberGridAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_number) {

    fun bindItem(holder: BaseViewHolder, item: Int) {
        // A value of -1 returns before any view is set.
        if (item == -1) return

        holder.setText(R.id.number_tv, "$item")

        if (ChargingDateHelper.hasChargedOnDay(item)) {
            holder.setTextColor(R.id.number_tv, context.resources.getColor(R.color.black))
            holder.getView<ImageView>(R.id.img).visibility = View.VISIBLE
        } else {
            holder.setTextColor(R.id.number_tv, context.resources.getColor(R.color.color_017B))
            // INVISIBLE hides the image but keeps its space, so the cells stay aligned.
            holder.getView<ImageView>(R.id.img).visibility = View.INVISIBLE

        }
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        // A non-Number item throws here, and a fractional value is truncated, e.g. 3.7 becomes 3.
        bindItem(holder, (item as Number).toInt())
    }
}
