package com.app.notebook.edit

import android.content.Intent
import app.common.util.PermissionUtils

class PickPhotoAction(private val activity: AddNotebookActivity) : () -> Unit {
    override fun invoke() {
        PermissionUtils.runAfterInter(activity) {
            activity.startActivityForResult(Intent(activity, PhotoPickerActivity::class.java), 9000)
        }
    }
}
