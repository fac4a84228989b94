/*
 * Explains which permission is missing and offers to open the system app-details settings page,
 * with a native ad shown above the text. The type from the constructor picks the text: 1 for
 * camera, 2 for storage and 3 for location, each naming the app from its app_name string. Any
 * other value keeps the layout's own text. One button opens the settings screen for a result and
 * then closes the dialog; the other only closes it.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.FrameLayout
import android.widget.TextView

import com.lc.battery.optimization.R

import app.common.util.PermissionUtils

class PermissionTipDialog(context: Context, type: Int) : BaseDialog(context) {
    /**
     * Defaults to 1 (camera) but is always overwritten in init by the constructor argument.
     */
    private var type = 1

    private val layoutRes = R.layout.dialog_permission_tip

    /**
     * Holds the constructor context. It is cast to Activity both for the ad and for starting
     * settings, so it must be an Activity.
     */
    var activityContext: Context? = null
        private set

    init {
        this.activityContext = context
        this.type = type
    }

    override fun getLayoutId(): Int {
        return layoutRes
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        PermissionUtils.loadNativeAd(activityContext as Activity, findViewById<FrameLayout>(R.id.fl_container),1,null)
        if (type == 1) {
            findViewById<TextView>(R.id.permission_tip_wm_title).text = "无法使用相机"
            findViewById<TextView>(R.id.permission_tip_wm_content).text =
                "在【设置】>【应用程序】>【" + activityContext?.resources?.getString(
                    R.string.app_name
                ) + "】>【权限】>【相机】中启用照相机"
        } else if (type == 2) {
            findViewById<TextView>(R.id.permission_tip_wm_title).text = "无法使用存储权限"
            findViewById<TextView>(R.id.permission_tip_wm_content).text =
                "在【设置】>【应用程序】>【" + activityContext?.resources?.getString(
                    R.string.app_name
                ) + "】>【权限】>【存储】中启用存储权限"
        } else if (type == 3) {
            findViewById<TextView>(R.id.permission_tip_wm_title).text = "无法使用位置权限"
            findViewById<TextView>(R.id.permission_tip_wm_content).text =
                "在【设置】>【应用程序】>【" + activityContext?.resources?.getString(
                    R.string.app_name
                ) + "】>【权限】>【位置】中启用位置权限"
        }
        findViewById<TextView>(R.id.bt_cancle).setOnClickListener {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The package URI sends the user straight to this app's details page instead of the
            // general app list.
            val uri =
                Uri.fromParts("package", (activityContext as Activity).packageName, null)
            intent.setData(uri)
            (activityContext as Activity).startActivityForResult(intent, 799)
            dismiss()
        }

        // Quitting only closes the dialog; no settings screen is opened and no callback runs.
        findViewById<TextView>(R.id.bt_quit).setOnClickListener { dismiss() }
    }

    override fun getEnterAnimator(): Nothing? {
        return null
    }

    override fun getExitAnimator(): Nothing? {
        return null
    }

    override fun getDimAmount(): Float {
        return 0.8f // 自定义透明度（0.0f-1.0f 之间，数值越大越暗）
    }
}
