/*
 * Checks the server for a newer app version when clicked. Inside the runAfterInter callback it
 * logs an event, requests the version config, and parses its JSON value into VersionInfo on a
 * main-thread coroutine. An enabled entry naming a newer version than the installed one opens an
 * UpdateDialog kept on the activity. Most other replies show an up-to-date toast, and exceptions
 * show a failure toast.
 */
package com.lc.battery.optimization.privacy

import app.charging.history.DeviceInfo
import app.charging.history.ViewClickBinder
import app.common.util.ToastUtils
import app.common.util.VersionUtils
import app.dialog.update.UpdateDialog
import app.net.api.ApiClient
import app.common.util.PermissionUtils
import com.renlalin.qisdzx.ConfigRequest
import com.renlalin.qisdzx.VersionInfo
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CheckUpdateListener(private val activity: AccountSettingsActivity) : ViewClickBinder.OnClickListener {

    override fun onClick() {
        PermissionUtils.runAfterInter(activity) {
            MobclickAgent.onEvent(activity, "jcgx")
            val configRequest = ConfigRequest()
            configRequest.appSource = "dcyhdr"
            configRequest.channelName = DeviceInfo.channelName(activity)
            configRequest.configKey = "version_message_info"
            // The launched Job is assigned to activity.job, so the activity holds the handle of
            // the latest request and a later click overwrites it.
            activity.job = CoroutineScope(Dispatchers.Main).launch {
                try {
                    val response = ApiClient(2).getService().requestConfig(configRequest)
                    val config = response.data
                    // A non-200 code, null data, or a null or empty config value all fall to the
                    // up-to-date toast without any parsing.
                    if (response.code == 200 && config != null && !config.configValue.isNullOrEmpty()) {
                        val versionInfo =
                            Gson().fromJson(config.configValue, VersionInfo::class.java)
                        if (config.status == 1) {
                            // When status is 1 but the parsed object or its versionId is null,
                            // neither a dialog nor a toast is shown.
                            if (versionInfo != null && versionInfo.versionId != null) {
                                if (VersionUtils.isNewer(
                                        DeviceInfo.versionName(),
                                        versionInfo.versionId!!
                                    )
                                ) {
                                    // The !! assertions throw on a missing body, URL or mustUpdate
                                    // flag, and the catch below turns that into the failure toast.
                                    activity.updateDialog =
                                        UpdateDialog(
                                            activity,
                                            versionInfo.versionId!!,
                                            versionInfo.versionBody!!,
                                            versionInfo.downloadUrl!!,
                                            versionInfo.mustUpdate!!
                                        )
                                    activity.updateDialog!!.show()
                                } else {
                                    ToastUtils.show("您已是最新版本")
                                }
                            }
                        } else {
                            ToastUtils.show("您已是最新版本")
                        }
                    } else {
                        ToastUtils.show("您已是最新版本")
                    }
                } catch (e: Exception) {
                    ToastUtils.show("检查更新失败，请稍后重试")
                }
            }

        }
    }
}
