/*
 * Forwards a WebView's full-screen custom view requests and its default video poster lookup to the
 * CustomViewListener passed in at construction. Hiding calls the base WebChromeClient first and
 * then the listener; showing and the poster go straight to the listener, so the listener must not
 * be null.
 */
package app.dorreza.web;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;

public class DorrezaWebChromeClient extends WebChromeClient {
    public final CustomViewListener listener;

    public DorrezaWebChromeClient(CustomViewListener customViewListener) {
        this.listener = customViewListener;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        listener.showCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        listener.hideCustomView();
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        return listener.getDefaultPoster();
    }

    public interface CustomViewListener {
        void showCustomView(View view, CustomViewCallback callback);

        void hideCustomView();

        Bitmap getDefaultPoster();
    }
}
