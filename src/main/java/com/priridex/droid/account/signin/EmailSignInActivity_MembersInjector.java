/*
 * Fills the injected fields of an EmailSignInActivity. The three providers given to the
 * constructor or to create are stored unchanged. On each injectMembers call, each provider is
 * asked for a value, which is passed to the matching static setter on
 * SignInActivity_MembersInjector. The providers are read only at injection time, never during
 * construction.
 */
package com.priridex.droid.account.signin;

import app.session2.PrefStore;
import app.session2.ActionListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailSignInActivity_MembersInjector implements MembersInjector<EmailSignInActivity> {
    private final Provider<PrefStore> authInterceptorProvider;
    private final Provider<ActionListener> notificationAlarmManagerProvider;
    private final Provider<SignInManager> onSignInSuccessProvider;

    public EmailSignInActivity_MembersInjector(Provider<PrefStore> authInterceptorProvider,
            Provider<ActionListener> notificationAlarmManagerProvider,
            Provider<SignInManager> onSignInSuccessProvider) {
        this.authInterceptorProvider = authInterceptorProvider;
        this.notificationAlarmManagerProvider = notificationAlarmManagerProvider;
        this.onSignInSuccessProvider = onSignInSuccessProvider;
    }

    /**
     * Static factory taking the same arguments, in the same order, as the constructor; it adds no
     * checks of its own.
     */
    public static MembersInjector<EmailSignInActivity> create(
            Provider<PrefStore> authInterceptorProvider,
            Provider<ActionListener> notificationAlarmManagerProvider,
            Provider<SignInManager> onSignInSuccessProvider) {
        return new EmailSignInActivity_MembersInjector(authInterceptorProvider,
                notificationAlarmManagerProvider, onSignInSuccessProvider);
    }

    @Override
    public void injectMembers(EmailSignInActivity instance) {
        // get is called on every injection, so each activity receives whatever instance the
        // binding's scope yields at that moment.
        SignInActivity_MembersInjector.injectAuthInterceptor(instance, authInterceptorProvider.get());
        SignInActivity_MembersInjector.injectNotificationAlarmManager(instance, notificationAlarmManagerProvider.get());
        SignInActivity_MembersInjector.injectOnSignInSuccess(instance, onSignInSuccessProvider.get());
    }
}
