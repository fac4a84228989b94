package app.common.adapter.multi.provider.base

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * An item layout of a multi-type list and the four views of it that the list works with.
 */
abstract class BaseItemProvider {

    /**
     * Inflates the item layout under parent. The four getters return views from a holder built on
     * it.
     */
    abstract fun onCreateView(parent: ViewGroup): View

    abstract fun getFirstView(holder: BaseViewHolder): View

    abstract fun getSecondView(holder: BaseViewHolder): View

    abstract fun getThirdView(holder: BaseViewHolder): View

    abstract fun getFourthView(holder: BaseViewHolder): View
}
