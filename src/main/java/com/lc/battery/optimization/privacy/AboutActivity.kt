/*
 * Shows the activity_about layout and writes the app's version into tv_version with a V prefix, so
 * a versionName of 1.2 reads V1.2.
 */
package com.lc.battery.optimization.privacy

import android.os.Bundle
import android.widget.TextView
import app.charging.history.DeviceInfo
import com.lc.battery.optimization.R
import com.main.ui.base.BaseActivity

/**
 * About: the app's name and version.
 */
class AboutActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_version).text = "V" + DeviceInfo.versionName()
    }
}
