package com.garberia.uuudfa.callbacks

object OPWTIMJCXClosure7 : Function0<Unit> {
    override fun invoke() = Unit
}
