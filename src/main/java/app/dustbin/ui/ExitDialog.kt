package app.dustbin.ui

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import app.dialog.base.ConfirmDialog
import com.lc.battery.optimization.R

class ExitDialog(context: Context) : ConfirmDialog(context) {

    var listener: OnQuitListener? = null

    override val layoutId: Int = R.layout.dialog_exit

    override val dimAmount: Float
        get() = 0.8f

    override val enterAnimator: Nothing?
        get() = null

    override val exitAnimator: Nothing?
        get() = null

    @SuppressLint("SetTextI18n")
    override fun setupViews() {
        findViewById<TextView>(R.id.bt_quit).setOnClickListener {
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
