/*
 * Shows a quit prompt. Tapping its quit button calls the optional listener, then always closes the
 * dialog.
 */
package app.dustbin.ui

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import app.dialog.BaseDialog
import com.lc.battery.optimization.R

class QuitDialog(context: Context) : BaseDialog(context) {

    // Layout resource id of the quit dialog
    override fun getLayoutId(): Int = R.layout.dialog_quit

    override fun getEnterAnimator(): Nothing? = null

    override fun getExitAnimator(): Nothing? = null

    override fun getDimAmount(): Float {
        return 0.8f
    }

    /**
     * The caller sets this before the button is tapped; when it is null, tapping only closes the
     * dialog.
     */
    var listener: Listener? = null

    @SuppressLint("SetTextI18n")
    override fun initView() {

        findViewById<TextView>(R.id.bt_quit).setOnClickListener {
            listener?.let {
                it.onClick()
            }
            // Runs whether or not a listener is set.
            dismiss()
        }
    }

    interface Listener {
        fun onClick()
    }
}
