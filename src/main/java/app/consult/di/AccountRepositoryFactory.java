package app.consult.di;

import com.priridex.droid.account.utils.AccountUtils;

import g.b.a.j.k.j_2;

import h.d.d;
import h.d.h_2;

import javax.inject.Provider;

/**
 * Nothing is cached here: each get() reads the provider afresh and asks ConsultModule again.
 */
public final class AccountRepositoryFactory implements d<j_2> {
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
        h_2.e(headers);
        return headers;
    }
}
