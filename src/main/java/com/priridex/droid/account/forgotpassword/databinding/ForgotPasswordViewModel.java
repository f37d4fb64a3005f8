/*
 * Extends the change-password view model to drive the forgot-password flow. isValidUserName checks
 * the input locally, decides email versus mobile, and normalises a mobile number to E.164. The
 * activity then triggers postValidateUserName, which checks that the account exists and, if it
 * does, posts the forgot-password request. Mobile users are sent to verification, and
 * postResetPassword later submits the new password. Every outcome goes back through
 * mForgotPasswordActivity, which the constructor or setContext sets. mIsUserNameMobileNumber, set
 * during validation, steers the progress text, the success path and the unregistered-account
 * message.
 */
package com.priridex.droid.account.forgotpassword.databinding;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.priridex.droid.R;
import com.priridex.droid.account.changepassword.databinding.ChangePasswordViewModel;
import com.priridex.droid.account.forgotpassword.ForgotPasswordActivity;
import com.priridex.droid.account.provider.entity.account.Account;
import com.priridex.droid.common.databinding.BindableString;

import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;
import app.util.CrashLogger;
import app.util.AndroidUtils;

import java.net.HttpURLConnection;
import java.nio.charset.Charset;

public class ForgotPasswordViewModel extends ChangePasswordViewModel {
    /**
     * Restores through the private Parcel constructor, so the activity reference stays unset until
     * setContext runs.
     */
    public static final Parcelable.Creator<ForgotPasswordViewModel> CREATOR
            = new Parcelable.Creator<ForgotPasswordViewModel>() {
        public ForgotPasswordViewModel createFromParcel(Parcel in) {
            return new ForgotPasswordViewModel(in);
        }

        public ForgotPasswordViewModel[] newArray(int size) {
            return new ForgotPasswordViewModel[size];
        }
    };
    /**
     * OTP delivered from the mobile verification result through setOtpCode.
     */
    public BindableString mOtpCode = new BindableString();
    private ForgotPasswordActivity mForgotPasswordActivity;

    public ForgotPasswordViewModel(Context context) {
        super(context);
        // The context must be a ForgotPasswordActivity, or this cast throws ClassCastException.
        mForgotPasswordActivity = (ForgotPasswordActivity) context;
    }

    private ForgotPasswordViewModel(Parcel in) {
        super(in);
    }

    /**
     * For a 400 from the forgot-password request, the body is parsed as a JSON Account and its
     * message is shown as the user-name field error. Returns true only when a non-empty message
     * was shown. An empty body, a missing message or a JsonSyntaxException (which is logged)
     * returns false, and the caller then shows the generic failure.
     */
    private boolean handleAccountForgotPasswordError(ApiResponse<Account> response) {
        if (response.error != null) {
            // Response bytes are decoded with the platform default charset.
            String errorMessage = new String(response.error.networkResponse.data, Charset.defaultCharset());
            if (!AndroidUtils.isEmptyString(errorMessage)) {
                Gson gson = new Gson();
                try {
                    Account account = gson.fromJson(errorMessage, Account.class);
                    if (account != null && !AndroidUtils.isEmptyString(account.message)) {
                        mUserNameError.set(account.message);
                        return true;
                    }
                } catch (JsonSyntaxException e) {
                    CrashLogger.logThrowable(e);
                }
            }
        }

        return false;
    }

    /**
     * Same parsing as the forgot-password handler, but it also requires networkResponse and sends
     * the message to the activity's error display instead of the field.
     */
    private boolean handleAccountResetPasswordError(ApiResponse<Account> response) {
        if (response.error != null && response.error.networkResponse != null) {
            String errorMessage = new String(response.error.networkResponse.data, Charset.defaultCharset());
            if (!AndroidUtils.isEmptyString(errorMessage)) {
                Gson gson = new Gson();
                try {
                    Account account = gson.fromJson(errorMessage, Account.class);
                    if (account != null && !AndroidUtils.isEmptyString(account.message)) {
                        mForgotPasswordActivity.handleError(account.message);
                        return true;
                    }
                } catch (JsonSyntaxException e) {
                    CrashLogger.logThrowable(e);
                }
            }
        }

        return false;
    }

