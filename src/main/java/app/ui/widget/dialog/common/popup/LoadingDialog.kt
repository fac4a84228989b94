/*
 * Abstract Dialog base whose subclasses must supply their own dismiss.
 */
package app.ui.widget.dialog.common.popup

import android.app.Dialog
import android.content.Context

abstract class LoadingDialog protected constructor() : Dialog(null as Context?) {
    abstract override fun dismiss()
}
