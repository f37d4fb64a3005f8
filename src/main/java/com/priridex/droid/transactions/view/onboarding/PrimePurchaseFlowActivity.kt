/*
 * A screen that shows a web page from an intent extra inside a WebView, loaded with session and
 * profile headers. start() stores the URL in the intent. onCreate injects dependencies, builds a
 * toolbar with a call-support button, hands the WebView and one WebViewCallback to WebViewHandler,
 * and then loads the page if a URL was given. The callback shows and hides the progress view while
 * pages load and sets the toolbar title when the URL changes. Back presses step through the
 * WebView history before leaving the screen.
 */
package com.priridex.droid.transactions.view.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.priridex.droid.common.ui.ToolbarHelper.Companion.getToolbarHelper
import app.webview.PageLoadListener
import app.webview.UrlChangeListener
import app.session2.HeaderProvider
import com.priridex.droid.R
import app.databinding2.WebViewLayoutBinding
import app.lead.links.PortalUrlBuilder as WebUrlBuilder
import com.priridex.droid.common.databinding.extensions.setDataBindingLayout
import com.priridex.droid.common.ui.webview.WebViewHandler
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

@Suppress("TooManyFunctions")
class PrimePurchaseFlowActivity : DaggerAppCompatActivity(), HasAndroidInjector {

    @Inject
    lateinit var webViewHandler: WebViewHandler
    @Inject
    lateinit var requestManager: HeaderProvider

    private lateinit var binding: WebViewLayoutBinding
    private var url: String? = null

    companion object {
        fun start(
                context: Context,
                url: String?
        ) {
            val intent = Intent(context, PrimePurchaseFlowActivity::class.java)
            // This key must match the one read in onCreate; a null url is stored as is, and then
            // no page is loaded.
            intent.putExtra("bundle_extra_url", url)
            // NEW_TASK lets this be called with a non-Activity context, such as the application
            // context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    /**
     * The binding getter reads the activity's lateinit binding, so no callback may fire before
     * onCreate assigns it.
     */
    private inner class WebViewCallback : PageLoadListener, UrlChangeListener {

        private val binding: WebViewLayoutBinding
            get() {
                return this@PrimePurchaseFlowActivity.binding
            }

        override fun onPageStarted() {
            binding.progressBinding.root.visibility = View.VISIBLE
        }

        override fun onPageFinished(
                view: WebView?,
                url: String?
        ) {
            binding.progressBinding.root.visibility = View.GONE
        }

        override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
        ) {
            // do nothing
        }

        override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
        ) {
            // An HTTP error hides the spinner, while onReceivedError leaves it in whatever state
            // it is in.
            binding.progressBinding.root.visibility = View.GONE
        }

        override fun onUrlChanged(
                title: String?
        ) {
            // The title passed here becomes the toolbar title each time the URL changes.
            getToolbarHelper(this@PrimePurchaseFlowActivity).setupToolbar(title)
        }
    }

    internal class PageLoadClient : WebViewClient()

    private fun createWebViewCallback(): WebViewCallback {
        return WebViewCallback()
    }

    fun showCallSupport() {
        CallSupportBottomSheetFragment.newInstance().show(
                supportFragmentManager,
                CallSupportBottomSheetFragment::class.java.simpleName
        )
    }

    /**
     * If the WebView has a previous page, it goes back one page; only an empty history falls
     * through to the default back behaviour.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate so that webViewHandler and requestManager are set before
        // the code below uses them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = setDataBindingLayout(R.layout.activity_prime_purchase_flow)
        getToolbarHelper(this).setupToolbarWithButton(
                null,
                getString(R.string.call_support),
                { showCallSupport() },
                true
        )
        // One instance serves as both the page-load listener and the URL-change listener.
        val webViewCallback = createWebViewCallback()
        webViewHandler.setup(
                binding.webView,
                this, webViewCallback,
                webViewCallback
        )
        // The handler receives this activity's lifecycle events from here on.
        lifecycle.addObserver(webViewHandler)
        url = intent.extras?.getString("bundle_extra_url")
        // Without the extra, the WebView stays empty.
        url?.let { initWebView(it) }
    }

    private fun initWebView(
            page: String
    ) {
        // Configure related browser settings
        binding.webView.settings?.javaScriptEnabled = true
        binding.webView.webViewClient = PageLoadClient()
        val headersMap = requestManager.headers
        // Profile headers are merged into the header map, and a key found in both keeps the
        // profile value.
        headersMap.putAll(requestManager.profileHeaders)
        // The page is passed through buildCreateWebSessionUrl, and the result is loaded together
        // with the merged headers.
        val url = WebUrlBuilder.buildCreateWebSessionUrl(page)
        binding.webView.loadUrl(url, headersMap)
    }
}
