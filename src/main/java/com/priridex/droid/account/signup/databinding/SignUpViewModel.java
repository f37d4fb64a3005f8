/*
 * Backs a two-stage sign-up form through data binding: one stage takes a mobile number and
 * password, the other takes a full name and email. Button clicks and the keyboard Go action
 * validate the current stage, write any error text into the bindable error fields, and on success
 * call the hosting SignUpActivity. The post methods send requests through inherited helpers and
 * pass results back to that activity. When a lookup reports whether the account already exists,
 * setIsUserNameAvailable uses mIsMobileVerified to pick the next activity step. The form fields
 * also travel through a Parcel so the model can be saved and restored.
 */
package com.priridex.droid.account.signup.databinding;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.priridex.droid.R;
import com.priridex.droid.account.databinding.BaseAccountViewModel;
import com.priridex.droid.account.provider.entity.Session;
import com.priridex.droid.account.provider.entity.account.Account;
import com.priridex.droid.account.signup.SignUpActivity;
import com.priridex.droid.common.databinding.BindableString;

import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;
import app.util.AndroidUtils;
import app.util.CrashLogger;

public class SignUpViewModel extends BaseAccountViewModel {

    /**
     * Rebuilds the model through the Parcel constructor; the activity reference is not part of the
     * parcel, so setContext must run before any handler that reaches mSignUpActivity.
     */
    public static final Parcelable.Creator<SignUpViewModel> CREATOR = new Parcelable.Creator<SignUpViewModel>() {
        @Override
        public SignUpViewModel createFromParcel(Parcel source) {
            return new SignUpViewModel(source);
        }

        @Override
        public SignUpViewModel[] newArray(int size) {
            return new SignUpViewModel[size];
        }
    };
    /**
     * Lower bound on mFullName.length(false): a value of 2 sets the invalid-name error, and 3
     * passes.
     */
    private static final int MINIMUM_NAME_LENGTH = 3;
    public BindableString mFullName = new BindableString();
    public BindableString mPrimaryEmail = new BindableString();
    /**
     * Non-empty text here is the message shown for the field; the after-text-changed handlers
     * clear it on the next edit.
     */
    public BindableString mFullNameError = new BindableString();
    public BindableString mOtpCode = new BindableString();
    public BindableString mPrimaryEmailError = new BindableString();
    /**
     * Cast from the context given to the constructor or setContext, so that context must be a
     * SignUpActivity or the cast throws ClassCastException.
     */
    private SignUpActivity mSignUpActivity;

    public SignUpViewModel(Context context) {
        super(context);
        mSignUpActivity = (SignUpActivity) context;
        initDefaultLabels();
    }

    /**
     * Reads the three fields in the same order writeToParcel writes them, after the base class
     * reads its own; the error fields start as fresh initializers and mSignUpActivity stays null
     * until setContext.
     */
    public SignUpViewModel(Parcel in) {
        super(in);
        mFullName = in.readParcelable(BindableString.class.getClassLoader());
        mPrimaryEmail = in.readParcelable(BindableString.class.getClassLoader());
        mOtpCode = in.readParcelable(BindableString.class.getClassLoader());
    }

    /**
     * Sets, rather than returns, the toggle label: a masked password offers "show", an unmasked
     * one offers "hide".
     */
    private void getPasswordMaskButtonLabel(boolean isPasswordMasked) {
        if (isPasswordMasked) {
            mPasswordMaskButtonLabel.set(mResources.getString(R.string.button_label_show));
        } else {
            mPasswordMaskButtonLabel.set(mResources.getString(R.string.button_label_hide));
        }
    }

    /**
     * Picks the activity's success or failure handler from result.success alone; result.data is
     * not inspected.
     */
    private void handleSubmitResult(ApiResponse<Account> result) {
        if (result.success) {
            mSignUpActivity.handleSignUpSubmitSuccess();
        } else {
            mSignUpActivity.handleSignUpSubmitFailure();
        }
    }

    private void initDefaultLabels() {
        getPasswordMaskButtonLabel(mIsPasswordMasked.get());
    }

    private boolean isValidFullName() {
        if (mFullName.isEmpty()) {
            mFullNameError.set(mResources.getString(R.string.sign_up_error_full_name_empty));
            return false;
        }

        if (MINIMUM_NAME_LENGTH > mFullName.length(false)) {
            mFullNameError.set(mResources.getString(R.string.sign_up_error_full_name_invalid));
            return false;
        }

        return true;
    }

