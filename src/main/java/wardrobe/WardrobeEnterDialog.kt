/*
 * Offers capture or import in a dimmed dialog that loads a native ad when its view is set up. Each
 * button calls the matching OnEnterClickListener method, if one was registered through
 * setOnClickListener, and then dismisses the dialog.
 */
package wardrobe

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import app.common.util.PermissionUtils
import app.dialog.BaseDialog
import com.lc.battery.optimization.R

class WardrobeEnterDialog(mContext: Context) : BaseDialog(mContext) {
    private var listener: OnEnterClickListener? = null

    override fun initView() {
        // Needs an Activity context; any other Context makes this cast throw.
        PermissionUtils.loadNativeAd(
            mContext as Activity,
            findViewById<FrameLayout>(R.id.fl_ad_wardrobe_enter),
            1,
            null
        )
        // Lets a tap outside the dialog close it without calling either listener method.
        setCanceledOnTouchOutside(true)
        PermissionUtils.bindClick(this.findViewById<TextView>(R.id.tv_wardrobe_enter_capture)) {
            listener?.onCapture()
            this.dismiss()
        }
        PermissionUtils.bindClick(this.findViewById<TextView>(R.id.tv_wardrobe_enter_import)) {
            listener?.onImport()
            this.dismiss()
        }
    }

    fun setOnClickListener(onClickListener: OnEnterClickListener) {
        listener = onClickListener
    }

    override fun getEnterAnimator(): AnimatorSet? = null

    override fun getExitAnimator(): AnimatorSet? = null

    override fun getDimAmount(): Float = (0.8f)

    override fun getLayoutId(): Int = R.layout.dialog_wardrobe_enter

    interface OnEnterClickListener {
        fun onImport()
        fun onCapture()
    }
}
