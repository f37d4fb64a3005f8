package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.account.bridge.RequestHelperInterceptor;
import app.network.inject.GlobalErrorInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The OkHttpClient is built from three interceptors. Every get() fetches each interceptor from its
 * provider and calls NetworkModule.provideHttpClient again.
 */
public final class HttpClientModule implements Factory<OkHttpClient> {
    public final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

    public final Provider<RequestHelperInterceptor> requestInterceptorProvider;

    public final Provider<GlobalErrorInterceptor> errorInterceptorProvider;

    public HttpClientModule(Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
            Provider<RequestHelperInterceptor> requestInterceptorProvider,
            Provider<GlobalErrorInterceptor> errorInterceptorProvider) {
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.requestInterceptorProvider = requestInterceptorProvider;
        this.errorInterceptorProvider = errorInterceptorProvider;
    }

    public static HttpClientModule create(Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
            Provider<RequestHelperInterceptor> requestInterceptorProvider,
            Provider<GlobalErrorInterceptor> errorInterceptorProvider) {
        return new HttpClientModule(loggingInterceptorProvider, requestInterceptorProvider,
                errorInterceptorProvider);
    }

    public static OkHttpClient provideClient(HttpLoggingInterceptor loggingInterceptor,
            RequestHelperInterceptor requestInterceptor, GlobalErrorInterceptor errorInterceptor) {
        // Argument order must match the parameters of provideHttpClient: logging, then request,
        // then error interceptor. Any ordering of the interceptors on the client is decided inside
        // that method.
        OkHttpClient client =
                NetworkModule.provideHttpClient(loggingInterceptor, requestInterceptor, errorInterceptor);
        Preconditions.checkNotNullFromProvides(client);
        return client;
    }

    @Override
    public OkHttpClient get() {
        return provideClient(loggingInterceptorProvider.get(), requestInterceptorProvider.get(),
                errorInterceptorProvider.get());
    }
}
