package com.power.model

// Battery level in percent and temperature in °C (as text), read from the battery broadcast.
data class BatteryInfo(val percent: Int, val batteryTem: String?)

// Whether a charger is plugged in, read from the battery broadcast.
data class ChargeStatus(val isConnected: Boolean)
