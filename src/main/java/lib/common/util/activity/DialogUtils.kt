package lib.common.util.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import java.io.Serializable

/**
 * Starts an activity with the given extras.
 */
object DialogUtils {

    fun startActivity(context: Context, cls: Class<out Activity>, vararg params: Pair<String, Any?>) {
        val intent = Intent(context, cls)
        // A Bundle keeps each value as it is, so an Int is read back with getIntExtra, a String with getStringExtra
        params.forEach {
            val value = it.second
            // Values that are neither Parcelable nor Serializable fail this cast with
            // ClassCastException; null goes in as a null Serializable.
            if (value is Parcelable) intent.putExtra(it.first, value) else intent.putExtra(it.first, value as Serializable?)
        }
        context.startActivity(intent)
    }
}
