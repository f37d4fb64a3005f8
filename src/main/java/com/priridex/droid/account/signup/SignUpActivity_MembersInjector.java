/*
 * Fills SignUpActivity's signUpManager field with a value taken from the stored Provider each time
 * injectMembers runs, while the static injectSignUpManager assigns a given instance directly, with
 * no Provider.
 */
package com.priridex.droid.account.signup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpActivity_MembersInjector implements MembersInjector<SignUpActivity> {
    private final Provider<SignUpManager> signUpManagerProvider;

    public SignUpActivity_MembersInjector(Provider<SignUpManager> signUpManagerProvider) {
        this.signUpManagerProvider = signUpManagerProvider;
    }

    public static MembersInjector<SignUpActivity> create(Provider<SignUpManager> signUpManagerProvider) {
        return new SignUpActivity_MembersInjector(signUpManagerProvider);
    }

    public static void injectSignUpManager(SignUpActivity instance, SignUpManager signUpManager) {
        instance.signUpManager = signUpManager;
    }

    @Override
    public void injectMembers(SignUpActivity instance) {
        // get() runs on every call, so injecting twice may assign a different manager if the
        // provider creates new ones.
        injectSignUpManager(instance, signUpManagerProvider.get());
    }
}
