/*
 * Handles a click by passing an EditModeAction built from this listener to
 * PermissionUtils.runAfterInter.
 */
package com.draritor.photo.ui

import androidx.fragment.app.FragmentActivity
import app.charging.history.ViewClickBinder
import app.common.util.PermissionUtils
import com.app.notebook.edit.*

class EditModeClickListener(val fragment: NotebookFragment) : ViewClickBinder.OnClickListener {
    // Gives EditModeAction, which receives this listener, a way to reach the fragment.
    val owner get() = fragment
    override fun onClick() {
        val activity: FragmentActivity = fragment.requireActivity()
        PermissionUtils.runAfterInter(activity, EditModeAction(this))
    }
}
