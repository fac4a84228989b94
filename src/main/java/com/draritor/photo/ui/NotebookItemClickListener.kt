/*
 * Opens AddNotebookActivity for a tapped row's notebook, inside the block given to
 * PermissionUtils.runAfterFull.
 */
package com.draritor.photo.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.common.util.PermissionUtils
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.app.notebook.edit.*

class NotebookItemClickListener(val fragment: NotebookFragment) : OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val activity: FragmentActivity = fragment.requireActivity()
        PermissionUtils.runAfterFull(activity) {
            // The row comes from fragment.items by position, not from the adapter argument, so
            // both lists must keep the same order.
            AddNotebookActivity.launch(
                fragment.requireActivity(),
                fragment.items.get(position),
                fragment
            )
        }
    }
}
