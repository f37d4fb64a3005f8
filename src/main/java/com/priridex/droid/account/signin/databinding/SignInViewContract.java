/*
 * Callbacks a SignInViewModel calls on its screen: button clicks, the results of the user check
 * and OTP request, and the created session or the failure of a sign-in.
 */
package com.priridex.droid.account.signin.databinding;

import com.priridex.droid.account.provider.entity.Session;

/**
 * A sign-in screen as its view model sees it.
 */
public interface SignInViewContract {

    void handleSignInSubmit();

    void handleValidateUserName();

    void handleOnCountrySelection();

    void handleOnForgotPassword();

    void handleOnSupport();

    void handleOnEmailSignIn();

    void handleOnOtpSignIn();

    void handleOnDifferentUserSignIn();

    void handleOtpSignInOtpCreationSuccessful();

    void handleOtpSignInOtpCreationFailure();

    void handleSessionCreateSuccess(Session session);

    void handleSignInSubmitFailure();

    void handleUserNotExistsByMobile();
}
