/*
 * Permission checks, a permission-request flow, click helpers and ad-style callback hooks are
 * collected here as top-level functions and extensions, with PermissionUtils forwarding to most of
 * them. In the request flow, checkPermisssion checks grants through hasAllPermissions and runs the
 * callback if all are granted. Otherwise it shows a confirm dialog, requests through
 * PermissionRequester, and either runs the callback or shows a tip dialog. On Android 11+, type 2
 * opens the all-files-access settings screen instead. loadInter and loadFull run their callback
 * immediately.
 */
package app.common.util

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.permission.request.PermissionRequester
import app.ui.dialog.PermissionConfirmDialog
import app.dialog.PermissionTipDialog
import app.charging.history.ViewClickBinder
import app.charging.history.ToastUtils
import com.base.app.App
import java.util.regex.Pattern

val storagePermissions = arrayOf(
    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
    android.Manifest.permission.READ_EXTERNAL_STORAGE
)
val cameraPermissions = arrayOf(
    android.Manifest.permission.CAMERA,
)

/**
 * 检查多个权限
 */
fun hasAllPermissions(vararg permissions: String): Boolean {
    // all returns true for an empty array, so calling this with no permissions counts as granted.
    return permissions.all { hasPermission(it) }
}

/**
 * 检查单个权限
 */
fun hasPermission(permission: String): Boolean {
    // Below Android 6.0, permissions are granted at install time, so no runtime check is made.
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) true
    else ContextCompat.checkSelfPermission(App.provider, permission) ==
            PackageManager.PERMISSION_GRANTED
}

/**
 * 请求权限
 */
fun FragmentActivity.checkPermisssion(
    permissions: Array<String>,
    permissionType: Int,
    callback: (() -> Unit)?
) {
    // 类型 2 为文件权限，Android 11 及以上需要所有文件访问权限
    if (permissionType == 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // The callback is not invoked on this path; the settings screen is started with
        // requestCode 1111.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            val dialog = PermissionConfirmDialog(this@checkPermisssion, permissionType)
            dialog.setOnConfirmListener {
                startActivityForResult(
                    Intent(android.provider.Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION),
                    requestCode
                )
            }
            dialog.show()
        } else {
            callback?.invoke()
        }
        return
    }
    // On Android 11+ this path handles every type except 2; below Android 11 it handles every
    // type, including 2.
    if (hasAllPermissions(*permissions)) {
        callback?.invoke()
    } else {
        val dialog = PermissionConfirmDialog(this, permissionType)
        dialog.setOnConfirmListener {
            // The request starts only after the user confirms the first dialog. Each emission that
            // reports granted runs the callback, and a denial opens the tip dialog instead.
            PermissionRequester(this).request(*permissions)
                .subscribe { permission ->
                    if (permission.granted) {
                        callback?.invoke()
                    } else {
                        // 用户拒绝权限时，显示设置权限提示弹窗
                        val tipDialog = PermissionTipDialog(this, permissionType)
                        tipDialog.show()
                    }
                }
        }
        dialog.show()
    }
}

/**
 * 设置点击监听，回调中传入被点击的 View
 */
fun <T : View> T.click(block: T.() -> Unit) {
    // The listener receives this same view, so the cast restores its specific type for the block.
    setOnClickListener { block(it as T) }
}

private val abstractBaseMethodHandler = android.os.Handler(android.os.Looper.getMainLooper())

private val abstract2AbstractMethodHandler = android.os.Handler(android.os.Looper.getMainLooper())

private val abstractBaseMethodHandler2 = android.os.Handler(android.os.Looper.getMainLooper())

private val abstractBaseMethodHandler344 = android.os.Handler(android.os.Looper.getMainLooper())
/**
 * 权限请求码
 */
val requestCode: Int = 1111

fun Activity.loadInter(callback: (() -> Unit)?){
    callback?.invoke()
}

fun Activity.loadFull(callback: (() -> Unit)?){
    callback?.invoke()
}

fun Activity.loadGGNative(viewGroup: ViewGroup, delay: Int = 0, callback: (() -> Unit)? = null) {

}

/**
 * 检查是否有文件访问权限，如果没有则显示错误提示
 * @param callback 有权限时执行的回调
 */
fun checkStorageAccess(callback: (() -> Unit)?) {
    // Below Android 11 the callback always runs, because this checks only all-files access.
    if ( (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                        !Environment.isExternalStorageManager())) {
        ToastUtils.showMessage("无法使用文件权限")
    } else {
        callback?.invoke()
    }
}

fun isMobileNumber(mobiles: String): Boolean {
    return  try {
        // Matches exactly 11 digits that start with 1 followed by 3 to 9. For example,
        // "13812345678" matches, while "12812345678" and "1381234567" do not.
        Pattern.compile("^1[3-9]\\d{9}$").matcher(mobiles).matches()
    } catch (e: Exception) {
        false
    }
}

fun Activity.loadNativeAd(viewGroup: ViewGroup, delay: Int = 0, callback: (() -> Unit)? = null) {
    loadGGNative(viewGroup, delay, callback)
}

fun Activity.runAfterInter(callback: () -> Unit) {
    loadInter(callback)
}

fun View.bindClick(block: () -> Unit) {
    ViewClickBinder.bindClick(this, block)
}

/**
 * The action goes through loadInter, which runs it at once.
 */
object ActivityActionRunner {
    fun runAction(activity: Activity, action: () -> Unit) {
        activity.loadInter(action)
    }
}

/**
 * 广告、权限与点击的入口
 */
object PermissionUtils {
    fun runAfterInter(activity: Activity, callback: () -> Unit) {
        activity.loadInter(callback)
    }

    fun runAfterFull(activity: Activity, callback: () -> Unit) {
        activity.loadFull(callback)
    }

    fun runWithPermission(activity: Activity, callback: () -> Unit) {
        // The callback runs directly, with no permission check.
        callback()
    }

    fun loadNativeAd(activity: Activity, viewGroup: ViewGroup, delay: Int = 0, callback: (() -> Unit)? = null) {
        activity.loadGGNative(viewGroup, delay, callback)
    }

    fun setupView(activity: Activity, viewGroup: ViewGroup) {
        activity.loadGGNative(viewGroup)
    }

    fun loadInterstitial() {
    }

    fun bindClick(view: View, block: () -> Unit) {
        ViewClickBinder.bindClick(view, block)
    }

    fun requestPermissions(activity: FragmentActivity, permissions: Array<String>, type: Int, callback: () -> Unit) {
        activity.checkPermisssion(permissions, type, callback)
    }

    fun getStoragePermissions() = storagePermissions

    fun getCameraPermissions() = cameraPermissions

    fun getRequestCode() = requestCode

    fun checkStorageAccess(callback: () -> Unit) {
        // The package-qualified name is required here; a bare call would resolve to this member
        // itself and recurse.
        app.common.util.checkStorageAccess(callback)
    }

    fun showToast(message: String) {
        ToastUtils.showToast(message)
    }
}
