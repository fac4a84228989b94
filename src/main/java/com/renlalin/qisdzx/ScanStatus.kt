/*
 * Holds an optional label plus two flags, isComplete and isScan, both defaulting to true.
 */
package com.renlalin.qisdzx

data class ScanStatus(var label: String? = null,  var isComplete: Boolean = true ,var isScan: Boolean =true)
