/*
 * Shows a confirmation dialog for deleting the account, with a native ad loaded into its frame,
 * and reports the user's confirmation through an optional listener. The constructor stores the
 * type, and initView uses it to pick the wording and then wires both buttons. Both buttons close
 * the dialog, but only the confirm button calls the listener first.
 */
package app.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.text.Html
import android.widget.FrameLayout
import android.widget.TextView

import com.lc.battery.optimization.R

import app.common.util.PermissionUtils

class CancelAccountDialog(context: Context, dialogType: Int) : BaseDialog(
    context
) {
    private var dialogType = 0
    var cancelListener: OnCancelListener? = null
        private set
    override fun getLayoutId(): Int {
        return R.layout.dialog_cancel_account
    }

    init {
        this.dialogType = dialogType
    }

    override fun initView() {
        // mContext is cast to Activity, so the dialog must be built with an Activity context or
        // this line throws ClassCastException.
        PermissionUtils.loadNativeAd(mContext as Activity, findViewById<FrameLayout>(R.id.fy_account),1,null)
        // Type 1 replaces the title, button and body text. Any other value replaces only the body,
        // so the title and button keep their layout text.
        if (dialogType == 1) {
            findViewById<TextView>(R.id.tv_title).text = "确认注销"
            findViewById<TextView>(R.id.tv_sure).text = "确认"
            findViewById<TextView>(R.id.tv_content).text =
                Html.fromHtml("我们将<font color=\"#FF3E3E\">彻底删除你的相关信息，</font>一旦删除将不可恢复，请确认是否注销")
        } else {
            findViewById<TextView>(R.id.tv_content).text =
                Html.fromHtml("注销账号是<font color=\"#FF3E3E\">不可恢复的操作，</font>操作之前请确认与账号相关的服务均可进行妥善处理")
        }
        val tvSure = findViewById<TextView>(R.id.tv_sure)
        PermissionUtils.bindClick(tvSure) {
            // If no listener was set, confirming just closes the dialog.
            if (cancelListener != null) {
                cancelListener!!.onCancel()
            }
            dismiss()
        }
        PermissionUtils.bindClick(findViewById<TextView>(R.id.tv_cancel)) { dismiss() }
    }

    /**
     * This is the only way to set cancelListener, because its setter is private.
     */
    fun setOnCancelClickListener(onClickListen: OnCancelListener) {
        cancelListener = onClickListen
    }

    override fun getEnterAnimator(): AnimatorSet? {
        return null
    }

    override fun getExitAnimator(): AnimatorSet? {
        return null
    }

    /**
     * Declared as a fun interface, so Kotlin callers can pass a lambda.
     */
    fun interface OnCancelListener {
        fun onCancel()
    }
    override fun getDimAmount(): Float {
        return 0.8f // 自定义透明度（0.0f-1.0f 之间，数值越大越暗）
    }
}