    /**
     * Short-circuits, so while the full name is invalid the email is not checked and its error
     * stays blank until the name passes.
     */
    private boolean isValidUserDetailInput() {
        return isValidFullName() && isValidEmail();
    }

    /**
     * Same short-circuit: the password is validated only after the mobile number passes.
     */
    private boolean isValidUserInput() {
        return isValidUserName() && isValidPassword();
    }

    private void handleSubmitFailure() {
        mSignUpActivity.handleSignUpSubmitFailure();
    }

    private void setFullName(String fullName) {
        mFullName.set(fullName);
    }

    /**
     * exists is true when the server reports the account already exists; the progress view is then
     * hidden and the activity is told which identifier clashed, email once the mobile is verified
     * and mobile otherwise. When it doesn't exist, the same flag chooses between the detail-form
     * submit and the mobile submit step.
     */
    private void setIsUserNameAvailable(boolean exists) {
        if (exists) {
            setProgressViewVisible(false);
            if (mIsMobileVerified.get()) {
                mSignUpActivity.handleUserExistsByEmail();
            } else {
                mSignUpActivity.handleUserExistsByMobile();
            }
        } else {
            if (mIsMobileVerified.get()) {
                mSignUpActivity.handleSignUpDetailFormSubmit();
            } else {
                mSignUpActivity.handleSignUpSubmit();
            }
        }
    }

    private void setPrimaryEmail(String email) {
        mPrimaryEmail.set(email);
    }

    /**
     * Null is ignored; otherwise any pending name error is cleared before the new text is stored,
     * so the message disappears on the first edit.
     */
    public void afterFullNameTextChanged(Editable s) {
        if (s == null) {
            return;
        }

        if (!mFullNameError.isEmpty()) {
            mFullNameError.set("");
        }

        setFullName(s.toString());
    }

    public void afterPrimaryEmailTextChanged(Editable s) {
        if (s == null) {
            return;
        }
        if (!mPrimaryEmailError.isEmpty()) {
            mPrimaryEmailError.set("");
        }
        setPrimaryEmail(s.toString());
    }

    public String getOtpCode() {
        return mOtpCode.get();
    }

    /**
     * Empty and malformed addresses get different messages; the format check is the inherited
     * isValidEmail(String) overload.
     */
    public boolean isValidEmail() {
        String email = mPrimaryEmail.get();

        if (mPrimaryEmail.isEmpty()) {
            mPrimaryEmailError.set(mResources.getString(R.string.sign_up_error_email_empty));
            return false;
        }

        if (!isValidEmail(email)) {
            mPrimaryEmailError.set(mResources.getString(R.string.account_error_email_invalid));
            return false;
        }

        return true;
    }

    /**
     * Keeps the base rule but replaces its error text with the password-length message whenever it
     * fails.
     */
    @Override
    public boolean isValidPassword() {
        if (!super.isValidPassword()) {
            mPasswordError.set(mResources.getString(R.string.account_error_password_length));
            return false;
        }

        return true;
    }

    /**
     * Prefixes the selected country code unless the typed number already starts with it, so "+91"
     * and "9876543210" give "+919876543210", while a full "+919876543210" is left alone. An empty
     * formatE164 result sets the mobile-invalid error. Otherwise the result is parsed with no
     * default region, which libphonenumber accepts only for numbers beginning with '+', and is
     * split back into the country code field and the national digits in mUserName.
     */
    public boolean isValidUserName() {
        String phoneNumber;
        String userName = mUserName.get();
        if (!mUserName.isEmpty() && !mCountryCode.isEmpty() && !userName.startsWith(mCountryCode.get())) {
            userName = mCountryCode.get() + mUserName.get();
        }

        if (mUserName.isEmpty()) {
            mUserNameError.set(mResources.getString(R.string.account_error_mobile_empty));
            return false;
        }


        phoneNumber = mLocaleUtils.formatE164(userName, telephonyManager);

        if (AndroidUtils.isEmptyString(phoneNumber)) {
            mUserNameError.set(mResources.getString(R.string.account_error_mobile_invalid));
            return false;
        }
        mIsUserNameMobileNumber.set(Boolean.TRUE);
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber phoneNumber1 = phoneNumberUtil.parse(phoneNumber, "");
            setCountryCodeWithPlusPrefix(String.valueOf(phoneNumber1.getCountryCode()));
            mUserName.set(String.valueOf(phoneNumber1.getNationalNumber()));
        } catch (NumberParseException e) {
            CrashLogger.logThrowable(e);
        }

