package app.core.settings

import app.charging.history.sharedPrefs

object AgreementStore {
    fun isAgreed(): Boolean = sharedPrefs("app_config").getBoolean("agreement_status", false)
    fun setAgreed(agreed: Boolean) {
        sharedPrefs("app_config").putBoolean("agreement_status", agreed)
    }
}
