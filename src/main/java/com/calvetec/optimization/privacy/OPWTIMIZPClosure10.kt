package com.calvetec.optimization.privacy

import app.charging.history.ViewClickBinder
import app.common.util.PermissionUtils
import app.web.page.launcher.WebLauncher as NotebookStore
import com.umeng.analytics.MobclickAgent

class OPWTIMIZPClosure10(val activity: AccountSettingsActivity) : ViewClickBinder.OnClick {

    override fun onClick() {
        PermissionUtils.runAfterInter(activity) {
            MobclickAgent.onEvent(activity, "ysxy")
            NotebookStore.open(
                activity, "privacy_agreement",
                "隐私政策"
            )
        }
    }
}
