/*
 * When the revoke-consent dialog is confirmed, shows a toast and schedules the activity's
 * logoutRunnable on its handler.
 */
package com.calvetec.optimization.privacy

import android.widget.Toast
import app.dialog.RevokeConsentDialog

class LogoutConfirmListener(private val action: LogoutAction) : RevokeConsentDialog.OnConfirmListener {
    override fun onConfirm() {
        // The activity is reached through the action's listener, because this class holds only the
        // LogoutAction.
        val activity = action.listener.activity
        Toast.makeText(activity, "已撤销协议，3s后将自动退出应用", Toast.LENGTH_SHORT).show()
        // Leave the app after the announced 3 seconds
        activity.handler.postDelayed(activity.logoutRunnable, 3000)
    }
}
