/*
 * Injects a MobileSignInActivity with the same three dependencies and the same steps as the other
 * sign-in injectors. The providers are kept from construction. When injectMembers runs, each value
 * is fetched and handed to the shared static setters on SignInActivity_MembersInjector, which do
 * the actual field assignment for all three activity types.
 */
package com.priridex.droid.account.signin;

import app.session2.PrefStore;
import app.session2.ActionListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MobileSignInActivity_MembersInjector implements MembersInjector<MobileSignInActivity> {
    private final Provider<PrefStore> authInterceptorProvider;
    private final Provider<ActionListener> notificationAlarmManagerProvider;
    private final Provider<SignInManager> onSignInSuccessProvider;

    public MobileSignInActivity_MembersInjector(Provider<PrefStore> authInterceptorProvider,
            Provider<ActionListener> notificationAlarmManagerProvider,
            Provider<SignInManager> onSignInSuccessProvider) {
        this.authInterceptorProvider = authInterceptorProvider;
        this.notificationAlarmManagerProvider = notificationAlarmManagerProvider;
        this.onSignInSuccessProvider = onSignInSuccessProvider;
    }

    /**
     * Only wraps the constructor, so callers can obtain the injector through the MembersInjector
     * interface.
     */
    public static MembersInjector<MobileSignInActivity> create(
            Provider<PrefStore> authInterceptorProvider,
            Provider<ActionListener> notificationAlarmManagerProvider,
            Provider<SignInManager> onSignInSuccessProvider) {
        return new MobileSignInActivity_MembersInjector(authInterceptorProvider,
                notificationAlarmManagerProvider, onSignInSuccessProvider);
    }

    @Override
    public void injectMembers(MobileSignInActivity instance) {
        // All three values are fetched at call time and in this order; a provider failure stops
        // the remaining fields from being set.
        SignInActivity_MembersInjector.injectAuthInterceptor(instance, authInterceptorProvider.get());
        SignInActivity_MembersInjector.injectNotificationAlarmManager(instance, notificationAlarmManagerProvider.get());
        SignInActivity_MembersInjector.injectOnSignInSuccess(instance, onSignInSuccessProvider.get());
    }
}
