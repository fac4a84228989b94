/*
 * When the dialog confirms, removes the current notebook, reports "add" to the shared result
 * listener, and closes the activity.
 */
package com.app.notebook.edit

import app.preferences.notebook.data.NotebookDeleteDialog
import app.preferences.notebook.data.NotebookStore

class DeletePhotoCallback(private val activity: AddNotebookActivity) : NotebookDeleteDialog.OnDeleteListener {
    override fun delete() {
        val notebook = AddNotebookActivity.currentNotebook
        // Throws if currentNotebook is null.
        NotebookStore.deleteNotebook(notebook!!)
        AddNotebookActivity.listener?.onResult("add")
        activity.finish()
    }
}
