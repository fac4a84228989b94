/*
 * Forwards a resource id to ImageView.setImageResource, nothing more.
 */
package media.image.util

import android.widget.ImageView

object ImageHelper {

    fun setImageResource(imageView: ImageView, res: Int) {
        imageView.setImageResource(res)
    }
}
