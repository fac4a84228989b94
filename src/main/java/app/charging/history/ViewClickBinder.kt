/*
 * Callback interfaces for clicks, plus companion helpers that all route through the first
 * bindClick into the click extension on a view.
 */
package app.charging.history

import android.view.View
import app.common.util.click

/**
 * 点击绑定：监听器接口及把监听器设置到 View 上的方法
 */
interface ViewClickBinder {
    fun onActionClick()

    interface OnClickListener {
        fun onClick()
    }

    /**
     * 点击时回调 [onClick]，未重写时转到 [onGranted]
     */
    interface OnGrantedListener : OnClickListener {
        override fun onClick() = onGranted()

        fun onGranted() {}
    }

    /**
     * 衣橱分类标签的点击
     */
    interface TabListener : ViewClickBinder {
        fun onWardrobeTabSelected()

        /**
         * A TabListener passed to bind(view, ViewClickBinder) therefore reports each click as a
         * tab selection.
         */
        override fun onActionClick() = onWardrobeTabSelected()
    }

    companion object {
        fun bindClick(view: View, block: () -> Unit) = view.click { block() }

        fun bindClick(view: View, listener: OnClickListener) = bindClick(view) { listener.onClick() }

        /**
         * The helpers below only forward to one of the two bindClick overloads.
         */
        fun bind(view: View, listener: OnClickListener) = bindClick(view, listener)

        fun bind(view: View, listener: ViewClickBinder) =
            bindClick(view) { listener.onActionClick() }

        fun click(view: View, block: () -> Unit) = bindClick(view, block)

        fun click(view: View, listener: OnClickListener) = bindClick(view, listener)

        fun setOnClick(view: View, listener: OnClickListener) = bindClick(view, listener)

        fun launch(view: View, block: () -> Unit) = bindClick(view, block)
    }
}
