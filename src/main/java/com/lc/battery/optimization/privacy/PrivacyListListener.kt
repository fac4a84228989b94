/*
 * Click listener that, through the PermissionUtils.runAfterInter callback, opens the
 * detailed_list_agreement web page titled as the explicit list of collected personal information.
 */
package com.lc.battery.optimization.privacy

import app.charging.history.ViewClickBinder
import app.common.util.PermissionUtils
import app.web.page.launcher.WebLauncher

class PrivacyListListener(private val activity: AccountSettingsActivity) : ViewClickBinder.OnClickListener {

    override fun onClick() {
        PermissionUtils.runAfterInter(activity) {
            WebLauncher.open(
                activity,
                "detailed_list_agreement",
                "收集个人信息明示清单"
            )
        }
    }
}
