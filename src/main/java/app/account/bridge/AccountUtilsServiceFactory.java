/*
 * Builds ToolTipPrefsImpl objects. get() takes an AccountUtils from the stored provider and hands
 * it to the static newInstance, which callers already holding an AccountUtils can also use
 * directly.
 */
package app.account.bridge;

import com.priridex.droid.account.utils.AccountUtils;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AccountUtilsServiceFactory implements Factory<ToolTipPrefsImpl> {
    public final Provider<AccountUtils> accountUtilsProvider;

    public AccountUtilsServiceFactory(Provider<AccountUtils> accountUtilsProvider) {
        this.accountUtilsProvider = accountUtilsProvider;
    }

    public static AccountUtilsServiceFactory create(Provider<AccountUtils> accountUtilsProvider) {
        return new AccountUtilsServiceFactory(accountUtilsProvider);
    }

    public static ToolTipPrefsImpl newInstance(AccountUtils accountUtils) {
        return new ToolTipPrefsImpl(accountUtils);
    }

    @Override
    public ToolTipPrefsImpl get() {
        // The provider is queried on every call, and each call constructs a new ToolTipPrefsImpl.
        return newInstance(accountUtilsProvider.get());
    }
}
