package com.garberia.uuudfa.callbacks

class ClearCacheAction(private val handler: ClearCacheHandler) : () -> Unit {

    override fun invoke() {
        WardrobeFragment.showDialogOf(handler.view)
    }
}
