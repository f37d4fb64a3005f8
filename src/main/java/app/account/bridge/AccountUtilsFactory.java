/*
 * Builds SubscriptionManagerImpl objects from an AccountUtils. get() draws a fresh AccountUtils
 * from the stored provider and passes it to newInstance, which calls the constructor with it.
 */
package app.account.bridge;

import com.priridex.droid.account.utils.AccountUtils;

import javax.inject.Provider;

public final class AccountUtilsFactory implements dagger.internal.Factory<SubscriptionManagerImpl> {
    public final Provider<AccountUtils> accountUtilsProvider;

    public AccountUtilsFactory(Provider<AccountUtils> accountUtilsProvider) {
        this.accountUtilsProvider = accountUtilsProvider;
    }

    public static AccountUtilsFactory create(Provider<AccountUtils> accountUtilsProvider) {
        return new AccountUtilsFactory(accountUtilsProvider);
    }

    public static SubscriptionManagerImpl newInstance(AccountUtils accountUtils) {
        return new SubscriptionManagerImpl(accountUtils);
    }

    @Override
    public SubscriptionManagerImpl get() {
        // Nothing is cached here, so each call yields a new SubscriptionManagerImpl.
        return newInstance(accountUtilsProvider.get());
    }
}
