package app.onboarding.injection;

import com.priridex.droid.common.ui.webview.WebViewHandler;
import com.priridex.droid.transactions.view.onboarding.PrimePurchaseFlowActivity;

import app.session2.HeaderProvider;

import h.b;

/**
 * Members injector implementation to inject dependencies in {@link PrimePurchaseFlowActivity}
 */

public final class PrimePurchaseFlowActivityInjector implements b<PrimePurchaseFlowActivity> {

    /**
     * HeaderProvider is stored eagerly, not behind Lazy, in the field requestManager.
     */
    public static void injectSessionHolder(
            PrimePurchaseFlowActivity instance,
            HeaderProvider requestManager) {
        instance.requestManager = requestManager;
    }


    /**
     * Sets webViewHandler only. This injector sets no view model factory.
     */
    public static void injectWebViewHandler(
            PrimePurchaseFlowActivity instance,
            WebViewHandler webViewHandler) {
        instance.webViewHandler = webViewHandler;
    }
}
