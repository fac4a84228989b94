/*
 * Lays the screen under a transparent status bar and pushes a top bar down by the status bar's
 * height so that its content clears the bar. Every public method ends in setTransparentStatus or
 * bindLayout. The other names only forward to those two, and some of them fix darkIcons to false.
 */
package app.charging.history

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View

/**
 * The top bar under the status bar: the status bar is made transparent over the screen and the
 * screen's top bar is padded by the status bar's height. [darkIcons] asks for dark status bar icons.
 */
object ChargeStateManager {

    fun setTransparentStatus(activity: Activity, darkIcons: Boolean) {
        activity.window.statusBarColor = Color.TRANSPARENT
        // These flags replace the decor view's current flags rather than adding to them, so any
        // flags set earlier are cleared.
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or (if (darkIcons) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0)
    }

    fun bindLayout(context: Context, topBar: View) {
        (context as? Activity)?.let { setTransparentStatus(it, false) }
        val res = context.resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        // The height comes from the platform's own dimension; if that dimension is not found, the
        // bar gets no extra padding.
        val height = if (id > 0) res.getDimensionPixelSize(id) else 0
        // The height is added to the existing top padding, so binding the same view twice adds the
        // height twice.
        topBar.setPadding(topBar.paddingLeft, topBar.paddingTop + height, topBar.paddingRight, topBar.paddingBottom)
    }

    fun attach(activity: Activity, topBar: View? = null) {
        setTransparentStatus(activity, false)
        topBar?.let { bindLayout(activity, it) }
    }

    fun attachTo(activity: Activity) = setTransparentStatus(activity, false)

    fun register(activity: Activity, darkIcons: Boolean) = setTransparentStatus(activity, darkIcons)

    fun setBusy(activity: Activity, darkIcons: Boolean) = setTransparentStatus(activity, darkIcons)

    fun setupTitleBar(context: Context, topBar: View) = bindLayout(context, topBar)

    fun initTitleBar(context: Context, topBar: View) = bindLayout(context, topBar)

    fun setupTopBar(context: Context, topBar: View) = bindLayout(context, topBar)

    fun showStatus(context: Context, topBar: View) = bindLayout(context, topBar)

    fun setupView(context: Context, topBar: View) = bindLayout(context, topBar)

    fun adjustLayout(context: Context, topBar: View) = bindLayout(context, topBar)
}
