/*
 * Function object that only delegates to the activity's saveNotebook.
 */
package com.app.notebook.edit

class SaveNotebookAction(private val activity: AddNotebookActivity) : () -> Unit {
    override fun invoke() {
        activity.saveNotebook()
    }
}
