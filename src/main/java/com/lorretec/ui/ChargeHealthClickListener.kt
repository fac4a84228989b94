package com.lorretec.ui

import android.content.Intent
import app.charging.history.ViewClickBinder
import app.common.util.PermissionUtils

// Opens the charge-health screen once the gate in runAfterInter lets it through.
class ChargeHealthClickListener(private val fragment: HomeFragment) : ViewClickBinder.OnClickListener {
    override fun onClick() {
        // requireActivity throws if the fragment is detached when clicked.
        PermissionUtils.runAfterInter(fragment.requireActivity()) {
            fragment.startActivity(Intent(fragment.requireActivity(), ChargeHealthActivity::class.java))
        }
    }
}
