/*
 * Click action that records an analytics event and then opens AboutActivity from the account
 * settings activity.
 */
package com.lc.battery.optimization.privacy

import com.umeng.analytics.MobclickAgent
import lib.common.util.activity.DialogUtils

class AboutUsAction(private val activity: AccountSettingsActivity) : () -> Unit {

    override fun invoke() {
        MobclickAgent.onEvent(activity, "gywm")
        DialogUtils.startActivity(activity, AboutActivity::class.java)
    }
}
