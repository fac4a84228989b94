/*
 * Boolean settings in Prefs keyed by the receiver string; an unset key reads false.
 */
package app.common.util

import app.charging.history.Prefs

fun String.get(): Boolean = Prefs.getBoolean(this)

fun String.put(value: Boolean) = Prefs.put(this, value)
