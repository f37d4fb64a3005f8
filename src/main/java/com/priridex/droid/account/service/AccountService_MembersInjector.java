/*
 * Fills the dependency fields of an AccountService after it has been constructed, following
 * Dagger's MembersInjector contract. Five javax.inject Providers are captured at construction
 * time. injectMembers then pulls one value from each Provider and hands it to a static setter that
 * writes the matching field directly, so those fields on AccountService must be reachable from
 * this package. Each static setter can also be called on its own to set a single field.
 */
package com.priridex.droid.account.service;

import com.priridex.droid.account.provider.AccountQueryHelper;
import com.priridex.droid.account.roles.entity.RolesPolicy;
import com.priridex.droid.account.utils.AccountUtils;

import app.session2.PrefStore;
import app.session2.RolesRepository2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountService_MembersInjector implements MembersInjector<AccountService> {
    private final Provider<AccountUtils> accountUtilsProvider;
    private final Provider<PrefStore> authInterceptorProvider;

    private final Provider<AccountQueryHelper> accountQueryHelperProvider;
    private final Provider<RolesRepository2<RolesPolicy>> rolesManagerProvider;
    private final Provider<SessionHelper> sessionHelperProvider;

    /**
     * The constructor and create take the SessionHelper provider third, between the PrefStore and
     * AccountQueryHelper providers, which is not the order the fields are declared in. Every
     * parameter has a distinct Provider type, so passing them in the wrong order fails to compile
     * rather than wiring the wrong field.
     */
    public AccountService_MembersInjector(Provider<AccountUtils> accountUtilsProvider,
                                          Provider<PrefStore> authInterceptorProvider,
                                          Provider<SessionHelper> sessionHelperProvider,
                                          Provider<AccountQueryHelper> accountQueryHelperProvider,
                                          Provider<RolesRepository2<RolesPolicy>> rolesManagerProvider){
        this.accountUtilsProvider = accountUtilsProvider;
        this.authInterceptorProvider = authInterceptorProvider;
        this.sessionHelperProvider = sessionHelperProvider;
        this.accountQueryHelperProvider = accountQueryHelperProvider;
        this.rolesManagerProvider = rolesManagerProvider;
    }

    /**
     * Only forwards the five providers to the constructor, in the same parameter order.
     */
    public static MembersInjector<AccountService> create(Provider<AccountUtils> accountUtilsProvider,
                                                         Provider<PrefStore> authInterceptorProvider,
                                                         Provider<SessionHelper> sessionHelperProvider,
                                                         Provider<AccountQueryHelper> accountQueryHelperProvider,
                                                         Provider<RolesRepository2<RolesPolicy>> rolesManagerProvider) {
        return new AccountService_MembersInjector(
                accountUtilsProvider,
               authInterceptorProvider,
               sessionHelperProvider,
                accountQueryHelperProvider,
                rolesManagerProvider);
    }

    @Override
    public void injectMembers(AccountService instance) {
        // Each provider's get() is called once per injectMembers call, and fields are assigned in
        // a fixed order from accountUtils to rolesManager. Results are not checked for null, so a
        // provider yielding null leaves that field null.
        injectAccountUtils(instance, accountUtilsProvider.get());
        injectAuthInterceptor(instance, authInterceptorProvider.get());
        injectSessionHelper(instance, sessionHelperProvider.get());
        injectAccountQueryHelper(instance, accountQueryHelperProvider.get());
        injectRolesManager(instance,rolesManagerProvider.get());
    }

    public static void injectAccountUtils(AccountService instance, AccountUtils accountUtils) {
        instance.accountUtils = accountUtils;
    }

    /**
     * The PrefStore lands in the field named authInterceptor, so look for it under that name in
     * AccountService.
     */
    public static void injectAuthInterceptor(AccountService instance, PrefStore prefStore) {
        instance.authInterceptor = prefStore;
    }

    public static void injectSessionHelper(AccountService instance, SessionHelper sessionHelper) {
        instance.sessionHelper = sessionHelper;
    }

    public static void injectAccountQueryHelper(AccountService instance, AccountQueryHelper accountQueryHelper) {
        instance.accountQueryHelper = accountQueryHelper;
    }


    public static void injectRolesManager(AccountService instance, RolesRepository2<RolesPolicy> rolesRepository) {
        instance.rolesManager = rolesRepository;
    }
}
