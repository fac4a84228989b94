/*
 * Creates the activity's delete dialog once and reuses it on later calls, then attaches the delete
 * callback and shows the dialog.
 */
package com.app.notebook.edit

import app.preferences.notebook.data.NotebookDeleteDialog

class ConfirmDeleteAction(private val activity: AddNotebookActivity) : () -> Unit {
    override fun invoke() {
        if (activity.pictureHelper == null) {
            activity.pictureHelper = NotebookDeleteDialog(activity, "是否删除照相")
        }
        activity.pictureHelper!!.setListener(DeletePhotoCallback(activity))
        activity.pictureHelper!!.show()
    }
}
