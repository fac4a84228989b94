/*
 * Shared zero-argument callback that returns Unit and does nothing.
 */
package com.garberia.uuudfa.callbacks

import kotlin.jvm.internal.Lambda

/**
 * Arity 0 passed to Lambda matches the function type.
 */
object NoOpTask : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // do nothing.
    }
}
