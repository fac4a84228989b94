package com.calvetec.optimization.privacy

import com.umeng.analytics.MobclickAgent
import lib.common.util.activity.DialogUtils as AnkoInternals

class FeedbackAction(private val listener: OPWTIMIZPClosure8) : () -> Unit {
    override fun invoke() {
        val activity = listener.activity
        MobclickAgent.onEvent(activity, "yjfk")
        AnkoInternals.internalStartActivity(activity, OPWTIMIZH::class.java, arrayOf())
    }
}
