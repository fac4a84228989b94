package app.common.util

import app.charging.history.DeviceInfo

typealias ToastUtils = app.charging.history.ToastUtils

typealias DefaultMarker = DeviceInfo

typealias PrefsKt = DeviceInfo
