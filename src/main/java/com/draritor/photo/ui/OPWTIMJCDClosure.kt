package com.draritor.photo.ui

import androidx.fragment.app.FragmentActivity
import app.charging.history.ClickHelper
import app.common.util.PermissionUtils

class OPWTIMJCDClosure(val fragment: NotebookFragment) : ClickHelper.ClickBinder {
    override fun onClick() {
        val activity: FragmentActivity = fragment.requireActivity()
        PermissionUtils.runAfterInter(activity, OPWTIMJCDClosure1x1(this))
    }
}
