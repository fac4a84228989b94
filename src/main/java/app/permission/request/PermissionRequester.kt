/*
 * Each subscription registers a one-shot launcher, shows the system prompt, and emits one result
 * before completing.
 */
package app.permission.request

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable

/**
 * 通过系统权限申请弹窗请求权限，结果合并为一个 [Permission]：全部授予时 granted 为 true
 */
class PermissionRequester(private val activity: FragmentActivity) {

    class Permission(val granted: Boolean)

    fun request(vararg permissions: String): Observable<Permission> = Observable.create { emitter ->
        var launcher: ActivityResultLauncher<Array<String>>? = null
        /**
         * Registered without a lifecycle owner, so the callback unregisters it by hand after the
         * single result.
         */
        launcher = activity.activityResultRegistry.register(
            "permission_request", ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            // When no permissions are passed, all() is true and the result reads as granted.
            emitter.onNext(Permission(permissions.all { result[it] == true }))
            emitter.onComplete()
        }
        launcher.launch(arrayOf(*permissions))
    }
}
