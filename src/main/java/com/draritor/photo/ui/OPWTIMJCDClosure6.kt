package com.draritor.photo.ui

import androidx.fragment.app.FragmentActivity
import app.charging.history.ViewClickBinder as ClickHelper
import app.common.util.PermissionUtils
import app.preferences.notebook.data.Notebook
import com.app.notebook.edit.*

class OPWTIMJCDClosure6(val fragment: NotebookFragment) : ClickHelper.ClickBinder {
    override fun onClick() {
        val activity: FragmentActivity = fragment.requireActivity()
        PermissionUtils.runAfterInter(activity) {
            AddNotebookActivity.launch(
                fragment.requireActivity(),
                Notebook(dateParts = fragment.dateParts),
                fragment
            )
        }
    }
}
