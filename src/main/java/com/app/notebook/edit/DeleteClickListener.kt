/*
 * Click handler for delete that passes the confirmation action to PermissionUtils.runAfterInter
 * instead of running it directly.
 */
package com.app.notebook.edit

import app.common.util.PermissionUtils
import app.charging.history.ViewClickBinder

class DeleteClickListener(private val activity: AddNotebookActivity) : ViewClickBinder.OnClickListener {
    override fun onClick() {
        PermissionUtils.runAfterInter(activity, ConfirmDeleteAction(activity))
    }
}
