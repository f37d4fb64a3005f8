/*
 * Supplies a SignOutActivity with its account repository, scheduler provider and session helper by
 * taking each from a javax.inject Provider and assigning it straight to the activity's fields. The
 * constructor and create only store the three providers, and injectMembers asks each of them for a
 * value at the moment it runs, so a provider that hands out new objects gives a fresh one on every
 * injection. The static inject methods set a single field directly, with no Provider involved. The
 * activity's fields therefore have to be reachable from this package.
 */
package com.priridex.droid.account.signout;

import com.priridex.droid.account.data.AccountRepository;
import com.priridex.droid.account.service.SessionHelper;

import app.concurrent.SchedulerProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignOutActivity_MembersInjector implements MembersInjector<SignOutActivity> {
    private final Provider<AccountRepository> accountRepositoryProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<SessionHelper> sessionHelperProvider;

    public SignOutActivity_MembersInjector(Provider<AccountRepository> accountRepositoryProvider, Provider<SchedulerProvider> schedulerProvider, Provider<SessionHelper> sessionHelperProvider) {
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.schedulerProvider = schedulerProvider;
        this.sessionHelperProvider = sessionHelperProvider;
    }

    public static MembersInjector<SignOutActivity> create(Provider<AccountRepository> accountRepositoryProvider, Provider<SchedulerProvider> schedulerProvider, Provider<SessionHelper> sessionHelperProvider) {
        return new SignOutActivity_MembersInjector(accountRepositoryProvider, schedulerProvider, sessionHelperProvider);
    }

    public static void injectAccountRepository(SignOutActivity instance, AccountRepository accountRepository) {
        instance.accountRepository = accountRepository;
    }

    public static void injectSchedulerProvider(SignOutActivity instance, SchedulerProvider schedulerProvider) {
        instance.schedulerProvider = schedulerProvider;
    }

    public static void injectSessionHelper(SignOutActivity instance, SessionHelper sessionHelper) {
        instance.sessionHelper = sessionHelper;
    }

    @Override
    public void injectMembers(SignOutActivity instance) {
        // Each get() is called here, once per injectMembers call, and the fields are set in this
        // fixed order: repository, scheduler, session helper.
        injectAccountRepository(instance, accountRepositoryProvider.get());
        injectSchedulerProvider(instance, schedulerProvider.get());
        injectSessionHelper(instance, sessionHelperProvider.get());
    }
}
