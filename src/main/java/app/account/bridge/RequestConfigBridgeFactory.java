/*
 * Builds RequestConfigBridge objects. get() takes a RequestHelper from the stored provider and
 * passes it to newInstance, which calls the RequestConfigBridge constructor.
 */
package app.account.bridge;

import app.session.RequestHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestConfigBridgeFactory implements Factory<RequestConfigBridge> {
    public final Provider<RequestHelper> requestHelperProvider;

    public RequestConfigBridgeFactory(Provider<RequestHelper> requestHelperProvider) {
        this.requestHelperProvider = requestHelperProvider;
    }

    /**
     * Only stores the provider; it is not queried here.
     */
    public static RequestConfigBridgeFactory create(Provider<RequestHelper> requestHelperProvider) {
        return new RequestConfigBridgeFactory(requestHelperProvider);
    }

    public static RequestConfigBridge newInstance(RequestHelper requestHelper) {
        return new RequestConfigBridge(requestHelper);
    }

    @Override
    public RequestConfigBridge get() {
        // Every call queries the provider again and returns a new RequestConfigBridge.
        return newInstance(requestHelperProvider.get());
    }
}
