package app.core.settings

import app.charging.history.Prefs

// Settings holder (not a dialog): the last battery temperature and the recommendation switch.
class LoadingDialog private constructor() {
    /**
     * Held only in memory on the single instance and lost when the process ends.
     */
    private var temperature = 0.0

    fun setTemperature(temperature: Double) {
        this.temperature = temperature
    }

    fun setPrivacyChecked(checked: Boolean) {
        Prefs.put("privacy_checked", checked)
    }

    /**
     * Reads as checked until a value has been stored.
     */
    fun isPrivacyChecked(): Boolean = Prefs.getBoolean("privacy_checked", true)

    companion object {
        private val instance = LoadingDialog()

        @JvmStatic
        fun getInstance() = instance
    }
}
