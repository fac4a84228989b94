/*
 * A no-argument callback whose invoke does nothing and returns Unit.
 */
package com.garberia.uuudfa.callbacks

object PickerCallback : Function0<Unit> {
    override fun invoke() = Unit
}
