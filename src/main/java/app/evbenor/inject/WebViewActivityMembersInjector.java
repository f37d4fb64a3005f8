/*
 * Dagger MembersInjector for EvbeNorWebViewActivity that sets its webViewHandler and repository
 * fields from two Providers. injectMembers resolves each provider and delegates to a static
 * setter, which can also be called on its own to set one field.
 */
package app.evbenor.inject;

import com.priridex.droid.common.ui.webview.WebViewHandler;
import com.priridex.droid.consult.evbenor.ui.view.EvbeNorWebViewActivity;

import app.session2.HeaderProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewActivityMembersInjector implements MembersInjector<EvbeNorWebViewActivity> {
    private final Provider<WebViewHandler> webViewHandlerProvider;

    private final Provider<HeaderProvider> repositoryProvider;

    public WebViewActivityMembersInjector(Provider<WebViewHandler> webViewHandlerProvider,
            Provider<HeaderProvider> repositoryProvider) {
        this.webViewHandlerProvider = webViewHandlerProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static WebViewActivityMembersInjector create(Provider<WebViewHandler> webViewHandlerProvider,
            Provider<HeaderProvider> repositoryProvider) {
        return new WebViewActivityMembersInjector(webViewHandlerProvider, repositoryProvider);
    }

    /**
     * The handler is set before the repository. Each provider is asked for a value on every call,
     * so injecting the same activity twice replaces both fields.
     */
    @Override
    public void injectMembers(EvbeNorWebViewActivity instance) {
        injectWebViewHandler(instance, webViewHandlerProvider.get());
        injectRepository(instance, repositoryProvider.get());
    }

    public static void injectWebViewHandler(EvbeNorWebViewActivity instance,
                                            WebViewHandler webViewHandler) {
        instance.webViewHandler = webViewHandler;
    }

    /**
     * Stores the HeaderProvider in the activity's field named repository, with no null check.
     */
    public static void injectRepository(EvbeNorWebViewActivity instance, HeaderProvider repository) {
        instance.repository = repository;
    }
}
