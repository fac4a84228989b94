/*
 * Hands each about-us click to PermissionUtils.runAfterInter with a fresh AboutUsAction, which is
 * built from the activity itself, not from this listener.
 */
package com.calvetec.optimization.privacy

import app.charging.history.ViewClickBinder
import app.common.util.PermissionUtils
import com.lc.battery.optimization.privacy.AboutUsAction
import com.lc.battery.optimization.privacy.AccountSettingsActivity

class AboutUsClickListener(val activity: AccountSettingsActivity) : ViewClickBinder.OnClickListener {
    override fun onClick() {
        PermissionUtils.runAfterInter(activity, AboutUsAction(activity))
    }
}
