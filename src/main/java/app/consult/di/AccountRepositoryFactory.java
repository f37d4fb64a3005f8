package app.consult.di;

import com.priridex.droid.account.utils.AccountUtils;

import g.b.a.j.k.j_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Nothing is cached here: each get() reads the provider afresh and asks ConsultModule again.
 */
public final class AccountRepositoryFactory implements Factory<j_2> {
    @Override
    public j_2 get() {
        return provideAccountRepository(accountUtilsProvider.get());
    }

    private final Provider<AccountUtils> accountUtilsProvider;

    public AccountRepositoryFactory(Provider<AccountUtils> accountUtilsProvider) {
        this.accountUtilsProvider = accountUtilsProvider;
    }

    /**
     * Static, so callers already holding AccountUtils can skip the provider.
     */
    public static j_2 provideAccountRepository(AccountUtils accountUtils) {
        j_2 headers = ConsultModule.provideOnenessHeaders(accountUtils);
        Preconditions.checkNotNullFromProvides(headers);
        return headers;
    }
}
