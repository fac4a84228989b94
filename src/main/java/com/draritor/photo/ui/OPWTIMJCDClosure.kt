package com.draritor.photo.ui

import androidx.fragment.app.FragmentActivity
import app.charging.history.ViewClickBinder as ClickHelper
import app.common.util.PermissionUtils
import com.app.notebook.edit.*

class OPWTIMJCDClosure(val fragment: NotebookFragment) : ClickHelper.ClickBinder {
    val owner get() = fragment
    override fun onClick() {
        val activity: FragmentActivity = fragment.requireActivity()
        PermissionUtils.runAfterInter(activity, OPWTIMJCDClosure1x1(this))
    }
}
