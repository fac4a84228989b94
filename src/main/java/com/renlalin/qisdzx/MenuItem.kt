/*
 * Pairs an optional text label with an optional Int icon, both defaulting to null.
 */
package com.renlalin.qisdzx

data class MenuItem(var label: String? = null,  var icon: Int? = null)
