package app.charging.history

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Sets a view's text color or background from resources.
 */
object ViewStyler {

    fun setTextColorRes(textView: TextView, colorRes: Int) {
        // colorRes is a color resource id, not a color. The color is looked up through the view's
        // context.
        textView.setTextColor(ContextCompat.getColor(textView.context, colorRes))
    }

    fun setBackgroundRes(view: View, res: Int) {
        view.setBackgroundResource(res)
    }
}
