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
import app.view.dialog.ConfirmDialog
import com.sszxsd.ggffcd.OPWTIMIZG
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
    return permissions.all { hasPermission(it) }
}

/**
 * 检查单个权限
 */
fun hasPermission(permission: String): Boolean {
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) true
    else ContextCompat.checkSelfPermission(OPWTIMIZG.provider, permission) ==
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
    if (hasAllPermissions(*permissions)) {
        callback?.invoke()
    } else {
        val dialog = PermissionConfirmDialog(this, permissionType)
        dialog.setOnConfirmListener {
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
    if ( (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                        !Environment.isExternalStorageManager())) {
        ConfirmDialog.showMessage("无法使用文件权限")
    } else {
        callback?.invoke()
    }
}

fun isMobileNumber(mobiles: String): Boolean {
    return  try {
        Pattern.compile("^1[3-9]\\d{9}$").matcher(mobiles).matches()
    } catch (e: Exception) {
        false
    }
}
