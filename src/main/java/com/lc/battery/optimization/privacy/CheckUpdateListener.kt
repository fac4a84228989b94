package com.lc.battery.optimization.privacy

import app.charging.history.ViewClickBinder as ClickBinder
import app.common.util.DefaultMarker
import app.common.util.NotebookStore
import app.common.util.PrefsKt
import app.common.util.ToastUtils
import app.dialog.update.UpdateDialog
import app.net.api.ApiClient
import app.common.util.PermissionUtils
import com.renlalin.qisdzx.ConfigRequest
import com.renlalin.qisdzx.VersionInfo
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CheckUpdateListener(private val activity: AccountSettingsActivity) : ClickBinder.OnClickListener {

    override fun onClick() {
        PermissionUtils.runAfterInter(activity) {
            MobclickAgent.onEvent(activity, "jcgx")
            val configRequest = AtomicReference<ConfigRequest?>(ConfigRequest())
            configRequest.get()!!.appSource = "dcyhdr"
            configRequest.get()!!.channelName = DefaultMarker.channelName(activity)
            configRequest.get()!!.configKey = "version_message_info"
            activity.job = CoroutineScope(Dispatchers.Main).launch {
                try {
                    val response = ApiClient(2).getService().requestConfig(configRequest.get()!!)
                    val config = response.data
                    if (response.code == 200 && config != null && !config.configValue.isNullOrEmpty()) {
                        val versionInfo =
                            Gson().fromJson(config.configValue, VersionInfo::class.java)
                        if (config.status == 1) {
                            if (versionInfo != null && versionInfo.versionId != null) {
                                if (NotebookStore.isNewer(
                                        PrefsKt.versionName(),
                                        versionInfo.versionId!!
                                    )
                                ) {
                                    activity.sdkSession =
                                        UpdateDialog(
                                            activity,
                                            versionInfo.versionId!!,
                                            versionInfo.versionBody!!,
                                            versionInfo.downloadUrl!!,
                                            versionInfo.mustUpdate!!
                                        )
                                    val sdkSession = activity.sdkSession
                                    sdkSession!!.show()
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
                    ToastUtils.show("您已是最新版本")
                }
            }

        }
    }
}
