/*
 * Shows the cancel-account dialog from AccountSettingsActivity once PermissionUtils.runAfterInter
 * runs the block, keeping the dialog in the activity's prefs field.
 */
package com.calvetec.optimization.privacy

import app.charging.history.ViewClickBinder
import app.common.util.PermissionUtils
import app.dialog.CancelAccountDialog
import com.lc.battery.optimization.privacy.AccountSettingsActivity

class CancelAccountClickListener(val activity: AccountSettingsActivity) : ViewClickBinder.OnClickListener {

    override fun onClick() {
        PermissionUtils.runAfterInter(activity) {
            // The cancel-account dialog is created on first use and reused afterwards
            if (activity.prefs == null) {
                activity.prefs = CancelAccountDialog(activity, 0)
            }
            // Set again on each click before show(), so the dialog's cancel button calls the
            // activity's cancelAccount.
            activity.prefs!!.setOnCancelClickListener {
                activity.cancelAccount()
            }
            activity.prefs!!.show()
        }
    }
}
