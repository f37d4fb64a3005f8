package app.transaction;

import com.priridex.droid.transactions.data.network.TransactionApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a TransactionApi from the Retrofit supplied by the provider. Each get() reads the provider
 * again, so reuse depends on its scoping.
 */
public final class TransactionApiFactory implements Factory<TransactionApi> {
    public final Provider<retrofit2.Retrofit> httpClientProvider;

    public TransactionApiFactory(Provider<retrofit2.Retrofit> httpClientProvider) {
        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public TransactionApi get() {
        return provideTransactionApi(httpClientProvider.get());
    }

    public static TransactionApiFactory create(Provider<retrofit2.Retrofit> httpClientProvider) {
        return new TransactionApiFactory(httpClientProvider);
    }

    /**
     * Throws if the provider method returns null.
     */
    public static TransactionApi provideTransactionApi(retrofit2.Retrofit httpClient) {
        return Preconditions.checkNotNullFromProvides(TransactionProviders.getTransactionApi(
                        httpClient));
    }
}
