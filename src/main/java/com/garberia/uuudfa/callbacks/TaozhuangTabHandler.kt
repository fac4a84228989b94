/*
 * On click, hands TaozhuangTabAction to runAfterInter with the fragment's activity; the fragment
 * must be attached.
 */
package com.garberia.uuudfa.callbacks

import app.common.util.PermissionUtils.runAfterInter
import app.charging.history.ViewClickBinder

class TaozhuangTabHandler(val fragment: WardrobeFragment) : ViewClickBinder {
    override fun onActionClick() {
        runAfterInter(fragment.requireActivity(), TaozhuangTabAction(this))
    }
}
