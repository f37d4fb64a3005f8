package com.priridex.droid.common.ui.webview

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.webview.PageLoadListener
import app.webview.UrlChangeListener
import app.webview.VideoChromeClient
import app.webview.WebNavigationClient
import javax.inject.Inject

/**
 * Sets up a screen's WebView (JavaScript and DOM storage on, links handled by
 * [WebNavigationClient], page titles and new windows by [VideoChromeClient]) and, once added as a
 * lifecycle observer, pauses, resumes and destroys it with the screen.
 */
class WebViewHandler @Inject constructor() : DefaultLifecycleObserver {

    private var webView: WebView? = null

    @SuppressLint("SetJavaScriptEnabled")
    fun setup(webView: WebView, context: Context, pageLoadListener: PageLoadListener,
              urlChangeListener: UrlChangeListener) {
        this.webView = webView
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebNavigationClient(context, webView, pageLoadListener)
        webView.webChromeClient = VideoChromeClient(urlChangeListener, null) { url ->
            openLink(context, url)
        }
    }

    /** A link that asks for a new window opens in the app that handles it, else in this view. */
    private fun openLink(context: Context, url: String?) {
        if (url.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            webView?.loadUrl(url)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        webView?.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        webView?.onPause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        webView?.destroy()
        webView = null
    }
}
