/*
 * Shows a campaign budget top-up page inside the app. start packs the title, URL and headers into
 * an Intent and launches this screen for a result. onCreate unpacks them, wires the WebView
 * through the injected WebViewHandler and loads the URL. The progress bar shows when a page starts
 * and hides when the page finishes or any error arrives.
 */
package com.priridex.droid.transactions.view.dashboard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.webview.PageLoadListener
import app.webview.UrlChangeListener
import com.priridex.droid.R
import com.priridex.droid.common.ui.webview.WebViewHandler
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Adds budget to a campaign on the web: opens the top-up page it is given, with the profile
 * headers, under the given title. The dashboard reloads its data when this screen returns.
 */
class AddBudgetActivity : AppCompatActivity(), PageLoadListener, UrlChangeListener {

    @Inject
    lateinit var webViewHandler: WebViewHandler

    private lateinit var webView: WebView
    private lateinit var progress: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dagger assigns webViewHandler here; reading that lateinit property before this line
        // would throw.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_budget)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = intent.getStringExtra(EXTRA_TITLE)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        progress = findViewById(R.id.progress_bar)
        webView = findViewById(R.id.web_view)
        // This activity fills the last three parameters, and its listener overrides below are how
        // page events reach the progress bar.
        webViewHandler.setup(webView, this, this, this)
        // From here on, the handler receives each of this activity's lifecycle events.
        lifecycle.addObserver(webViewHandler)

        @Suppress("UNCHECKED_CAST")
        val headers = intent.getSerializableExtra(EXTRA_HEADERS) as? HashMap<String, String> ?: hashMapOf()
        // Without a URL extra, nothing is loaded and the web view stays blank.
        intent.getStringExtra(EXTRA_URL)?.let { webView.loadUrl(it, headers) }
    }

    override fun onBackPressed() {
        // Back steps through the page's history before leaving the screen.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onPageStarted() {
        progress.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        progress.visibility = View.GONE
    }

    /**
     * Both error callbacks also hide the progress bar, so a failed load does not leave it
     * spinning.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        progress.visibility = View.GONE
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        progress.visibility = View.GONE
    }

    /**
     * URL changes need no handling on this screen.
     */
    override fun onUrlChanged(url: String?) {
    }

    companion object {
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_URL = "extra_url"
        private const val EXTRA_HEADERS = "extra_headers"

        /**
         * The caller's onActivityResult receives requestCode when this screen closes. This
         * activity never calls setResult, so the result code is the default, canceled.
         */
        fun start(
            activity: Activity,
            title: String,
            url: String,
            requestCode: Int,
            headers: HashMap<String, String>
        ) {
            // HashMap is Serializable, so the headers travel as a Serializable extra, which
            // onCreate casts back.
            val intent = Intent(activity, AddBudgetActivity::class.java)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_HEADERS, headers)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
