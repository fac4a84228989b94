/*
 * Checks the title, then the content, then the chosen image, and stops with a toast at the first
 * one that is missing. Only when all three are present does it hand the save to
 * PermissionUtils.runAfterFull.
 */
package com.app.notebook.edit

import android.text.TextUtils
import app.common.util.PermissionUtils
import app.charging.history.ToastUtils
import app.charging.history.ViewClickBinder
import com.lc.battery.optimization.R

class SaveNotebookClickListener(private val activity: AddNotebookActivity) : ViewClickBinder.OnClickListener {
    override fun onClick() {
        val inputTitle = activity.findCachedViewById(R.id.et_add_notebook_title) as NotebookInputView
        // TextUtils.isEmpty only tests for zero length, so a title of spaces passes.
        if (TextUtils.isEmpty(inputTitle.text.toString())) {
            ToastUtils.showToast("请编辑照相标题")
            return
        }
        val inputContent = activity.findCachedViewById(R.id.et_add_notebook_content) as NotebookInputView
        if (TextUtils.isEmpty(inputContent.text.toString())) {
            ToastUtils.showToast("请编辑照相内容")
            return
        }
        val imageUri = activity.imageUri
        // A null URI and an empty URI both stop here.
        if (imageUri.isNullOrEmpty()) {
            ToastUtils.showToast("请选择图片")
            return
        }
        PermissionUtils.runAfterFull(activity, SaveNotebookAction(activity))
    }
}
