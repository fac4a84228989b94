/*
 * Asks the user to confirm withdrawing consent to the privacy policy and user agreement, with a
 * native ad shown above the text. The body is built piece by piece through a TimeTextView wrapper,
 * with the app name inserted three times, and is then started. Confirming calls the optional
 * listener and always closes the dialog.
 */
package app.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView

import com.span.widget.TimeTextView
import com.lc.battery.optimization.R

import app.common.util.PermissionUtils

class RevokeConsentDialog(context: Context) : BaseDialog(context) {
    var confirmListener: OnConfirmListener? = null
        private set
    override fun getLayoutId(): Int {
        return R.layout.dialog_revoke_consent
    }

    override fun initView() {
        // mContext must be an Activity, or this cast throws.
        PermissionUtils.loadNativeAd(mContext as Activity, findViewById<FrameLayout>(R.id.fy_delete_user),1,null)
        val tvSure = findViewById<TextView>(R.id.tv_sure)
        PermissionUtils.bindClick(tvSure) {
            if (confirmListener != null) {
                confirmListener!!.onConfirm()
            }
            dismiss()
        }
        PermissionUtils.bindClick(findViewById<TextView>(R.id.tv_cancel)) { dismiss() }
        // Pieces are appended in reading order, and start() is called only after the last one.
        val bind =
            TimeTextView.create(findViewById(R.id.tv_content))

        bind.append("撤销同意隐私政策及用户协议后，将清空当前所有信息并退出应用。如果您撤回对")
        bind.append(context.getString(R.string.app_name))
        bind.append("隐私政策的同意，我们将会停止收集您的个人信息，并按照法律规定删除应用所收集的个人信息，但其他法律法规对于个人信息保存期限有明确规定的除外。因为")
        bind.append(context.getString(R.string.app_name))
        bind.append("服务的提供依赖于必要的个人信息收集，如您撤销同意，则视为您不同意我们继续向您提供")
        bind.append(context.getString(R.string.app_name))
        bind.append("的服务。确定撤销?")
        bind.start()

    }

    fun setOnConfirmClickListener(onClickListen: OnConfirmListener) {
        confirmListener = onClickListen
    }


    override fun getEnterAnimator(): AnimatorSet? {
        return null
    }

    override fun getExitAnimator(): AnimatorSet? {
        return null
    }

    /**
     * This is a plain interface, not a fun interface, so Kotlin callers must pass an object
     * expression rather than a lambda.
     */
    interface OnConfirmListener {
        fun onConfirm()
    }
    override fun getDimAmount(): Float {
        return 0.8f // 自定义透明度（0.0f-1.0f 之间，数值越大越暗）
    }
}
