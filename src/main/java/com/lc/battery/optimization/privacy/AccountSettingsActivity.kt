/*
 * Settings screen that binds each entry view to its own click listener, each constructed with this
 * activity. When the screen opens, the checkbox shows its stored state. Confirming the dialog
 * opened by cancelAccount runs logoutRunnable, which empties two preference files and closes every
 * activity of the task. onDestroy cancels job if one is running.
 */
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
import com.calvetec.optimization.privacy.AboutUsClickListener
import com.calvetec.optimization.privacy.CancelAccountClickListener
import com.calvetec.optimization.privacy.CheckboxClickListener
import com.calvetec.optimization.privacy.FeedbackClickListener
import com.calvetec.optimization.privacy.LogoutClickListener
import com.calvetec.optimization.privacy.PolicyClickListener
import com.calvetec.optimization.privacy.PrivacyPolicyClickListener
import com.calvetec.optimization.privacy.ThirdPartySdkClickListener
import com.calvetec.optimization.privacy.UserAgreementClickListener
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
    var updateDialog: UpdateDialog? = null
    var job: Job? = null
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    // Consent is withdrawn with the rest of the stored information, then the app leaves
    val logoutRunnable = Runnable {
        for (name in arrayOf("app_prefs", "app_config")) {
            // commit, unlike apply, writes synchronously, so both files are already cleared when
            // finishAffinity closes the activities.
            getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit()
        }
        finishAffinity()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_account_settings
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The selected state mirrors isPrivacyChecked each time the screen is created; later taps
        // go to CheckboxClickListener.
        findViewById<ImageButton>(R.id.iv_check).isSelected = LoadingDialog.getInstance().isPrivacyChecked()
    }

    override fun initListener() {
        ViewClickBinder.bind(findViewById(R.id.tv_about), AboutUsClickListener(this))
        ViewClickBinder.bind(findViewById(R.id.tv_privacy_policy), PrivacyPolicyClickListener(this))
        ViewClickBinder.bind(findViewById(R.id.tv_user_agreement), UserAgreementClickListener(this))
        ViewClickBinder.bind(findViewById(R.id.tv_sdk_list), ThirdPartySdkClickListener(this))
        ViewClickBinder.bind(findViewById(R.id.tv_info_list), PrivacyListListener(this))
        ViewClickBinder.bind(findViewById(R.id.tv_icp), PolicyClickListener(this))
        ViewClickBinder.bind(findViewById(R.id.tv_feedback), FeedbackClickListener(this))
        ViewClickBinder.bind(findViewById(R.id.tv_check_update), CheckUpdateListener(this))
        // Uses the click extension instead of ViewClickBinder.bind, unlike the other rows.
        findViewById<ImageButton>(R.id.iv_check).click(CheckboxClickListener(this))
        ViewClickBinder.bind(findViewById(R.id.tv_revoke_consent), LogoutClickListener(this))
        ViewClickBinder.bind(findViewById(R.id.tv_cancel_account), CancelAccountClickListener(this))
    }

    // The second, final confirmation; confirming it clears everything like revoking consent
    fun cancelAccount() {
        val dialog = CancelAccountDialog(this, 1)
        dialog.setOnCancelClickListener { logoutRunnable.run() }
        dialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // job stays null when nothing was started, so the ?. skips the cancel.
        job?.cancel()
    }
}
