/*
 * Builds RequestHelperInterceptor objects. get() pulls a RequestHelper from the stored provider
 * and passes it to newInstance, which hands it to the interceptor's constructor.
 */
package app.account.bridge;

import app.session.RequestHelper;

import javax.inject.Provider;

public final class DependencyFactory implements dagger.internal.Factory<RequestHelperInterceptor> {
    public final Provider<RequestHelper> requestHelperProvider;

    public DependencyFactory(Provider<RequestHelper> requestHelperProvider) {
        this.requestHelperProvider = requestHelperProvider;
    }

    public static DependencyFactory create(Provider<RequestHelper> requestHelperProvider) {
        return new DependencyFactory(requestHelperProvider);
    }

    public static RequestHelperInterceptor newInstance(RequestHelper requestHelper) {
        return new RequestHelperInterceptor(requestHelper);
    }

    @Override
    public RequestHelperInterceptor get() {
        // Each call results in a new interceptor with a freshly fetched RequestHelper.
        return newInstance(requestHelperProvider.get());
    }
}
