/*
 * Intercepts WebView navigation. PDF links and tel, mailto and geo URIs go to outside apps through
 * intents, and every other non-empty URL is loaded into the WebView explicitly. Page start, page
 * finish and the lost-connection error are forwarded to the PageLoadListener. The exception is a
 * finish on about:blank, which steps the WebView back instead. Both shouldOverrideUrlLoading
 * overloads route through shouldHandleUrl.
 */
package app.webview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class WebNavigationClient (val context: Context, val webView: WebView, val callbacks: PageLoadListener) : WebViewClient() {

    private fun launchIntent(intent: Intent) {
        // NEW_TASK allows starting from a context that may not be an Activity; assigning it
        // replaces any flags the intent already had.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No installed app handles this link, so it is left unopened.
        }
    }

    private fun shouldHandleUrl(view: WebView?, url: String): Boolean {
        // Checks run in order, so a URL ending in .pdf goes to the viewer first. That test is
        // case-sensitive and misses "a.pdf?x=1". Empty URLs return false, so the WebView loads
        // them itself.
        if (url.isNotEmpty()) {
            when {
                url.endsWith(".pdf") -> openPdf(url)
                url.startsWith("tel:", ignoreCase = true) -> openDialer(url)
                url.startsWith("mailto:", ignoreCase = true) -> openMailer(url)
                url.startsWith("geo:", ignoreCase = true) -> openMap(url)
                // any other link is loaded in this WebView
                else -> view?.loadUrl(url)
            }
            // The URL was handled here, so the WebView does not load it itself.
            return true
        }
        return false
    }

    private fun openDialer(url: String) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
        launchIntent(intent)
    }

    private fun openMailer(url: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
        launchIntent(intent)
    }

    private fun openMap(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        launchIntent(intent)
    }

    private fun openPdf(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(Uri.parse(url), "application/pdf")
        // The chooser, with an empty title, lets the user pick which app opens the PDF.
        launchIntent(Intent.createChooser(intent, ""))
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // about:blank is never reported to callbacks; the WebView steps back to the previous page
        // instead.
        if (url != null && url == "about:blank") {
            webView.goBack()
        } else {
            // Callback for handling any onPageFinished related state.
            callbacks.onPageFinished(view, url)
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Callback for handling any PageStarted related state.
        callbacks.onPageStarted()
    }

    override fun onReceivedError(view: WebView?,
                                 request: WebResourceRequest?,
                                 error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // Only the disconnected-network error is forwarded, with code 0 and an empty failing URL.
        if (error?.description == "net::ERR_INTERNET_DISCONNECTED") {
            callbacks.onReceivedError(view, 0, error.description as String, "")
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request produces the text "null", which is non-empty and so gets loaded.
        val url = request?.url.toString()
        return shouldHandleUrl(view, url)
    }

    @Deprecated(message = "Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return shouldHandleUrl(view, url ?: "")
    }
}
