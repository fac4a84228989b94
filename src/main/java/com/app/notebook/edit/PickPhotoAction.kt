/*
 * Opens the image picker for a result, wrapped in PermissionUtils.runAfterInter.
 */
package com.app.notebook.edit

import android.content.Intent
import app.common.util.PermissionUtils
import com.bridazo.app.picker.ImagePickerActivity

class PickPhotoAction(private val activity: AddNotebookActivity) : () -> Unit {
    override fun invoke() {
        PermissionUtils.runAfterInter(activity) {
            // Android returns this request code with the result, so the result handling must match
            // 9000.
            activity.startActivityForResult(Intent(activity, ImagePickerActivity::class.java), 9000)
        }
    }
}
