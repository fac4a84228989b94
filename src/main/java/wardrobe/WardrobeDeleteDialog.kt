/*
 * Asks the user to confirm a wardrobe deletion in a dimmed dialog that also loads a native ad into
 * its ad container. The delete button calls the OnDeleteListener registered through
 * setOnClickListener and then dismisses; the cancel button only dismisses.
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

class WardrobeDeleteDialog(mContext: Context) : BaseDialog(mContext) {

    override fun initView() {
        PermissionUtils.bindClick(findViewById<TextView>(R.id.tv_delete_wardrobe_cancel)) {
            dismiss()
        }
        // Casts the dialog's context to Activity, so the dialog must be built with an Activity
        // context or this throws a ClassCastException.
        PermissionUtils.loadNativeAd(
            mContext as Activity,
            findViewById<FrameLayout>(R.id.fl_ad_delete_wardrobe),
            1,
            null
        )
        PermissionUtils.bindClick(findViewById<TextView>(R.id.tv_delete_wardrobe_delete)) {
            listener?.delete()
            dismiss()
        }
    }

    private var listener: OnDeleteListener? = null

    fun setOnClickListener(onClickListener: OnDeleteListener) {
        listener = onClickListener
    }

    override fun getEnterAnimator(): AnimatorSet? = null
    override fun getExitAnimator(): AnimatorSet? = null

    override fun getDimAmount(): Float = (0.8f)

    override fun getLayoutId(): Int = R.layout.dialog_wardrobe_delete

    interface OnDeleteListener {
        fun delete()
    }
}
