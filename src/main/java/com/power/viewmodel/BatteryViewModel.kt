/*
 * Registers one receiver for battery-changed broadcasts on the application context when created,
 * and removes it in onCleared. Each broadcast sets batteryInfo and chargeStatus on the main
 * thread. While a charger is connected, each broadcast also calls
 * ChargingDateHelper.recordChargingDay. Because the broadcast is sticky, the current state arrives
 * right after registration.
 */
package com.power.viewmodel

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.charging.history.ChargingDateHelper
import com.power.model.BatteryInfo
import com.power.model.ChargeStatus

// Battery level, temperature and charger state from the system's (sticky) battery broadcast.
class BatteryViewModel(application: Application) : AndroidViewModel(application) {
    val chargeStatus = MutableLiveData<ChargeStatus>()
    val batteryInfo = MutableLiveData<BatteryInfo>()

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            // The percentage uses integer division: level 37 on scale 50 gives 74. Temperature
            // arrives in tenths of a degree, so 253 becomes 25.3.
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
            val temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)
            // Any non-zero plug type counts as connected.
            val connected = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0
            // The level first: the charge-state observers read it
            batteryInfo.value = BatteryInfo(level * 100 / scale, (temperature / 10f).toString())
            chargeStatus.value = ChargeStatus(connected)
            if (connected) {
                ChargingDateHelper.recordChargingDay()
            }
        }
    }

    init {
        application.registerReceiver(receiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    }

    override fun onCleared() {
        getApplication<Application>().unregisterReceiver(receiver)
    }
}
