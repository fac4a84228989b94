/*
 * Opens a web page through WebLauncher.open, using the listener's activity as context and passing
 * a fixed address with a title.
 */
package com.calvetec.optimization.privacy

import app.web.page.launcher.WebLauncher

class PolicyAction(private val listener: PolicyClickListener) : () -> Unit {
    override fun invoke() {
        val activity = listener.activity
        WebLauncher.open(activity, "https://beian.miit.gov.cn/#/Integrated/recordQuery", "ICP/IP地址/域名信息备案管理系统")
    }
}
