package app.web

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.lc.battery.optimization.R
import com.main.ui.base.BaseActivity

/** Shows the web page at the `url` extra under the `title` extra (opened through WebLauncher). */
class WebActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_web

    override fun initView(savedInstanceState: Bundle?) {
        // A missing title extra shows an empty title.
        findViewById<TextView>(R.id.tv_web_title).text = intent.getStringExtra("title")
        val webView = findViewById<WebView>(R.id.web_view)
        webView.settings.javaScriptEnabled = true
        // Links open in this screen rather than in a browser
        webView.webViewClient = WebViewClient()
        val url = intent.getStringExtra("url")
        // A missing or empty url extra leaves the page blank.
        if (!url.isNullOrEmpty()) webView.loadUrl(url)
    }
}