        return true;
    }

    public void onCountrySelectButtonClick(View view) {
        mSignUpActivity.handleOnCountrySelection();
    }

    public void onPasswordVisibilityToggleButtonClick(View view) {
        mIsPasswordMasked.toggle();
        getPasswordMaskButtonLabel(mIsPasswordMasked.get());
    }

    /**
     * A Go action is reported as handled even when validation fails, so the keyboard does not
     * apply its default action; other action ids return false.
     */
    public boolean onSignUpDetailDoneImeAction(TextView view, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_GO) {
            if (isValidUserDetailInput()) {
                mSignUpActivity.handleValidateUserNameForEmail();
            }
            handled = true;
        }

        return handled;
    }

    public void onSignUpDetailSubmitButtonClick(View view) {
        if (isValidUserDetailInput()) {
            mSignUpActivity.handleValidateUserNameForEmail();
        }
    }

    /**
     * Same rule as the detail stage, for the mobile-and-password stage.
     */
    public boolean onSignUpDoneImeAction(TextView view, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_GO) {
            if (isValidUserInput()) {
                mSignUpActivity.handleValidateUserName();
            }
            handled = true;
        }

        return handled;
    }

    public void onSignUpSubmitButtonClick(View view) {
        if (isValidUserInput()) {
            mSignUpActivity.handleValidateUserName();
        }
    }

    public void onSupportButtonClick(View view) {
        mSignUpActivity.handleOnSupport();
    }

    /**
     * Sends the profile request with this model; a successful Session goes to the activity's
     * detail-submit success handler.
     */
    public void postCreateDoctor() {
        mAccountRequestHelper.postCreateUserProfile(this, new ResponseListener<Session>() {
            @Override
            public void onResponse(ApiResponse<Session> result) {
                if (result.success) {
                    mSignUpActivity.handleSignUpDetailFormSubmitSuccess(result.data);
                } else {
                    mSignUpActivity.handleSignUpDetailFormSubmitFailure();
                }
            }
        });
    }

    /**
     * Starts the sign-up OTP request; a response goes to handleSubmitResult and the second
     * callback goes to the failure handler.
     */
    public void postDoctorSignUpByMobile(Activity activity) {
        verifyOtpHelper.createOtpForSignUp(activity, this,
                result -> handleSubmitResult(result),
                () -> handleSubmitFailure());
    }

    /**
     * The reCAPTCHA requirement from the response is handed to verifyOtpHelper before routing, so
     * it is set before any OTP request that follows. A successful response with no data reaches
     * neither activity handler.
     */
    public void postValidateUserName() {
        mAccountRequestHelper.getValidateUserName(this, new ResponseListener<Account>() {
            @Override
            public void onResponse(ApiResponse<Account> result) {
                if (result.success) {
                    Account account = result.data;
                    if (account != null) {
                        verifyOtpHelper.setRequestReCaptcha(account.requestRecaptchaV2);
                        setIsUserNameAvailable(account.exists());
                    }
                } else {
                    mSignUpActivity.handleSignUpSubmitFailure();
                }
            }
        });
    }

    /**
     * Checks the typed email instead of the mobile username; it leaves the reCAPTCHA setting
     * untouched, and failures go to the detail-form failure handler.
     */
    public void postValidateUserNameForEmail() {
        mAccountRequestHelper.getValidateUserNameForEmail(mPrimaryEmail.get(),
                new ResponseListener<Account>() {
                    @Override
                    public void onResponse(ApiResponse<Account> result) {
                        if (result.success) {
                            Account account = result.data;
                            if (account != null) {
                                setIsUserNameAvailable(account.exists());
                            }
                        } else {
                            mSignUpActivity.handleSignUpDetailFormSubmitFailure();
                        }
                    }
                });
    }

    /**
     * Re-binds the activity after restoration; the constructor's cast rule applies here too.
     */
    @Override
    public void setContext(Context context) {
        super.setContext(context);
        mSignUpActivity = (SignUpActivity) context;
    }

    /**
     * Only true switches the toolbar title to the create-account string; false leaves the current
     * title.
     */
    @Override
    public void setIsMobileVerified(boolean isMobileVerified) {
        super.setIsMobileVerified(isMobileVerified);
        if (isMobileVerified) {
            bToolbarTitle.set(mResources.getString(R.string.account_title_create_account));
        }
    }

    public void setOtpCode(String code) {
        mOtpCode.set(code);
    }

    /**
     * Order must match the Parcel constructor: base fields first, then full name, email and OTP
     * code.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(mFullName, flags);
        dest.writeParcelable(mPrimaryEmail, flags);
        dest.writeParcelable(mOtpCode, flags);
    }
}