    /**
     * Only a 400 response tries to read a server message; every other status gets the generic
     * reset-password error.
     */
    private void handleForgotPasswordRequestFailure(ApiResponse<Account> response) {
        if (response.statusCode == HttpURLConnection.HTTP_BAD_REQUEST) {
            if (!handleAccountForgotPasswordError(response)) {
                mForgotPasswordActivity.handleChangePasswordFailure();
            }
        } else {
            mForgotPasswordActivity.handleChangePasswordFailure();
        }
    }

    /**
     * A mobile user name continues to OTP verification; an email user name finishes straight away
     * with the EMAIL type.
     */
    private void handleForgotPasswordRequestSuccessful() {
        if (mIsUserNameMobileNumber.get()) {
            mForgotPasswordActivity.handleResetPasswordByMobile();
        } else {
            mForgotPasswordActivity.handleChangePasswordSuccess(false);
        }
    }

    /**
     * Sets the field error and returns false on the first failed rule. For example, "a@b" takes
     * the email branch. "12-34", if formatE164 returns empty, matches the digit pattern and gets
     * the mobile-invalid message. "abc" gets the general invalid message.
     */
    private boolean isValidUserName() {
        String userName = mUserName.get();
        String errorMessage;

        if (mUserName.isEmpty()) {
            errorMessage = mResources.getString(R.string.account_error_mobile_email_empty);
            mUserNameError.set(errorMessage);
            return false;
        }

        // Any '@' anywhere makes the input an email candidate.
        if (mUserName.contains("@")) {
            mIsUserNameMobileNumber.set(false);
            if (!isValidEmail(userName)) {
                errorMessage = mResources.getString(R.string.account_error_email_invalid);
                mUserNameError.set(errorMessage);
                return false;
            }
        } else {
            // An empty result means the input could not be formatted as a phone number for this
            // device's locale.
            String number = mLocaleUtils.formatE164(userName, telephonyManager);
            if (AndroidUtils.isEmptyString(number)) {
                errorMessage = mResources.getString(R.string.account_error_mobile_email_invalid);
                // Input made only of digits, '+' and '-' is treated as a mistyped mobile number
                if (mUserName.get().matches("^[0-9+-]*$")) {
                    errorMessage = mResources.getString(R.string.account_error_mobile_invalid);
                }
                mUserNameError.set(errorMessage);
                return false;
            }

            mIsUserNameMobileNumber.set(true);
            // Replaces the typed text with the normalised number so later requests and
            // verification use that form.
            mUserName.set(number);
        }

        return true;
    }

    private void postForgotPassword() {
        mAccountRequestHelper.postForgotPassword(this, new ResponseListener<Account>() {
            @Override
            public void onResponse(ApiResponse<Account> response) {
                if (response.success) {
                    handleForgotPasswordRequestSuccessful();
                } else {
                    handleForgotPasswordRequestFailure(response);
                }
                // The progress view is hidden after the success or failure handling has run.
                setProgressViewVisible(false);
            }
        });
    }

    /**
     * When the account exists, the progress view stays visible while the forgot-password request
     * runs.
     */
    private void setIsUserNameAvailable(boolean exists) {
        if (exists) {
            postForgotPassword();
        } else {
            setProgressViewVisible(false);
            if (mIsUserNameMobileNumber.get()) {
                mUserNameError.set(mResources.getString(R.string.account_error_mobile_unregistered));
            } else {
                mUserNameError.set(mResources.getString(R.string.account_error_email_unregistered));
            }
        }
    }

    public String getOtpCode() {
        return mOtpCode.get();
    }

