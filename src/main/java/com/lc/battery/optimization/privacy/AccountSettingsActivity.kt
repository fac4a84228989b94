package com.lc.battery.optimization.privacy

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageButton
import app.charging.history.ViewClickBinder
import app.common.util.click
import app.core.settings.LoadingDialog
import app.dialog.CancelAccountDialog
import app.dialog.RevokeConsentDialog
import app.dialog.update.UpdateDialog
import com.calvetec.optimization.privacy.OPWTIMIZPClosure
import com.calvetec.optimization.privacy.OPWTIMIZPClosure10
import com.calvetec.optimization.privacy.OPWTIMIZPClosure11
import com.calvetec.optimization.privacy.OPWTIMIZPClosure2
import com.calvetec.optimization.privacy.OPWTIMIZPClosure3
import com.calvetec.optimization.privacy.OPWTIMIZPClosure4
import com.calvetec.optimization.privacy.OPWTIMIZPClosure5
import com.calvetec.optimization.privacy.OPWTIMIZPClosure8
import com.calvetec.optimization.privacy.OPWTIMIZPClosure9
import com.lc.battery.optimization.R
import com.main.ui.base.BaseActivity
import kotlinx.coroutines.Job

/**
 * Settings: agreements, about, feedback, update check, the recommendation switch,
 * revoking consent and cancelling the account.
 */
class AccountSettingsActivity : BaseActivity() {

    var dialogController: RevokeConsentDialog? = null
    var prefs: CancelAccountDialog? = null
    var sdkSession: UpdateDialog? = null
    var job: Job? = null
    val handler = Handler(Looper.getMainLooper())

    // Consent is withdrawn with the rest of the stored information, then the app leaves
    val logoutRunnable = Runnable {
        for (name in arrayOf("app_prefs", "app_config")) {
            getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit()
        }
        finishAffinity()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_account_settings
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageButton>(R.id.iv_check).isSelected = LoadingDialog.getInstance().isPrivacyChecked()
    }

    override fun initListener() {
        ViewClickBinder.bind(findViewById(R.id.tv_about), OPWTIMIZPClosure2(this))
        ViewClickBinder.bind(findViewById(R.id.tv_privacy_policy), OPWTIMIZPClosure10(this))
        ViewClickBinder.bind(findViewById(R.id.tv_user_agreement), OPWTIMIZPClosure11(this))
        ViewClickBinder.bind(findViewById(R.id.tv_sdk_list), OPWTIMIZPClosure5(this))
        ViewClickBinder.bind(findViewById(R.id.tv_info_list), PrivacyListListener(this))
        ViewClickBinder.bind(findViewById(R.id.tv_icp), OPWTIMIZPClosure4(this))
        ViewClickBinder.bind(findViewById(R.id.tv_feedback), OPWTIMIZPClosure8(this))
        ViewClickBinder.bind(findViewById(R.id.tv_check_update), CheckUpdateListener(this))
        findViewById<ImageButton>(R.id.iv_check).click(OPWTIMIZPClosure9(this))
        ViewClickBinder.bind(findViewById(R.id.tv_revoke_consent), OPWTIMIZPClosure3(this))
        ViewClickBinder.bind(findViewById(R.id.tv_cancel_account), OPWTIMIZPClosure(this))
    }

    // The second, final confirmation; confirming it clears everything like revoking consent
    fun cancelAccount() {
        val dialog = CancelAccountDialog(this, 1)
        dialog.setOnCancelClickListener { logoutRunnable.run() }
        dialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
    }
}
