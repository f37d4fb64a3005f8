/*
 * Supplies Glide LazyHeaders to Dagger. get() takes an AccountUtils from its provider on each call
 * and passes it to the static provideAccountRepository, which builds the headers through
 * ConsultModule.provideOnenessHeaders.
 */
package app.consult.di;

import com.priridex.droid.account.utils.AccountUtils;

import com.bumptech.glide.load.model.LazyHeaders;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountRepositoryFactory implements Factory<LazyHeaders> {
    @Override
    public LazyHeaders get() {
        return provideAccountRepository(accountUtilsProvider.get());
    }

    private final Provider<AccountUtils> accountUtilsProvider;

    public AccountRepositoryFactory(Provider<AccountUtils> accountUtilsProvider) {
        this.accountUtilsProvider = accountUtilsProvider;
    }

    public static LazyHeaders provideAccountRepository(AccountUtils accountUtils) {
        LazyHeaders headers = ConsultModule.provideOnenessHeaders(accountUtils);
        // Throws when the module method returns null, so get() never hands out null headers.
        Preconditions.checkNotNullFromProvides(headers);
        return headers;
    }
}
