/*
 * Reports each finished page to a PageFinishedListener after the base WebViewClient has handled
 * it, and claims every URL loading request as handled.
 */
package app.dorreza.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DorrezaWebViewClient extends WebViewClient {
    public final PageFinishedListener listener;

    public DorrezaWebViewClient(PageFinishedListener pageFinishedListener) {
        this.listener = pageFinishedListener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        listener.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true for every URL stops the WebView from loading links on its own.
        return true;
    }

    public interface PageFinishedListener {
        void onPageFinished(WebView view, String url);
    }
}
