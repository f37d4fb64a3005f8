/*
 * Builds AccountRepository instances for Dagger. get pulls an AccountApi from the stored provider
 * and passes it to newInstance. newInstance hands it to the repository constructor, so the static
 * method can also be called without a provider.
 */
package com.priridex.droid.account.data;

import com.priridex.droid.account.data.api.AccountApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountRepository_Factory implements Factory<AccountRepository> {
    private final Provider<AccountApi> accountApiProvider;

    public AccountRepository_Factory(Provider<AccountApi> accountApiProvider) {
        this.accountApiProvider = accountApiProvider;
    }

    public static AccountRepository_Factory create(Provider<AccountApi> accountApiProvider) {
        return new AccountRepository_Factory(accountApiProvider);
    }

    @Override
    public AccountRepository get() {
        // Each call builds a new repository and asks the provider for an AccountApi again.
        return newInstance(accountApiProvider.get());
    }

    public static AccountRepository newInstance(AccountApi accountApi) {
        return new AccountRepository(accountApi);
    }
}
