/*
 * Opens WebLauncher with the key sdk_list_agreement instead of a full address, titled for the
 * third-party SDK list.
 */
package com.calvetec.optimization.privacy

import app.web.page.launcher.WebLauncher

class ThirdPartySdkAction(private val listener: ThirdPartySdkClickListener) : () -> Unit {
    override fun invoke() {
        val activity = listener.activity
        WebLauncher.open(activity, "sdk_list_agreement", "第三方SDK列表")
    }
}
