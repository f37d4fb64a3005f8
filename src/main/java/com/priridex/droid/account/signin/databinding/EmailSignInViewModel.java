/*
 * Validates an email-or-mobile user name and the password for the email sign-in screen, and sends
 * a user name with no account to that screen's email path. The screen is held twice: as the
 * contract in the base class and as an EmailSignInActivity here. Both are set in the constructor
 * and again in setContext.
 */
package com.priridex.droid.account.signin.databinding;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.priridex.droid.R;
import com.priridex.droid.account.signin.EmailSignInActivity;

/**
 * Sign-in with an email address (or a mobile number) and a password. Its context must be an
 * EmailSignInActivity.
 */
public class EmailSignInViewModel extends SignInViewModel {

    public static final Parcelable.Creator<EmailSignInViewModel> CREATOR =
            new Parcelable.Creator<EmailSignInViewModel>() {
                @Override
                public EmailSignInViewModel createFromParcel(Parcel source) {
                    return new EmailSignInViewModel(source);
                }

                @Override
                public EmailSignInViewModel[] newArray(int size) {
                    return new EmailSignInViewModel[size];
                }
            };

    private EmailSignInActivity mEmailSignInActivity;

    public EmailSignInViewModel(Context context) {
        super(context);
        // Throws ClassCastException for any context that is not an EmailSignInActivity.
        mEmailSignInActivity = (EmailSignInActivity) context;
    }

    /**
     * A model built from a parcel has no activity until setContext runs, so setContext must come
     * before handleUserNotExists.
     */
    private EmailSignInViewModel(Parcel in) {
        super(in);
    }

    @Override
    public void setContext(Context context) {
        super.setContext(context);
        mEmailSignInActivity = (EmailSignInActivity) context;
    }

    @Override
    public boolean isValidUserName() {
        // Both fields are checked and every applicable error is set before answering, so an empty
        // user name plus a short password show both messages at once.
        boolean valid = true;
        if (mUserName.isEmpty()) {
            mUserNameError.set(mResources.getString(R.string.account_error_mobile_email_empty));
            valid = false;
        } else if (mUserName.contains("@")) {
            if (!isValidEmail(mUserName.get().trim())) {
                mUserNameError.set(mResources.getString(R.string.account_error_email_invalid));
                valid = false;
            }
        } else if (!isValidMobile(mUserName.get(), telephonyManager)) {
            mUserNameError.set(mResources.getString(R.string.account_error_mobile_email_invalid));
            valid = false;
        }
        if (!isValidPassword()) {
            mPasswordError.set(mResources.getString(R.string.account_error_password_length));
            valid = false;
        }
        return valid;
    }

    @Override
    public void handleUserNotExists() {
        mEmailSignInActivity.handleUserNotExistsByEmail();
    }
}
