package com.calvetec.optimization.privacy

import app.charging.history.ViewClickBinder
import app.common.util.PermissionUtils

class OPWTIMIZPClosure5(val activity: OPWTIMIZP) : ViewClickBinder.OnClick {
    override fun onClick() {
        PermissionUtils.runAfterInter(activity, ThirdPartySdkAction(this))
    }
}
