package app.evbenor.inject;

import com.priridex.droid.common.ui.webview.WebViewHandler;
import com.priridex.droid.consult.evbenor.ui.view.EvbeNorWebViewActivity;

import app.session2.HeaderProvider;

import dagger.MembersInjector;

/**
 * Writes the web view handler and header provider straight into the activity's fields, which stay
 * null until these run.
 */
public final class WebViewActivityMembersInjector implements MembersInjector<EvbeNorWebViewActivity> {
    public static void injectWebViewHandler(EvbeNorWebViewActivity instance,
                                            WebViewHandler webViewHandler) {
        instance.webViewHandler = webViewHandler;
    }

    public static void injectRepository(EvbeNorWebViewActivity instance, HeaderProvider repository) {
        instance.repository = repository;
    }
}
