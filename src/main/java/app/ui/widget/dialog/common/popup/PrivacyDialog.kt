/*
 * Shows a privacy-consent dialog whose text links to the privacy policy and user agreement pages,
 * and reports the user's choice to a listener. The companion show attaches the listener and owner
 * activity before showing, and onCreate then inflates the layout and builds the text and buttons.
 * Tapping a link logs an analytics event and opens the page through ConfirmDialog. Cancel only
 * calls the listener, while agree calls it and then dismisses. The back key finishes the owner
 * activity instead of closing the dialog.
 */
package app.ui.widget.dialog.common.popup

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import app.web.page.launcher.WebLauncher as AgreementPage
import com.airbnb.lottie.LottieAnimationView
import com.span.widget.TimeTextView
import com.lc.battery.optimization.R
import com.umeng.analytics.MobclickAgent

/**
 * 隐私政策提示框
 *
 */
class PrivacyDialog(context: Context) : Dialog(context) {

    /**
     * Set through setPrivacyListener; both button handlers dereference it with !!, so it must be
     * non-null before either button is tapped.
     */
    private var listener: PrivacyListener? = null

    interface PrivacyListener {
        fun onCancel()
        fun onAgree()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.red_d)
        // Outside touches do not cancel, so the buttons or back key are the only ways out.
        setCanceledOnTouchOutside(false)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The transparent background lets the layout draw its own shape, and the window spans the
        // full screen width.
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        setupAgreementText()
    }

    /**
     * Returns true for every key, so all key presses are consumed; back closes the owner activity
     * if one was set, and does nothing otherwise.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                val activity = ownerActivity
                activity?.let { it.finish() }
            }
        }
        return true
    }

    fun setupAgreementText() {
        val textView = findViewById<TextView>(R.id.tv_agreement)
        // A transparent highlight keeps a tapped link from being painted with a selection box.
        textView.highlightColor = Color.TRANSPARENT
        val timeTextView = TimeTextView.wrap(findViewById(R.id.tv_agreement))
        timeTextView.append("我们非常重视对个人信息的保护，在您使用我们产品前，请仔细阅读")
        // Each link is appended first and then given its colour and click span, and build runs
        // only after the closing sentence is appended.
        timeTextView.append("《隐私政策》")
        timeTextView.setColor(Color.parseColor("#19A15F"))
        timeTextView.setClickableSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Logs the analytics event before opening the page, so the tap is counted even if
                // the page fails to open.
                MobclickAgent.onEvent(context, "ysxy")
                ConfirmDialog.showPrivacyPolicy(context)
            }

            // Keeps the green colour and underline when drawing the link, overriding the default
            // link paint.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#19A15F")
                ds.isUnderlineText = true
            }
        })
        timeTextView.append("和")
        timeTextView.append("《用户服务协议》")
        timeTextView.setColor(Color.parseColor("#19A15F"))
        timeTextView.setClickableSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                MobclickAgent.onEvent(context, "xhys")
                ConfirmDialog.showUserAgreement(context)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#19A15F")
                ds.isUnderlineText = true
            }
        })
        timeTextView.append("全部条款。点击\"同意\"视为您已同意上述协议的全部内容。")
        timeTextView.build()
        // Cancel leaves the dialog open; closing it is left to the listener.
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            listener!!.onCancel()
        }
        findViewById<LottieAnimationView>(R.id.tv_agree).setOnClickListener {
            // The listener runs before dismiss, so it sees the dialog still showing.
            listener!!.onAgree()
            dismiss()
        }
    }

    fun setPrivacyListener(listener: PrivacyListener?) {
        this.listener = listener
    }

    /**
     * Both methods open a web page by its key and title, with the same final argument.
     */
    object ConfirmDialog {

        fun showPrivacyPolicy(context: Context) {
            AgreementPage.open(context,"privacy_agreement","隐私协议",1)
        }

        fun showUserAgreement(context: Context) {
            AgreementPage.open(context,"user_agreement","用户协议",1)
        }
    }

    companion object {
        /**
         * A null activity means no dialog is created or shown; otherwise the activity also becomes
         * the owner that the back key finishes.
         */
        fun show(activity: Activity?, listener: PrivacyListener?) {
            val dialog = activity?.let { PrivacyDialog(it) }
            if (dialog != null) {
                dialog.setPrivacyListener(listener)
                dialog.ownerActivity = activity!!
                dialog.show()
            }
        }
    }
}
