/*
 * Flips the selected state of the iv_check button on the listener's activity and passes the new
 * state to LoadingDialog's shared instance.
 */
package com.calvetec.optimization.privacy

import android.widget.ImageButton
import app.core.settings.LoadingDialog
import com.lc.battery.optimization.R

class CheckboxAction(private val listener: CheckboxClickListener) : () -> Unit {
    override fun invoke() {
        val activity = listener.activity
        // Toggle the check box and store its new state
        val value = activity.findViewById<ImageButton>(R.id.iv_check).isSelected
        activity.findViewById<ImageButton>(R.id.iv_check).isSelected = !value
        // The flag is read back after the write, so an unchecked box stores true and a checked one
        // stores false.
        LoadingDialog.getInstance().setPrivacyChecked(activity.findViewById<ImageButton>(R.id.iv_check).isSelected)
    }
}
