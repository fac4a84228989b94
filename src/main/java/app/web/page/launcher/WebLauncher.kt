package app.web.page.launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.charging.history.Prefs
import app.web.WebActivity

/** Opens pages in the app's web page screen. */
object WebLauncher {

    /**
     * Opens [keyOrUrl] under [title]: a URL opens itself, any other text is the key under which the
     * splash stored the page's URL (e.g. "privacy_agreement"). [type] is the kind of page (1: an agreement);
     * every kind shows in the same screen.
     */
    fun open(context: Context, keyOrUrl: String, title: String, type: Int = 0) {
        val url = if (keyOrUrl.startsWith("http://") || keyOrUrl.startsWith("https://")) {
            keyOrUrl
        } else {
            // A key that was never stored gives an empty URL, and the screen then loads nothing.
            Prefs.getString(keyOrUrl)
        }
        val intent = Intent(context, WebActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        // Starting an activity from a context that is not an activity needs a new task.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
