/*
 * Renders DustbinEntry items as rows of layout_dustbin_row, filling each row's text from the
 * entry's content.
 */
package com.syvira.dustbin

import android.content.Context
import app.dustbin.ui.DustbinEntry
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ItemAdapter(mcontext: Context) : BaseQuickAdapter<DustbinEntry, BaseViewHolder>(R.layout.layout_dustbin_row) {
    override fun convert(holder: BaseViewHolder, item: DustbinEntry) {
        holder.setText(R.id.summary_dustbin, item.content)
        // Only the row at adapter position 0 shows the dotted view, since setGone(false) keeps it
        // visible; every other row hides it.
        if ( holder.adapterPosition==0){
            holder.setGone(R.id.dotted,false)
        }else{
            holder.setGone(R.id.dotted,true)
        }
    }

}
