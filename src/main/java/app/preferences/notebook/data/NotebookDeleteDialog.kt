/*
 * Confirmation dialog that shows the given text. The sure button calls the registered listener's
 * delete and then dismisses, while cancel only dismisses. The listener is optional and must be set
 * before the sure click to be notified.
 */
package app.preferences.notebook.data

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import app.common.util.PermissionUtils
import app.dialog.BaseDialog
import com.lc.battery.optimization.R

class NotebookDeleteDialog(context: Context, private val content: String) : BaseDialog(context) {
    private var listener: OnDeleteListener? = null

    fun setListener(onClickListener: OnDeleteListener) {
        listener = onClickListener
    }

    override fun getEnterAnimator(): AnimatorSet? {
        return null
    }

    override fun getExitAnimator(): AnimatorSet? {
        return null
    }

    override fun getDimAmount(): Float {
        return 0.8f
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_confirm
    }

    override fun initView() {
        // Casts the context to Activity, so building this dialog with a non-Activity context
        // throws ClassCastException here.
        PermissionUtils.loadNativeAd((mContext as Activity), findViewById<FrameLayout>(R.id.fl_ad_select_temperature), 1, null)
        PermissionUtils.bindClick(findViewById<TextView>(R.id.notebook_delete_sure)) {
            // With no listener set, the click only dismisses the dialog.
            listener?.delete()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_content).text = content
        PermissionUtils.bindClick(findViewById<TextView>(R.id.notebook_delete_cancel)) {
            dismiss()
        }
    }

    interface OnDeleteListener {
        fun delete()
    }
}
