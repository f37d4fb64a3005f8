/*
 * Shows WebView full-screen custom views by hiding the main layout and toolbar and putting the
 * view into an overlay frame. It also forwards page titles and new-window requests to callbacks.
 * onShowCustomView stores the view and its callback. onHideCustomView restores the layouts and
 * clears the stored view, and dismissCustomView uses that state to report whether anything was
 * showing.
 */
package app.webview

import android.os.Message
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

class VideoChromeClient (private val webViewCallbacks: UrlChangeListener,
                                  private var layouts: WebViewVideoLayouts?,
                                  val deepLinkHandler: (String?) -> Unit) : WebChromeClient() {

    private var customView: View? = null
    /**
     * Set only in onShowCustomView and read only while customView is non-null, so it has always
     * been assigned when used.
     */
    private lateinit var customCallbacks: CustomViewCallback

    /**
     * Returns true and hides the view if one was showing; otherwise returns false and changes
     * nothing.
     */
    internal fun dismissCustomView(): Boolean {
        val present = customView != null
        if (customView != null) {
            onHideCustomView()
        }
        return present
    }

    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean,
                                resultMsg: Message?): Boolean {
        // The URL comes from the hit test of the last touch and may be null. Returning false tells
        // WebView no new window was created.
        val result = view?.hitTestResult
        val url = result?.extra
        deepLinkHandler.invoke(url)
        return false
    }

    override fun onHideCustomView() {
        super.onHideCustomView()

        if (customView == null) {
            // no custom view is showing
        } else {
            // Layouts are restored only when supplied, but the callback is notified and the view
            // cleared either way.
            layouts?.apply {
                frameOverlay.visibility = View.GONE
                mainLayout.visibility = View.VISIBLE
                toolbar.visibility = View.VISIBLE
                frameOverlay.removeView(customView)
            }
            customView?.visibility = View.GONE
            customCallbacks.onCustomViewHidden()
            customView = null
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        // Reports the page title, empty when null, through onUrlChanged.
        webViewCallbacks.onUrlChanged(title?:"")
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback) {
        super.onShowCustomView(view, callback)
        // Only one custom view at a time: a second request is refused by telling its callback the
        // view is already hidden.
        if (customView != null) {
            callback.onCustomViewHidden()
            return
        }

        if (view == null) return

        customView = view
        layouts?.apply {
            frameOverlay.visibility = View.VISIBLE
            mainLayout.visibility = View.GONE
            toolbar.visibility = View.GONE
            frameOverlay.addView(view)
        }
        customCallbacks = callback
    }
}
