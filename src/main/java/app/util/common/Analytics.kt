package app.util.common

import com.base.app.App
import com.umeng.analytics.MobclickAgent

object Analytics {

    /** Reports [event] with [label] to the analytics service. */
    fun track(event: String, label: String) {
        // Sends the label as the event's label, and nothing is returned.
        MobclickAgent.onEvent(App.getProvider(), event, label)
    }
}
