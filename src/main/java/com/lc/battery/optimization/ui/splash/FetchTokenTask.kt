/*
 * Runs as a suspend function that requests a login token and saves it under "login_token". It
 * reads the map from the AtomicReference at call time.
 */
package com.lc.battery.optimization.ui.splash

import app.charging.history.DeviceInfo
import app.charging.history.putString
import app.net.api.ApiClient
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

/** 初始化token */
class FetchTokenTask(
    private val map: AtomicReference<MutableMap<String?, String?>?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = ApiClient(2).apiService.fetchToken(map.get(), DeviceInfo.getUniqueDeviceId())
            // The token is saved only when the response has code 200 and non-null data. Otherwise
            // any stored token is kept.
            if (response.code == 200 && response.data != null) {
                putString("login_token", response.data.token)
            }
        } catch (e: Exception) {
            // A failed token request is ignored
        }
    }
}
