/*
 * Handles a click by opening AddNotebookActivity with a new Notebook carrying the fragment's
 * dateParts, with the fragment passed along too; the launch runs inside the block given to
 * PermissionUtils.runAfterInter.
 */
package com.draritor.photo.ui

import androidx.fragment.app.FragmentActivity
import app.charging.history.ViewClickBinder
import app.common.util.PermissionUtils
import app.preferences.notebook.data.Notebook
import com.app.notebook.edit.*

class AddNotebookClickListener(val fragment: NotebookFragment) : ViewClickBinder.OnClickListener {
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
