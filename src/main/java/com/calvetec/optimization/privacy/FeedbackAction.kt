/*
 * Logs an analytics event through MobclickAgent for the listener's activity, then opens OPWTIMIZH
 * via DialogUtils.startActivity.
 */
package com.calvetec.optimization.privacy

import com.umeng.analytics.MobclickAgent
import lib.common.util.activity.DialogUtils

class FeedbackAction(private val listener: FeedbackClickListener) : () -> Unit {
    override fun invoke() {
        val activity = listener.activity
        // The event is sent before the new screen starts.
        MobclickAgent.onEvent(activity, "yjfk")
        DialogUtils.startActivity(activity, OPWTIMIZH::class.java)
    }
}
