/*
 * Built with the version fields and then shown. A forced update hides the cancel button, blocks
 * closing by back press or outside touch, and keeps the dialog open after the download starts.
 */
package app.dialog.update

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.dialog.BaseDialog
import com.lc.battery.optimization.R

/**
 * Shows a newer version and its notes; the download button opens the download address.
 * A forced update ("1") can't be put off.
 */
class UpdateDialog(
    private val activity: Activity,
    private val versionId: String,
    private val versionBody: String,
    private val downloadUrl: String,
    private val mustUpdate: String
) : BaseDialog(activity) {

    override fun getLayoutId(): Int {
        return R.layout.dialog_update
    }

    override fun initView() {
        // Only the exact string "1" forces the update; every other value leaves it optional.
        val forced = mustUpdate == "1"
        setCancelable(!forced)
        findViewById<TextView>(R.id.tv_update_version).text = "发现新版本 V$versionId"
        findViewById<TextView>(R.id.tv_update_body).text = versionBody
        val cancel = findViewById<TextView>(R.id.tv_update_cancel)
        cancel.visibility = if (forced) View.GONE else View.VISIBLE
        cancel.setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_update_download).setOnClickListener {
            // Hands the address to whatever app handles a VIEW intent for it.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)))
            // When the update is forced, the dialog is still there when the user returns.
            if (!forced) {
                dismiss()
            }
        }
    }
}
