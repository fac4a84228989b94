/*
 * Subclasses supply the layout and the view setup, and the base fixes the order. onCreate prepares
 * the window before initView, onStart plays the enter animator, and dismiss plays the exit
 * animator before closing.
 */
package app.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window

/**
 * Base of the app's dialogs: shows [getLayoutId] over a dimmed screen, then runs [initView];
 * plays the enter/exit animators on the dialog's window when a dialog gives them.
 */
abstract class BaseDialog(context: Context) : Dialog(context) {

    protected val mContext: Context = context

    abstract fun getLayoutId(): Int

    abstract fun initView()

    open fun getEnterAnimator(): AnimatorSet? = null

    open fun getExitAnimator(): AnimatorSet? = null

    open fun getDimAmount(): Float = 0.5f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because the platform rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(getLayoutId())
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setDimAmount(getDimAmount())
        // Runs after setContentView so that the subclass's findViewById calls find the layout's
        // views.
        initView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so each show replays the enter animation.
        getEnterAnimator()?.apply {
            setTarget(window?.decorView)
            start()
        }
    }

    override fun dismiss() {
        val exit = getExitAnimator() ?: return super.dismiss()
        exit.setTarget(window?.decorView)
        exit.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Calls Dialog.dismiss directly; calling this override again would restart the
                // exit animator.
                super@BaseDialog.dismiss()
            }
        })
        exit.start()
    }
}
