/*
 * Supplies the injected fields of a SignInPasswordActivity. Three providers are captured at
 * construction. On each injectMembers call their current values are passed to
 * SignInActivity_MembersInjector's static setters. This keeps the field-setting logic in one
 * place, which the email and mobile sign-in injectors also use.
 */
package com.priridex.droid.account.signin;

import app.session2.PrefStore;
import app.session2.ActionListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInPasswordActivity_MembersInjector implements MembersInjector<SignInPasswordActivity> {
    private final Provider<PrefStore> authInterceptorProvider;
    private final Provider<ActionListener> notificationAlarmManagerProvider;
    private final Provider<SignInManager> onSignInSuccessProvider;

    public SignInPasswordActivity_MembersInjector(Provider<PrefStore> authInterceptorProvider,
            Provider<ActionListener> notificationAlarmManagerProvider,
            Provider<SignInManager> onSignInSuccessProvider) {
        this.authInterceptorProvider = authInterceptorProvider;
        this.notificationAlarmManagerProvider = notificationAlarmManagerProvider;
        this.onSignInSuccessProvider = onSignInSuccessProvider;
    }

    /**
     * Factory counterpart of the constructor; it performs no validation and passes the providers
     * through unchanged.
     */
    public static MembersInjector<SignInPasswordActivity> create(
            Provider<PrefStore> authInterceptorProvider,
            Provider<ActionListener> notificationAlarmManagerProvider,
            Provider<SignInManager> onSignInSuccessProvider) {
        return new SignInPasswordActivity_MembersInjector(authInterceptorProvider,
                notificationAlarmManagerProvider, onSignInSuccessProvider);
    }

    @Override
    public void injectMembers(SignInPasswordActivity instance) {
        // Each injected activity triggers fresh get calls, so how widely instances are shared
        // depends only on how each binding is scoped.
        SignInActivity_MembersInjector.injectAuthInterceptor(instance, authInterceptorProvider.get());
        SignInActivity_MembersInjector.injectNotificationAlarmManager(instance, notificationAlarmManagerProvider.get());
        SignInActivity_MembersInjector.injectOnSignInSuccess(instance, onSignInSuccessProvider.get());
    }
}
