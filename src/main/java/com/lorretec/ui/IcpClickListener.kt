package com.lorretec.ui

import app.charging.history.ViewClickBinder
import app.common.util.PermissionUtils
import app.web.page.launcher.WebLauncher

// Opens the public ICP filing lookup page once the gate in runAfterInter lets it through.
class IcpClickListener(private val fragment: HomeFragment) : ViewClickBinder.OnClickListener {
    override fun onClick() {
        // The page title is passed as the second argument, shown while the public ICP lookup
        // loads.
        PermissionUtils.runAfterInter(fragment.requireActivity()) {
            WebLauncher.open(fragment.requireActivity(), "https://beian.miit.gov.cn/#/Integrated/recordQuery", "ICP/IP地址/域名信息备案管理系统")
        }
    }
}
