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
var selected: Boolean = false,

var enabled: Boolean = false)