    @Override
    public boolean isValidPasswordInput() {
        // Checks only the new and confirm fields; no current password is checked on this screen.
        return isValidNewPassword() && isValidConfirmPassword();
    }

    @Override
    public boolean onChangePasswordDoneImeAction(TextView v, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_GO == actionId) {
            if (isValidPasswordInput()) {
                mForgotPasswordActivity.handleNewPasswordSubmit();
            }
            // GO is consumed even when the input is invalid, so the action doesn't propagate;
            // other actions return false.
            return true;
        }
        return false;
    }

    public void onForgotPasswordClick(View view) {
        if (isValidUserName()) {
            mForgotPasswordActivity.handleValidateUserName();
        }
    }

    public boolean onForgotPasswordDoneImeAction(TextView v, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_GO == actionId) {
            if (isValidUserName()) {
                mForgotPasswordActivity.handleValidateUserName();
            }
            return true;
        }
        return false;
    }

    public void onResetPasswordClick(View view) {
        if (isValidPasswordInput()) {
            mForgotPasswordActivity.handleNewPasswordSubmit();
        }
    }

    public void onSupportButtonClick(View view) {
        mForgotPasswordActivity.handleOnSupport();
    }

    /**
     * The activity calls this after its connectivity check has passed and the progress view is
     * shown.
     */
    public void postResetPassword() {
        mAccountRequestHelper.postResetPassword(this, new ResetPasswordResponseListener());
    }

    public void postValidateUserName() {
        mAccountRequestHelper.getValidateUserName(this, new ResponseListener<Account>() {
            @Override
            public void onResponse(ApiResponse<Account> response) {
                if (response.success) {
                    Account account = response.data;
                    if (null != account) {
                        // The reCAPTCHA requirement is passed to the OTP helper before the
                        // existence check, so the later verification step can use it.
                        verifyOtpHelper.setRequestReCaptcha(account.requestRecaptchaV2);
                        setIsUserNameAvailable(account.exists());
                    }
                } else {
                    // Any unsuccessful response shows the generic failure.
                    mForgotPasswordActivity.handleChangePasswordFailure();
                }
            }
        });
    }

    @Override
    public void setContext(Context context) {
        super.setContext(context);
        // Rebinds callbacks to the current activity after recreation.
        mForgotPasswordActivity = (ForgotPasswordActivity) context;
    }

    public void setOtpCode(String code) {
        mOtpCode.set(code);
    }

    public void setProgressViewVisibleForForgotPassword(boolean bVisible) {
        if (bVisible) {
            // The message follows the type chosen by the most recent successful validation; hiding
            // the view leaves the message unchanged.
            if (mIsUserNameMobileNumber.get()) {
                bProgressMessage.set(mResources.getString(
                        R.string.mobile_verification_progress_message_otp_create));
            } else {
                bProgressMessage.set(mResources.getString(
                        R.string.forgot_password_progress_reset_password_email));

            }
        }

        setProgressViewVisible(bVisible);
    }

    public void setTitleForForgotPassword() {
        bToolbarTitle.set(mResources.getString(R.string.forgot_password_title));
    }

    /**
     * Handles the reset-password result. Success finishes with the MOBILE type. A 400 tries the
     * server message first, and every path hides the progress view.
     */
    public class ResetPasswordResponseListener implements
            ResponseListener<Account> {

        /**
         * A private constructor, so instances come only from this view model, as in
         * postResetPassword.
         */
        private ResetPasswordResponseListener() {
        }

        @Override
        public void onResponse(ApiResponse<Account> response) {
            if (response.success) {
                mForgotPasswordActivity.handleChangePasswordSuccess(true);
            } else {
                if (response.statusCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                    if (!handleAccountResetPasswordError(response)) {
                        mForgotPasswordActivity.handleChangePasswordFailure();
                    }
                } else {
                    mForgotPasswordActivity.handleChangePasswordFailure();
                }
            }
            setProgressViewVisible(false);
        }
    }
}
