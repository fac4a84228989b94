/*
 * Shows a quit confirmation dialog using the dialog_exit layout, with a 0.8 dim and no enter or
 * exit animations. The quit button tells the optional listener before closing; the cancel button
 * only closes.
 */
package app.dustbin.ui

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import app.dialog.BaseDialog
import com.lc.battery.optimization.R

class ExitDialog(context: Context) : BaseDialog(context) {

    var listener: OnQuitListener? = null

    override fun getLayoutId(): Int = R.layout.dialog_exit

    override fun getDimAmount(): Float = 0.8f

    override fun getEnterAnimator(): Nothing? = null

    override fun getExitAnimator(): Nothing? = null

    @SuppressLint("SetTextI18n")
    override fun initView() {
        findViewById<TextView>(R.id.bt_quit).setOnClickListener {
            // With no listener set, the quit button just dismisses the dialog.
            if (listener != null) {
                listener!!.onQuit()
            }
            dismiss()
        }
        findViewById<TextView>(R.id.bt_cancle).setOnClickListener {
            dismiss()
        }
    }

    interface OnQuitListener {
        fun onQuit()
    }
}
