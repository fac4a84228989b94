/*
 * When invoked, asks WardrobeFragment to show a dialog for handler.view.
 */
package com.garberia.uuudfa.callbacks

class ClearCacheAction(private val handler: AddClothingClickListener) : () -> Unit {

    override fun invoke() {
        WardrobeFragment.showDialogOf(handler.view)
    }
}
