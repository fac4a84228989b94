/*
 * Reads device and package facts: the parameterless methods go through the application in
 * App.provider, and the channel goes through the given context.
 */
package app.charging.history

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import com.base.app.App

/**
 * 设备与应用信息：厂商、设备标识、版本名和渠道
 */
object DeviceInfo {
    fun getManufacturer(): String = Build.MANUFACTURER

    /**
     * A missing ANDROID_ID becomes an empty string.
     */
    fun getUniqueDeviceId(): String =
        Settings.Secure.getString(App.provider.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /**
     * Looks up this app's own package; a missing version name becomes an empty string.
     */
    fun versionName(): String =
        App.provider.packageManager.getPackageInfo(App.provider.packageName, 0).versionName ?: ""

    /**
     * 渠道名取自清单的 meta-data "CHANNEL"，未配置时为 "default"
     */
    fun getChannel(context: Context): String =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("CHANNEL") ?: "default"

    fun channelName(context: Context): String = getChannel(context)
}
