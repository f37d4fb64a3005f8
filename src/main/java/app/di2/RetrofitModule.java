package app.di2;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RetrofitModule implements h.d.d<r.s> {
    public final Provider<OkHttpClient> clientProvider;

    public RetrofitModule(Provider<OkHttpClient> clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static RetrofitModule create(Provider<OkHttpClient> clientProvider) {
        return new RetrofitModule(clientProvider);
    }

    /**
     * Each value is made by NetworkModule.createRetrofit from the client the provider returns at
     * call time.
     */
    public static r.s provideRetrofit(OkHttpClient client) {
        r.s retrofit = NetworkModule.createRetrofit(client);
        h.d.h_2.e(retrofit);
        return retrofit;
    }

    @Override
    public r.s get() {
        return provideRetrofit(clientProvider.get());
    }
}
