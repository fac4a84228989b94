/*
 * Handles a tap by running inside PermissionUtils.runWithPermission and, when dustbinCount is
 * above zero, showing an ExitDialog. Its quit callback, inside runAfterInter, resets the count,
 * clears DustbinStore, calls loadInterstitial, refreshes the fragment and shows a QuitDialog.
 */
package com.syvira.dustbin

import app.charging.history.ViewClickBinder
import app.charging.history.Prefs
import app.common.util.PermissionUtils
import app.dustbin.ui.DustbinStore
import app.dustbin.ui.ExitDialog
import app.dustbin.ui.QuitDialog

class ClearDustbinClickListener(val fragment: DustbinFragment) : ViewClickBinder.OnClickListener {

    override fun onClick() {
        PermissionUtils.runWithPermission(fragment.requireActivity()) {
            // Only offer to empty the bin when it holds something
            if (Prefs.getInt("dustbinCount", 0) > 0) {
                val dialog = ExitDialog(fragment.requireActivity())
                dialog.listener = object : ExitDialog.OnQuitListener {
                    override fun onQuit() {
                        PermissionUtils.runAfterInter(fragment.requireActivity()) {
                            // The count is zeroed and the store cleared before updateViews, so the
                            // refresh runs only after both are emptied.
                            Prefs.putInt("dustbinCount", 0)
                            DustbinStore.clearAll()
                            PermissionUtils.loadInterstitial()
                            fragment.updateViews()
                            QuitDialog(fragment.requireActivity()).show()
                        }
                    }
                }
                // With a count of zero, the tap ends without any dialog.
                dialog.show()
            }
        }
    }
}
