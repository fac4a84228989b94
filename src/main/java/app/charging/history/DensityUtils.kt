package app.charging.history

import android.content.res.Resources

/**
 * The 0.5 rounds to the nearest pixel: 10dp at density 2.75 gives 27.5, which becomes 28.
 */
object DensityUtils {

    /** Pixels of [dp] density-independent pixels. */
    fun dp(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
