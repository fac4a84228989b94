/*
 * Persists the user's agreement flag in the app_config preferences, reading false until set.
 */
package app.core.settings

import app.charging.history.sharedPrefs

object AgreementStore {
    var isAgreed: Boolean
        get() = sharedPrefs("app_config").getBoolean("agreement_status", false)
        set(agreed) {
            sharedPrefs("app_config").putBoolean("agreement_status", agreed)
        }
}
