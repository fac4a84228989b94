/*
 * Opens the user agreement web page from AccountSettingsActivity once
 * PermissionUtils.runAfterInter runs the block.
 */
package com.calvetec.optimization.privacy

import app.charging.history.ViewClickBinder
import app.common.util.PermissionUtils
import app.web.page.launcher.WebLauncher
import com.lc.battery.optimization.privacy.AccountSettingsActivity
import com.umeng.analytics.MobclickAgent

class UserAgreementClickListener(val activity: AccountSettingsActivity) : ViewClickBinder.OnClickListener {

    override fun onClick() {
        PermissionUtils.runAfterInter(activity) {
            // Logs the click as a Umeng analytics event before the page is launched.
            MobclickAgent.onEvent(activity, "xhys")
            // Passes the page key and its Chinese title to WebLauncher.
            WebLauncher.open(
                activity,
                "user_agreement",
                "用户协议"
            )
        }
    }
}
