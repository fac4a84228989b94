package com.draritor.photo.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.common.util.PermissionUtils
import com.chad.library.adapter.base.listener.OnItemClickListener as ClothingItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.app.notebook.edit.*

class OPWTIMJCDClosure3(val fragment: NotebookFragment) : ClothingItem {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val activity: FragmentActivity = fragment.requireActivity()
        PermissionUtils.runAfterFull(activity) {
            AddNotebookActivity.launch(
                fragment.requireActivity(),
                fragment.items.get(position),
                fragment
            )
        }
    }
}
