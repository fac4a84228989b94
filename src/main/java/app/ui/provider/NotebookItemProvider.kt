/*
 * Inflates the notebook row layout and hands four of its views to the base provider, in
 * first-to-fourth order: time, summary, cancel and select.
 */
package app.ui.provider

import android.view.View
import android.view.ViewGroup
import app.common.adapter.multi.provider.base.BaseItemProvider
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.battery.optimization.R

class NotebookItemProvider : BaseItemProvider() {

    /**
     * Each getter looks up its view by id in the holder, so these ids must exist in item_notebook.
     */
    override fun onCreateView(parent: ViewGroup): View {
        return parent.getItemView(R.layout.item_notebook)
    }

    override fun getFirstView(holder: BaseViewHolder): View {
        return holder.getView<View>(R.id.time_item)
    }

    override fun getSecondView(holder: BaseViewHolder): View {
        return holder.getView<View>(R.id.id_summary)
    }

    override fun getThirdView(holder: BaseViewHolder): View {
        return holder.getView<View>(R.id.id_cancel)
    }

    override fun getFourthView(holder: BaseViewHolder): View {
        return holder.getView<View>(R.id.id_select)
    }
}
