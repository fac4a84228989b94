package com.calvetec.optimization.privacy

import app.charging.history.ViewClickBinder
import app.common.util.PermissionUtils
import app.web.page.launcher.WebLauncher as NotebookStore
import com.umeng.analytics.MobclickAgent

class OPWTIMIZPClosure11(val activity: AccountSettingsActivity) : ViewClickBinder.OnClick {

    override fun onClick() {
        PermissionUtils.runAfterInter(activity) {
            MobclickAgent.onEvent(activity, "xhys")
            NotebookStore.open(
                activity,
                "user_agreement",
                "用户协议"
            )
        }
    }
}
