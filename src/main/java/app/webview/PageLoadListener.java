/*
 * Callbacks from CustomWebViewClient for page start and finish and for errors whose URL equals its
 * error URL.
 */
package app.webview;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public interface PageLoadListener {

    void onPageStarted();

    void onPageFinished(WebView view, String url);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse);

}
