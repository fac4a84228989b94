/*
 * Callback that delivers a single string result to its caller.
 */
package app.preferences.notebook.data

interface StringCallback {
    fun onResult(result: String)
}
