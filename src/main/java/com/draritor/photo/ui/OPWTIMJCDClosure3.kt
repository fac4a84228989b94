package com.draritor.photo.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.common.util.PermissionUtils
import app.listing.library.adapter.base.listener.ClothingItem
import com.chad.library.adapter.base.BaseQuickAdapter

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
                fragment.getItems().get(position),
                fragment
            )
        }
    }
}
