/*
 * Holds one stored entry: a numeric id and its text, which may be null.
 */
package app.dustbin.ui

class DustbinEntry(
    var id: Int = 0,
    var content: String? = ""
)
