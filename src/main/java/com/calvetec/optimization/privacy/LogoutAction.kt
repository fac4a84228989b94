package com.calvetec.optimization.privacy

import app.dialog.RevokeConsentDialog

class LogoutAction(val listener: LogoutClickListener) : () -> Unit {
    override fun invoke() {
        val activity = listener.activity
        // The revoke dialog is created once and reused on later clicks
        if (activity.dialogController == null) {
            activity.dialogController = RevokeConsentDialog(activity)
        }
        // The listener is set again on every click before show(), so confirming always calls back
        // here.
        activity.dialogController!!.setOnConfirmClickListener(LogoutConfirmListener(this))
        activity.dialogController!!.show()
    }
}
