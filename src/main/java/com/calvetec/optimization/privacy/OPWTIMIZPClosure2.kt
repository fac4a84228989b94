package com.calvetec.optimization.privacy

import app.charging.history.ViewClickBinder
import app.common.util.PermissionUtils
import com.lc.battery.optimization.privacy.AboutUsAction

class OPWTIMIZPClosure2(val activity: OPWTIMIZP) : ViewClickBinder.OnClick {
    override fun onClick() {
        PermissionUtils.runAfterInter(activity, AboutUsAction(activity))
    }
}
