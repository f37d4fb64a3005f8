package com.priridex.droid.account.changepassword.databinding;

/**
 * A screen that sets a new password, as its view model sees it.
 */
public interface ChangePasswordViewContract {

    void handleChangePasswordSuccess(boolean isMobileVerification);

    void handleError(String message);

    void handleChangePasswordFailure();

    void handleNewPasswordSubmit();

    void hideKeyboard();
}
