package com.calvetec.optimization.privacy

import com.umeng.analytics.MobclickAgent
import org.jetbrains.anko.internals.AnkoInternals

class FeedbackAction(private val listener: OPWTIMIZPClosure8) : () -> Unit {
    override fun invoke() {
        val activity = listener.activity
        MobclickAgent.onEvent(activity, "yjfk")
        AnkoInternals.internalStartActivity(activity, OPWTIMIZH::class.java, arrayOf())
    }
}
