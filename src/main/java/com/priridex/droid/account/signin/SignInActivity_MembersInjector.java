/*
 * Sets the three injected fields of SignInActivity from Dagger providers. create builds an
 * injector holding one provider per field, and injectMembers takes a value from each provider and
 * writes it through the matching static method. Because the fields are assigned directly, they
 * must stay public and non-final.
 */
package com.priridex.droid.account.signin;

import app.session2.PrefStore;
import app.session2.ActionListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInActivity_MembersInjector implements MembersInjector<SignInActivity> {
    private final Provider<PrefStore> authInterceptorProvider;
    private final Provider<ActionListener> notificationAlarmManagerProvider;
    private final Provider<SignInManager> onSignInSuccessProvider;

    public SignInActivity_MembersInjector(Provider<PrefStore> authInterceptorProvider,
                                   Provider<ActionListener> notificationAlarmManagerProvider,
                                   Provider<SignInManager> onSignInSuccessProvider) {
        this.authInterceptorProvider = authInterceptorProvider;
        this.notificationAlarmManagerProvider = notificationAlarmManagerProvider;
        this.onSignInSuccessProvider = onSignInSuccessProvider;
    }

    public static MembersInjector<SignInActivity> create(Provider<PrefStore> authInterceptorProvider,
                                                         Provider<ActionListener> notificationAlarmManagerProvider,
                                                         Provider<SignInManager> onSignInSuccessProvider) {
        return new SignInActivity_MembersInjector(authInterceptorProvider, notificationAlarmManagerProvider, onSignInSuccessProvider);
    }

    /**
     * Each call asks every provider again, so whether instances are shared depends on how each
     * binding is scoped. Injection has to finish before the activity uses these fields.
     */
    @Override
    public void injectMembers(SignInActivity instance) {
        SignInActivity_MembersInjector.injectAuthInterceptor(instance, authInterceptorProvider.get());
        SignInActivity_MembersInjector.injectNotificationAlarmManager(instance, notificationAlarmManagerProvider.get());
        SignInActivity_MembersInjector.injectOnSignInSuccess(instance, onSignInSuccessProvider.get());
    }

    /**
     * Static, so a single field can be set without building an injector.
     */
    public static void injectAuthInterceptor(SignInActivity instance, PrefStore authInterceptor) {
        instance.authInterceptor = authInterceptor;
    }

    public static void injectNotificationAlarmManager(SignInActivity instance, ActionListener notificationAlarmManager) {
        instance.notificationAlarmManager = notificationAlarmManager;
    }

    public static void injectOnSignInSuccess(SignInActivity instance, SignInManager onSignInSuccess) {
        instance.onSignInSuccess = onSignInSuccess;
    }
}
