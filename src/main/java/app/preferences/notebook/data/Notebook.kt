/*
 * A notebook entry; Gson stores fields by name, so renaming breaks saved lists.
 */
package app.preferences.notebook.data

class Notebook(
var id: Int = 0,

var dateParts: IntArray? = null,

var title: String? = "",

var subtitle: String? = "",

var content: String? = "",

/**
 * 是否选中
 */
var isSelected: Boolean = false,

var isEnabled: Boolean = false)
