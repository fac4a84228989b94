/*
 * Opens the privacy policy web page from AccountSettingsActivity once
 * PermissionUtils.runAfterInter runs the block.
 */
package com.calvetec.optimization.privacy

import app.charging.history.ViewClickBinder
import app.common.util.PermissionUtils
import app.web.page.launcher.WebLauncher
import com.lc.battery.optimization.privacy.AccountSettingsActivity
import com.umeng.analytics.MobclickAgent

class PrivacyPolicyClickListener(val activity: AccountSettingsActivity) : ViewClickBinder.OnClickListener {

    override fun onClick() {
        PermissionUtils.runAfterInter(activity) {
            // Logs the click as a Umeng analytics event before the page is launched.
            MobclickAgent.onEvent(activity, "ysxy")
            WebLauncher.open(
                activity, "privacy_agreement",
                "隐私政策"
            )
        }
    }
}
