/*
 * A WebViewClient that keeps navigation on an expected URL prefix and reports page events to a
 * PageLoadListener. matchesExpectedUrl decides whether a URL belongs to the page. Non-matching
 * links are opened in an external app, and a finished page that does not match is replaced by
 * loading errorUrl. Errors are forwarded only when the failing URL equals errorUrl. Callers set
 * expectedUrl, errorUrl, the listener and headers before loading.
 */
package app.webview;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class CustomWebViewClient extends WebViewClient {

    /**
     * Sent with every URL this client loads itself in shouldOverrideUrlLoading.
     */
    public Map<String, String> headers = new HashMap<>();
    public PageLoadListener listener;
    public String errorUrl;
    public String expectedUrl;

    public void setExpectedUrl(String expectedUrl) {
        this.expectedUrl = expectedUrl;
    }

    public void setListener(PageLoadListener listener) {
        this.listener = listener;
    }

    public void setErrorUrl(String url) {
        this.errorUrl = url;
    }

    private boolean matchesExpectedUrl(String url) {
        if (expectedUrl == null) {
            return false;
        }
        if (expectedUrl.isEmpty()) {
            return true;
        }
        int schemeEnd = url.indexOf("://");
        int authorityStart = schemeEnd < 0 ? 0 : schemeEnd + 3;
        int start = 0;
        if (!url.startsWith(expectedUrl)) {
            if (expectedUrl.contains("://") || schemeEnd < 0 || !url.startsWith(expectedUrl, authorityStart)) {
                return false;
            }
            start = authorityStart;
        }
        int end = start + expectedUrl.length();
        int pathStart = url.indexOf('/', authorityStart);
        if ((pathStart >= 0 && pathStart < end) || end == url.length()) {
            return true;
        }
        char next = url.charAt(end);
        return next == '/' || next == '?' || next == '#';
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Because && binds tighter than ||, the listener is notified when no expectedUrl is set or
        // when the URL matches; only a mismatch against a non-empty expectedUrl redirects to
        // errorUrl.
        if (!TextUtils.isEmpty(expectedUrl) && matchesExpectedUrl(url) || TextUtils.isEmpty(expectedUrl)) {
            if (listener != null) {
                listener.onPageFinished(view, url);
            }
        } else {
            view.stopLoading();
            view.loadUrl(errorUrl);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Unlike onPageFinished, a null or empty expectedUrl means neither super nor the listener
        // is called.
        if ((!TextUtils.isEmpty(expectedUrl) && matchesExpectedUrl(url))) {
            super.onPageStarted(view, url, favicon);
            if (listener != null) {
                listener.onPageStarted();
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (!TextUtils.isEmpty(errorUrl) && errorUrl.equals(failingUrl) && listener != null) {
            listener.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // Compares errorUrl with the full request URL.
        if (!TextUtils.isEmpty(errorUrl) && errorUrl.equals(request.getUrl().toString()) && listener != null) {
            listener.onReceivedHttpError(view, request, errorResponse);
        }
    }

    /**
     * Always returns true, so the WebView never handles navigation itself. A null expectedUrl
     * matches nothing, so every non-empty URL is then opened externally. Matching or empty URLs
     * are reloaded here with the headers.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!TextUtils.isEmpty(url) && !matchesExpectedUrl(url)) { // no match to base url, open externally
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } else {
            view.loadUrl(url, headers);
            return true;
        }
    }

}
