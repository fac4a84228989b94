/*
 * Collects a text entry with a live character counter and keeps an unsaved draft between openings.
 * On open it picks the id for the new entry and restores any saved draft. Cancel saves the current
 * text as the draft and closes the dialog. Confirm ignores blank input; otherwise it clears the
 * draft, stores the trimmed text as a new DustbinEntry at the front of DustbinStore, notifies the
 * listener and closes.
 */
package app.dustbin.ui

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.FrameLayout
import android.widget.TextView
import app.charging.history.getHistoryInt
import app.charging.history.getHistoryString
import app.charging.history.setHistoryInt
import app.charging.history.setHistoryString
import app.common.util.bindClick
import app.common.util.loadNativeAd
import app.common.util.runAfterInter
import app.dialog.BaseDialog
import com.lc.battery.optimization.R
import com.syvira.dustbin.DustbinEditText

class DustbinDialog(mContext: Context) : BaseDialog(mContext) {

    // Layout resource id of the dustbin dialog
    override fun getLayoutId(): Int = R.layout.dialog_dustbin

    override fun getEnterAnimator(): AnimatorSet? = null

    override fun getExitAnimator(): AnimatorSet? = null

    override fun getDimAmount(): Float {
        return 0.8f
    }

    /**
     * Called only after a non-blank entry has been submitted; if null, confirming just stores the
     * entry and closes.
     */
    private var onConfirmListener: Listener? = null

    /**
     * Set once in initView, so submit always uses the id chosen when the dialog opened.
     */
    private var dustbinId: Int = 0

    @SuppressLint("SetTextI18n")
    override fun initView() {
        (mContext as Activity).loadNativeAd(
            findViewById<FrameLayout>(R.id.fl_ad_delete_wardrobe), 1
        )

        val list = DustbinStore.getList()

        // An empty store restarts ids at 1 whatever counter is saved; otherwise the saved
        // "dustbin_id" plus one is used, e.g. a saved 4 gives 5.
        if (list.size == 0) {
            dustbinId = 1
        } else {
            dustbinId = getDustbinId() + 1
        }

        val dustbinHistory = getHistoryString("dustbin_history")

        // Restore the text left over from a cancelled edit
        if (!dustbinHistory.isNullOrEmpty()) {
            findViewById<DustbinEditText>(R.id.edt_content).setText(
                getHistoryString(
                    "dustbin_history"
                )
            )
            // The counter shows the current length over 1000, e.g. a 12-character draft shows
            // "12/1000".
            findViewById<TextView>(R.id.tv_count).text =
                "${findViewById<DustbinEditText>(R.id.edt_content).text.toString().length}/1000"
        }
        findViewById<DustbinEditText>(R.id.edt_content).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Refreshes the counter after every edit, including the restored text and typing.
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.tv_count).text =
                    "${findViewById<DustbinEditText>(R.id.edt_content).text.toString().length}/1000"
            }

        })
        // On cancel, keep the typed text so it can be restored next time
        findViewById<TextView>(R.id.tv_cancel).bindClick {
            (mContext as Activity).runAfterInter {
                // The draft is saved, untrimmed, only when the runAfterInter callback runs, and
                // the dialog closes at the same point.
                setHistoryString("dustbin_history", findViewById<DustbinEditText>(R.id.edt_content).text.toString())
                dismiss()
            }
        }
        findViewById<TextView>(R.id.tv_sure).bindClick {
            val content = findViewById<DustbinEditText>(R.id.edt_content).text.toString()
            // Whitespace-only text returns early, so the dialog stays open and the saved draft is
            // kept.
            if (TextUtils.isEmpty(content.trim())) return@bindClick
            // Clearing the draft before storing the entry means the next opening starts empty.
            setHistoryString("dustbin_history", "")
            submit()
            onConfirmListener?.onClick()
            dismiss()
        }
    }

    /**
     * The saved counter is what the next opening adds one to when choosing its id.
     */
    fun saveDustbinId(id: Int) {
        setHistoryInt("dustbin_id", id)
    }

    fun submit() {
        // The id is saved before the entry is pushed, so the counter matches the newest stored
        // entry.
        saveDustbinId(dustbinId)
        val entry = DustbinEntry()
        entry.id = dustbinId
        // Stored text is trimmed, unlike the draft saved on cancel.
        entry.content = findViewById<DustbinEditText>(R.id.edt_content).text.toString().trim()
        DustbinStore.pushToFront(entry)
    }

    fun getDustbinId() = getHistoryInt("dustbin_id")

    fun setOnConfirmListener(onClickListener: Listener) {
        onConfirmListener = onClickListener
    }

    interface Listener {
        fun onClick()
    }
}
