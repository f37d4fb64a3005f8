/*
 * Shows a web settings page inside a WebView. It loads the page through a session URL, sending the
 * merged request and profile headers. Back presses step through the page history before the screen
 * closes. Files that the page offers are handed to the system DownloadManager and saved in the
 * public Downloads folder.
 */
package com.priridex.droid.transactions.settings

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.transactions.ui.toolbarHelper
import app.session2.HeaderProvider
import app.resources3.LayoutIds
import app.databinding2.AbstractWebViewBinding
import app.lead.links.PortalUrlBuilder as WebSessionUrlBuilder
import com.priridex.droid.common.databinding.extensions.setDataBindingLayout
import com.priridex.droid.common.ui.webview.WebViewHandler
import dagger.android.AndroidInjection
import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.inject.Inject

class CashlessSettingsActivity : AppCompatActivity() {

  @Inject lateinit var requestManager: HeaderProvider
  @Inject lateinit var downloadManager: DownloadManager
  @Inject lateinit var webViewHandler: WebViewHandler

  lateinit var binding: AbstractWebViewBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection must come before super.onCreate so the injected fields are set before any restored
    // state or fragments use them.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)

    binding = setDataBindingLayout(LayoutIds.activity_cashless_settings)

    toolbarHelper.setupToolbar("Cashless Settings")

    val webView = binding.webView

    webView.settings.javaScriptEnabled = true
    // A WebViewClient keeps link clicks inside this WebView instead of opening an external
    // browser.
    webView.webViewClient = SettingsWebViewClient()
    // profileHeaders go in last, so on a duplicate key the profile value wins; these headers are
    // sent only with this first load.
    val headers = requestManager.headers
    headers.putAll(requestManager.profileHeaders)

    webView.loadUrl(
      WebSessionUrlBuilder.buildCreateWebSessionUrl(
        "https://www.carely.example/partners/prime-online/mobile/cashless/settings"), headers)

    webView.setDownloadListener { url: String, agent: String?, contentDisposition: String?,
      type: String?, length: Long ->
      downloadFile(url, agent, contentDisposition, type, length)
    }
  }

  override fun onBackPressed() {
    if (binding.webView.canGoBack()) {
      binding.webView.goBack()
    } else {
      super.onBackPressed()
    }
  }

  /**
   * Of the download listener's arguments, only url and contentDisposition affect the request that
   * is built.
   */
  private fun downloadFile(
    url: String,
    agent: String?,
    contentDisposition: String?,
    type: String?,
    length: Long
  ) {
    val request = DownloadManager.Request(Uri.parse(url))
    // Takes the file name from the Content-Disposition header
    val pattern: Pattern = Pattern.compile(".+filename=\"(.+?)\".*")

    // With no Content-Disposition header there is nothing to match, and the fallback name is used.
    val matcher: Matcher? = if (contentDisposition != null) {
       pattern.matcher(contentDisposition)
    } else {
      null
    }

    // For example, 'attachment; filename="qr.png"' gives qr.png. The pattern needs at least one
    // character before filename, so a header that starts with filename= falls back to the default
    // name.
    val fileName  = if (matcher != null && matcher.find()) {
      matcher.group(1) ?: "carely_prime_cashless_qr"
    } else {
      "carely_prime_cashless_qr"
    }

    request.allowScanningByMediaScanner()
    // The notification stays visible while the download runs and after it finishes.
    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
    downloadManager.enqueue(request)
  }

  class SettingsWebViewClient : WebViewClient()

  companion object {
    @JvmStatic
    fun start(context: Context) {
      val intent = Intent(context, CashlessSettingsActivity::class.java)
      // NEW_TASK lets a non-Activity context, such as an application context, start this screen;
      // it replaces any other flags on the intent.
      intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
      context.startActivity(intent)
    }
  }
}
