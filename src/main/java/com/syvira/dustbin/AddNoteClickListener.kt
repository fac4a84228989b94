/*
 * Handles a tap by running inside PermissionUtils.runWithPermission and opening a DustbinDialog.
 * On confirm, inside runAfterInter, it adds one to the stored dustbinCount and refreshes the
 * fragment, or shows a toast once the cap is reached.
 */
package com.syvira.dustbin

import app.charging.history.ViewClickBinder
import app.charging.history.Prefs
import app.charging.history.ToastUtils
import app.common.util.PermissionUtils
import app.dustbin.ui.DustbinDialog

class AddNoteClickListener(val fragment: DustbinFragment) : ViewClickBinder.OnClickListener {

    override fun onClick() {
        PermissionUtils.runWithPermission(fragment.requireActivity()) {
            val dialog = DustbinDialog(fragment.requireActivity())
            dialog.setOnConfirmListener(object : DustbinDialog.Listener {
                override fun onClick() {
                    PermissionUtils.runAfterInter(fragment.requireActivity()) {
                        // The bin holds at most 1000 paper balls
                        if (Prefs.getInt("dustbinCount", 0) < 1000) {
                            // The count is read again here instead of reusing the checked value.
                            // For example, 999 passes the check and becomes 1000, so every later
                            // confirm takes the toast branch.
                            Prefs.putInt("dustbinCount", Prefs.getInt("dustbinCount", 0) + 1)
                            fragment.updateViews()
                        } else {
                            ToastUtils.showToast("最多支持丢入1000个纸团")
                        }
                    }
                }
            })
            dialog.show()
        }
    }
}
