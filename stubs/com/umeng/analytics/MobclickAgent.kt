// Stand-in for Umeng analytics' MobclickAgent (the Umeng SDK is not served by any registry):
// only the calls the app makes; events are not sent anywhere.
package com.umeng.analytics

import android.content.Context

/**
 * Both overloads ignore their arguments, unlike Umeng, which records custom events.
 */
object MobclickAgent {

    @JvmStatic
    fun onEvent(context: Context, eventId: String) {
    }

    @JvmStatic
    fun onEvent(context: Context, eventId: String, label: String) {
    }
}
