package com.calvetec.optimization.privacy

import app.charging.history.ViewClickBinder
import app.common.util.PermissionUtils
import app.dialog.CancelAccountDialog

class OPWTIMIZPClosure(val activity: AccountSettingsActivity) : ViewClickBinder.OnClick {

    override fun onClick() {
        PermissionUtils.runAfterInter(activity) {
            // The cancel-account dialog is created on first use and reused afterwards
            if (activity.prefs == null) {
                activity.prefs = CancelAccountDialog(activity, 0)
            }
            activity.prefs!!.setOnCancelClickListener {
                activity.cancelAccount()
            }
            activity.prefs!!.show()
        }
    }
}
