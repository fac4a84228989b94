package com.syvira.dustbin

import app.charging.history.ClickBinder
import app.charging.history.Prefs
import app.common.util.PermissionUtils
import app.dustbin.ui.dialog.AdLoader
import app.dustbin.ui.ExitDialog
import app.dustbin.ui.QuitDialog

class OPWTIMJBZClosure(val fragment: DustbinFragment) : ClickBinder.Listener {

    override fun onClick() {
        PermissionUtils.runWithPermission(fragment.requireActivity()) {
            // Only offer to empty the bin when it holds something
            if (Prefs.getInt("dustbinCount", 0) > 0) {
                val dialog = ExitDialog(fragment.requireActivity())
                dialog.setListener(object : ExitDialog.Listener {
                    override fun onConfirm() {
                        PermissionUtils.runAfterInter(fragment.requireActivity()) {
                            Prefs.putInt("dustbinCount", 0)
                            AdLoader.loadInterstitial()
                            fragment.refresh()
                            QuitDialog(fragment.requireActivity()).show()
                        }
                    }
                })
                dialog.show()
            }
        }
    }
}
