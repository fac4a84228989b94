package com.calvetec.optimization.privacy

import android.widget.ImageButton
import app.common.util.PermissionUtils

class OPWTIMIZPClosure9(val activity: OPWTIMIZP) : (ImageButton) -> Unit {
    override fun invoke(v: ImageButton) {
        onCheckClicked(v)
    }

    fun onCheckClicked(checkButton: ImageButton) {
        PermissionUtils.runAfterInter(activity, CheckboxAction(this))
    }
}
