/*
 * Callback that receives a URL as a string.
 */
package app.webview;

public interface UrlChangeListener {
    void onUrlChanged(String url);
}
