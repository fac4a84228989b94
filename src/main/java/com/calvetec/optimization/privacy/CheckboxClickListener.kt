/*
 * Handles taps on the privacy check box by giving PermissionUtils.runAfterInter a new
 * CheckboxAction that points back to this listener.
 */
package com.calvetec.optimization.privacy

import android.widget.ImageButton
import app.common.util.PermissionUtils
import com.lc.battery.optimization.privacy.AccountSettingsActivity

class CheckboxClickListener(val activity: AccountSettingsActivity) : (ImageButton) -> Unit {
    /**
     * Implementing the function type lets this object be passed wherever an (ImageButton) -> Unit
     * is expected.
     */
    override fun invoke(v: ImageButton) {
        onCheckClicked(v)
    }

    fun onCheckClicked(checkButton: ImageButton) {
        PermissionUtils.runAfterInter(activity, CheckboxAction(this))
    }
}
