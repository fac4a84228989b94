package com.garberia.uuudfa.callbacks

import app.common.util.PermissionUtils.runAfterInter
import app.charging.history.ViewClickBinder as ClickBinding

class OPWTIMJCXClosure6(val fragment: WardrobeFragment) : ClickBinding.ViewClickBinder {
    override fun onActionClick() {
        runAfterInter(fragment.requireActivity(), OPWTIMJCXClosure6x1(this))
    }
}
