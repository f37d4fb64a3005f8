/*
 * Supplies AccountUtils by calling AccountModule.provideAccountUtils with an Application drawn
 * from the stored provider. get() goes through the static provideAccountUtils, which also checks
 * the result.
 */
package app.di2;

import android.app.Application;

import com.priridex.droid.account.utils.AccountUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountUtilsModule implements Factory<AccountUtils> {
    public final Provider<Application> applicationProvider;

    public AccountUtilsModule(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static AccountUtilsModule create(Provider<Application> applicationProvider) {
        return new AccountUtilsModule(applicationProvider);
    }

    public static AccountUtils provideAccountUtils(Application application) {
        AccountUtils accountUtils = AccountModule.provideAccountUtils(application);
        // Dagger's check throws a NullPointerException if AccountModule returned null, so callers
        // never receive a null AccountUtils.
        Preconditions.checkNotNullFromProvides(accountUtils);
        return accountUtils;
    }

    @Override
    public AccountUtils get() {
        return provideAccountUtils(applicationProvider.get());
    }
}
