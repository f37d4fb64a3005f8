/*
 * Fills two fields of a purchase-flow activity: a HeaderProvider, stored in requestManager, and a
 * WebViewHandler. injectMembers fetches one value from each provider in that order and routes it
 * through a static setter. The setters can also be called directly with ready values, without
 * using the providers.
 */
package app.onboarding.injection;

import com.priridex.droid.common.ui.webview.WebViewHandler;
import com.priridex.droid.transactions.view.onboarding.PrimePurchaseFlowActivity;

import app.session2.HeaderProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Members injector implementation to inject dependencies in {@link PrimePurchaseFlowActivity}
 */

public final class PrimePurchaseFlowActivityInjector implements MembersInjector<PrimePurchaseFlowActivity> {
    private final Provider<HeaderProvider> requestManagerProvider;
    private final Provider<WebViewHandler> webViewHandlerProvider;

    public PrimePurchaseFlowActivityInjector(Provider<HeaderProvider> requestManagerProvider, Provider<WebViewHandler> webViewHandlerProvider) {
        this.requestManagerProvider = requestManagerProvider;
        this.webViewHandlerProvider = webViewHandlerProvider;
    }

    @Override
    public void injectMembers(PrimePurchaseFlowActivity instance) {
        // The setter is named injectSessionHolder, but it fills the activity's requestManager
        // field.
        injectSessionHolder(instance, requestManagerProvider.get());
        injectWebViewHandler(instance, webViewHandlerProvider.get());
    }

    public static void injectSessionHolder(
            PrimePurchaseFlowActivity instance,
            HeaderProvider requestManager) {
        instance.requestManager = requestManager;
    }


    public static void injectWebViewHandler(
            PrimePurchaseFlowActivity instance,
            WebViewHandler webViewHandler) {
        instance.webViewHandler = webViewHandler;
    }
}
