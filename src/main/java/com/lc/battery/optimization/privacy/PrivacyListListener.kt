package com.lc.battery.optimization.privacy

import app.common.util.ClickBinder
import app.common.util.PermissionUtils
import app.web.agreement.dialog.AgreementDialog

class PrivacyListListener(private val activity: AccountSettingsActivity) : ClickBinder.OnClickListener {

    override fun onClick() {
        PermissionUtils.runAfterInter(activity) {
            AgreementDialog.show(
                activity,
                "detailed_list_agreement",
                "收集个人信息明示清单"
            )
        }
    }
}
