/*
 * True for null or zero-length text; text of only spaces counts as text.
 */
package app.charging.history

object StringHelper {

    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
}
