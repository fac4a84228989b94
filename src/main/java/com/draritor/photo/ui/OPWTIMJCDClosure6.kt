package com.draritor.photo.ui

import androidx.fragment.app.FragmentActivity
import app.charging.history.ClickHelper
import app.common.util.PermissionUtils
import app.preferences.notebook.data.Notebook

class OPWTIMJCDClosure6(val fragment: NotebookFragment) : ClickHelper.ClickBinder {
    override fun onClick() {
        val activity: FragmentActivity = fragment.requireActivity()
        PermissionUtils.runAfterInter(activity) {
            AddNotebookActivity.launch(
                fragment.requireActivity(),
                Notebook(title = fragment.spanSizes),
                fragment
            )
        }
    }
}
