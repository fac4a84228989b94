package com.garberia.uuudfa.callbacks

import app.util.core.runAfterInter
import app.view.click.ClickBinding

class OPWTIMJCXClosure6(val fragment: WardrobeFragment) : ClickBinding.ViewClickBinder {
    override fun onActionClick() {
        runAfterInter(fragment.requireActivity(), OPWTIMJCXClosure6x1(this))
    }
}
