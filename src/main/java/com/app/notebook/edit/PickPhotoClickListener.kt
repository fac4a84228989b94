/*
 * Click handler that passes the storage permissions, request code 2 and PickPhotoAction to
 * PermissionUtils.requestPermissions.
 */
package com.app.notebook.edit

import app.common.util.PermissionUtils
import app.charging.history.ViewClickBinder

class PickPhotoClickListener(private val activity: AddNotebookActivity) : ViewClickBinder.OnClickListener {
    override fun onClick() {
        PermissionUtils.requestPermissions(activity, PermissionUtils.getStoragePermissions(), 2, PickPhotoAction(activity))
    }
}
