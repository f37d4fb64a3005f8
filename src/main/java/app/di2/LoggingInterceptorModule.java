/*
 * Supplies the HttpLoggingInterceptor built by NetworkModule.provideLoggingInterceptor. The
 * factory itself is a single shared object reached through getInstance.
 */
package app.di2;

import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoggingInterceptorModule implements Factory<HttpLoggingInterceptor> {
    @Override
    public HttpLoggingInterceptor get() {
        // NetworkModule is called again each time, so whether one interceptor is reused is decided
        // inside that method.
        return provideLoggingInterceptor();
    }

    public static LoggingInterceptorModule getInstance() {
        return InstanceHolder.getInstance();
    }

    public static HttpLoggingInterceptor provideLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = NetworkModule.provideLoggingInterceptor();
        // Rejects a null interceptor with a NullPointerException.
        Preconditions.checkNotNullFromProvides(interceptor);
        return interceptor;
    }

    public static final class InstanceHolder {
        public static final LoggingInterceptorModule instance = new LoggingInterceptorModule();

        public static LoggingInterceptorModule getInstance() {
            return instance;
        }
    }
}
