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
    public final Provider<retrofit2.Retrofit> retrofitProvider;

    public TransactionApiFactory(Provider<retrofit2.Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public TransactionApi get() {
        return provideTransactionApi(retrofitProvider.get());
    }

    public static TransactionApiFactory create(Provider<retrofit2.Retrofit> retrofitProvider) {
        return new TransactionApiFactory(retrofitProvider);
    }

    /**
     * Throws if the provider method returns null.
     */
    public static TransactionApi provideTransactionApi(retrofit2.Retrofit httpClient) {
        return Preconditions.checkNotNullFromProvides(TransactionProviders.getTransactionApi(
                        httpClient));
    }
}
