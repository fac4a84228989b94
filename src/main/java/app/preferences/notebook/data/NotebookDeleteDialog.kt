package app.preferences.notebook.data

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import app.common.util.PermissionUtils
import app.widget.dialog.ConfirmDialog
import com.lc.battery.optimization.R

class NotebookDeleteDialog(context: Context, private val content: String) : ConfirmDialog(context) {
    private var listener: OnDeleteClickListener? = null

    fun setOnDeleteClickListener(onClickListener: OnDeleteClickListener) {
        listener = onClickListener
    }

    override fun onCreateEnterAnimator(): AnimatorSet? {
        return null
    }

    override fun onCreateExitAnimator(): AnimatorSet? {
        return null
    }

    override fun getDimAmount(): Float {
        return 0.8f
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_confirm
    }

    override fun onCreate() {
        PermissionUtils.loadNativeAd((mContext as Activity), findViewById<FrameLayout>(R.id.fl_ad_select_temperature), 1, null)
        PermissionUtils.bindClick(findViewById<TextView>(R.id.notebook_delete_sure)) {
            listener?.delete()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_content).text = content
        PermissionUtils.bindClick(findViewById<TextView>(R.id.notebook_delete_cancel)) {
            dismiss()
        }
    }

    interface OnDeleteClickListener {
        fun delete()
    }
}
