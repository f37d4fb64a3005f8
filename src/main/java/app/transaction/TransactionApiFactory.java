package app.transaction;

import com.priridex.droid.transactions.data.network.TransactionApi;

import app.transaction.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a TransactionApi from the r.s supplied by the provider. Each get() reads the provider
 * again, so reuse depends on its scoping.
 */
public final class TransactionApiFactory implements Factory<TransactionApi> {
    public final Provider<r.s> httpClientProvider;

    public TransactionApiFactory(Provider<r.s> httpClientProvider) {
        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public TransactionApi get() {
        return provideTransactionApi(httpClientProvider.get());
    }

    public static TransactionApiFactory create(Provider<r.s> httpClientProvider) {
        return new TransactionApiFactory(httpClientProvider);
    }

    /**
     * Throws if the provider method returns null.
     */
    public static TransactionApi provideTransactionApi(r.s httpClient) {
        return Preconditions.checkNotNullFromProvides(TransactionProviders.getTransactionApi(
                        httpClient));
    }
}
