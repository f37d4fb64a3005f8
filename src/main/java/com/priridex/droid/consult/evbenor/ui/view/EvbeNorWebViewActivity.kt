/*
 * Shows one web page in a WebView with load progress and an error message. onCreate injects the
 * handler and header provider, binds the views, sets the handler up with the WebView and this
 * activity, and registers it as a lifecycle observer. It then loads the "url" extra with the
 * provider's headers. The handler's callbacks drive the views: onPageStarted shows the progress
 * bar and hides the error, onPageFinished hides the progress bar, and both failure callbacks end
 * in onReceivedError. Back and the up arrow walk the WebView's history before the activity closes.
 */
package com.priridex.droid.consult.evbenor.ui.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.session2.HeaderProvider
import app.webview.PageLoadListener
import app.webview.UrlChangeListener
import com.priridex.droid.R
import com.priridex.droid.common.activity.BaseAppCompatActivity
import com.priridex.droid.common.ui.webview.WebViewHandler
import dagger.android.AndroidInjection

/**
 * Consult's web pages (prime online, the online-consultation guide, referrals): loads the url
 * with the signed-in user's request headers; the page's title becomes the screen's title.
 */
class EvbeNorWebViewActivity : BaseAppCompatActivity(), PageLoadListener, UrlChangeListener {

    lateinit var webViewHandler: WebViewHandler

    lateinit var repository: HeaderProvider

    private lateinit var webView: WebView
    private lateinit var progressBar: ProgressBar
    private lateinit var errorView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection fills the two lateinit fields; reading either before this call throws
        // UninitializedPropertyAccessException.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        webView = findViewById(R.id.web_view)
        progressBar = findViewById(R.id.progress_bar)
        errorView = findViewById(R.id.web_view_error)
        // Must follow the findViewById calls, since it takes the bound WebView.
        webViewHandler.setup(webView, this, this, this)
        lifecycle.addObserver(webViewHandler)

        val url = intent.getStringExtra(EXTRA_URL)
        // With no url (null or ""), nothing loads and the error text shows instead; errorCode 0
        // only fills the parameter, which onReceivedError does not read.
        if (url.isNullOrEmpty()) {
            onReceivedError(webView, 0, null, null)
            return
        }
        // The headers go only on this first request, as a new HashMap built from the provider's
        // map.
        webView.loadUrl(url, HashMap<String, String>(repository.headers))
    }

    override fun onPageStarted() {
        // Clears an error left from an earlier failed load when a new page starts.
        errorView.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        progressBar.visibility = View.GONE
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        progressBar.visibility = View.GONE
        errorView.setText(R.string.something_went_wrong)
        errorView.visibility = View.VISIBLE
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        // A status such as 404 is passed on, but onReceivedError ignores it, so every HTTP error
        // shows the same text.
        onReceivedError(view, errorResponse?.statusCode ?: 0, null, null)
    }

    override fun onUrlChanged(url: String?) {
        // Sets the screen's title to the new url string.
        title = url
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow goes through onBackPressed, so it too steps back in the page history first.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    companion object {
        const val EXTRA_URL = "url"

        /** The extras are passed on with the url, which is also put under "url". */
        fun start(context: Context, url: String?, extras: Bundle?) {
            val intent = Intent(context, EvbeNorWebViewActivity::class.java)
            extras?.let { intent.putExtras(it) }
            // Put after the extras, so a "url" key inside extras is overwritten; a null url
            // reaches onCreate as missing and shows the error.
            intent.putExtra(EXTRA_URL, url)
            context.startActivity(intent)
        }
    }
}
