/*
 * Holds the observable state shared by account screens (user name, password, country code, their
 * error messages and several flags) and supplies the checks those screens run on it. Text-change
 * callbacks clear a field's error and then store the new text. isValidMobile normalises a phone
 * number into a country code plus a national number. handleAccountError turns an error response
 * body into a message on the user-name or password field. State is saved through Parcel, so
 * writeToParcel and the Parcel constructor must keep the same field order. telephonyManager,
 * mLocaleUtils, mAccountRequestHelper and verifyOtpHelper are not parcelled, so setContext must
 * run after restoring and before any method that uses them.
 */
package com.priridex.droid.account.databinding;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.view.View;

import com.android.volley.plus.error.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.priridex.droid.account.network.AccountRequestHelper;
import com.priridex.droid.account.provider.entity.Session;
import com.priridex.droid.account.provider.entity.account.AccountSignInErrors;
import com.priridex.droid.account.signin.VerifyOtpHelper;
import com.priridex.droid.common.databinding.BaseViewModel;
import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableString;

import app.common.resource.ApiResponse;
import app.util.PhoneUtils;
import app.util.CrashLogger;
import app.util.AndroidUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * All common view model attributes of account
 */
public class BaseAccountViewModel extends BaseViewModel {
    /**
     * Digits, plus and hyphen only; the * also accepts an empty string.
     */
    public static final String NUMBER_MATCH = "^[0-9+-]*$";
    private static final char COUNTRY_CODE_PREFIX_PLUS = '+';
    private static final String EMAIL_MATCH = "^[a-zA-Z0-9!#\\$%&'\\*\\+/=\\?\\^_`\\{\\|}~-]+"
            + "(\\.[a-zA-Z0-9!#\\$%&'\\*\\+/=\\?\\^_`\\{\\|}~-]+)*" + "@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)"
            + "*\\.([a-zA-Z]{2,})$";
    /**
     * Inclusive length bounds checked by isValidPassword.
     */
    private static final int MINIMUM_PASSWORD_LENGTH = 6;
    private static final int MAXIMUM_PASSWORD_LENGTH = 20;
    private static final Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile(EMAIL_MATCH);
    /**
     * Rebuilds an instance through the Parcel constructor, which leaves the context-bound helpers
     * unset.
     */
    public static final Parcelable.Creator<BaseAccountViewModel> CREATOR = new Parcelable.Creator<BaseAccountViewModel>() {
        @Override
        public BaseAccountViewModel createFromParcel(Parcel in) {
            return new BaseAccountViewModel(in);
        }

        @Override
        public BaseAccountViewModel[] newArray(int size) {
            return new BaseAccountViewModel[size];
        }
    };
    public BindableString mUserName = new BindableString();
    public BindableString mPassword = new BindableString();
    public BindableString mUserNameError = new BindableString();
    public BindableString mPasswordError = new BindableString();
    public BindableString mPasswordMaskButtonLabel = new BindableString();

    public BindableBoolean mIsUserNameMobileNumber = new BindableBoolean();
    /**
     * The password starts masked.
     */
    public BindableBoolean mIsPasswordMasked = new BindableBoolean(true);
    public BindableBoolean mIsMobileVerified = new BindableBoolean();
    public BindableBoolean mIsIndianUser = new BindableBoolean();
    public BindableString mCountryCode = new BindableString();
    public BindableBoolean mIsRemoteSignedOut = new BindableBoolean(false);
    public BindableBoolean mShouldCreatePassword = new BindableBoolean(false);

    public VerifyOtpHelper verifyOtpHelper;
    public TelephonyManager telephonyManager;
    public PhoneUtils mLocaleUtils;
    public AccountRequestHelper mAccountRequestHelper;

    public BaseAccountViewModel(Context context) {
        super(context.getResources());
        mLocaleUtils = PhoneUtils.create();
        mAccountRequestHelper = new AccountRequestHelper(context);
        verifyOtpHelper = VerifyOtpHelper.Companion.newInstance(context);
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // True only when the SIM country equals "IN", ignoring case.
        mIsIndianUser.set("IN".equalsIgnoreCase(mLocaleUtils.getSimCountry(telephonyManager)));

        // Puts a '+' before whatever getCallingCode returns, so a calling code of 44 gives "+44".
        mCountryCode.set(COUNTRY_CODE_PREFIX_PLUS + mLocaleUtils.getCallingCode(telephonyManager));
    }

    public void afterPasswordTextChanged(Editable s) {
        if (null == s) {
            return;
        }

        // An error shown on the field is cleared as soon as the user edits it, before the new text
        // is stored.
        if (!mPasswordError.isEmpty()) {
            mPasswordError.set("");
        }

        setPassword(s.toString());
    }

    public void onCountrySelect(View view) {
        //NO-OP
    }

    public void afterUserNameTextChanged(Editable s) {
        if (null == s) {
            return;
        }

        if (!mUserNameError.isEmpty()) {
            mUserNameError.set("");
        }

        setUserName(s.toString());
    }

    public String getCountryCode() {
        return mCountryCode.get();
    }

    public String getPassword() {
        return mPassword.get();
    }

    public boolean getShouldCreatePassword() {
        return mShouldCreatePassword.get();
    }

    /**
     * Delegates to verifyOtpHelper, so the constructor or setContext must have created that helper
     * first.
     */
    public boolean getShouldRequestReCaptcha() {
        return verifyOtpHelper.shouldRequestReCaptcha();
    }

    public String getUserName() {
        return mUserName.get();
    }

    /**
     * Returns true only when the body yields a user-name or password message. A missing error, a
     * missing network response, an empty body or malformed JSON all return false.
     */
    public boolean handleAccountError(ApiResponse<Session> sessionApiResponse) {
        VolleyError response = sessionApiResponse.error;
        if (response != null && response.networkResponse != null) {
            // The raw response bytes are decoded with the platform default charset.
            String strError = new String(response.networkResponse.data, Charset.defaultCharset());
            if (AndroidUtils.isEmptyString(strError)) {
                return false;
            }

            Gson gson = new Gson();
            AccountSignInErrors errors;
            try {
                // The outer object carries its details as a string of further JSON. That string is
                // parsed a second time into AccountSignInErrors.Errors.
                errors = gson.fromJson(strError, AccountSignInErrors.class);
                if (errors != null && !AndroidUtils.isEmptyString(errors.errors)) {
                    return handleAccountError(gson.fromJson(errors.errors, AccountSignInErrors.Errors.class));
                }
            } catch (JsonSyntaxException exp) {
                // Malformed JSON is logged and falls through to false.
                CrashLogger.logThrowable(exp);
            }
        }

        return false;
    }

    public boolean isMobileVerified() {
        return mIsMobileVerified.get();
    }

    public boolean isProgressViewVisible() {
        return bProgressViewVisible.get();
    }

    public boolean isUserNameMobileNumber() {
        return mIsUserNameMobileNumber.get();
    }

    public boolean isValidEmail(String email) {
        return EMAIL_ADDRESS_PATTERN.matcher(email).matches();
    }

    public boolean isValidMobile(String phoneNumber, TelephonyManager telephonyManager) {
        if (null == phoneNumber) {
            return false;
        }

        // A null, empty or whitespace-only number is rejected before any formatting.
        if (phoneNumber.trim().length() <= 0) {
            return false;
        }

        String number = phoneNumber;
        // A number that does not already start with the current country code gets it prepended.
        // With "+91", "9876543210" becomes "+919876543210", while "+919876543210" is left as is.
        if (!phoneNumber.isEmpty() && !mCountryCode.isEmpty()) {
            if (!phoneNumber.startsWith(mCountryCode.get())) {
                number = mCountryCode.get() + phoneNumber;
            }
        }

        // The telephonyManager parameter, not the field, is used here; an empty result means the
        // number is invalid.
        String result = mLocaleUtils.formatE164(number, telephonyManager);
        if (AndroidUtils.isEmptyString(result)) {
            return false;
        }
        // The flag is raised before parsing and is never lowered by this method.
        mIsUserNameMobileNumber.set(true);

        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        try {
            // Parsing with an empty region relies on the number carrying a leading '+'. The parsed
            // country code and national number then replace mCountryCode and mUserName.
            Phonenumber.PhoneNumber numberProto = phoneNumberUtil.parse(result, "");
            setCountryCodeWithPlusPrefix(String.valueOf(numberProto.getCountryCode()));
            mUserName.set(String.valueOf(numberProto.getNationalNumber()));
        } catch (NumberParseException e) {
            // A parse failure is only logged; the method still returns true because formatting
            // already succeeded.
            CrashLogger.logThrowable(e);
        }

        return true;
    }

    public boolean isValidPassword() {
        return isValidPassword(mPassword);
    }

    public boolean isValidPassword(BindableString password) {
        // Length must be 6 to 20 inclusive, and password.length(false) must be non-zero. Five
        // characters fail, 6 and 20 pass, 21 fails, and null returns false.
        return null != password
                && MINIMUM_PASSWORD_LENGTH <= password.length()
                && MAXIMUM_PASSWORD_LENGTH >= password.length()
                && (0 != password.length(false));
    }

    /**
     * Recreates the resources and helpers the Parcel constructor leaves unset. mIsIndianUser and
     * mCountryCode keep their restored values and are not recomputed here.
     */
    public void setContext(Context context) {
        init(context.getResources());

        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        mLocaleUtils = PhoneUtils.create();
        mAccountRequestHelper = new AccountRequestHelper(context);
        verifyOtpHelper = VerifyOtpHelper.Companion.newInstance(context);
    }

    public void setCountryCode(String countryCode) {
        mCountryCode.set(countryCode);
    }

    public void setCountryCodeWithPlusPrefix(String countryCode) {
        // The '+' is added here, so "44" becomes "+44", while an argument that already has it
        // gives "++44".
        mCountryCode.set(COUNTRY_CODE_PREFIX_PLUS + countryCode);
    }

    public void setIsMobileVerified(boolean isMobileVerified) {
        mIsMobileVerified.set(isMobileVerified);
    }

    public void setPassword(String password) {
        mPassword.set(password);
    }

    public void setShouldCreatePassword(boolean shouldCreatePassword) {
        mShouldCreatePassword.set(shouldCreatePassword);
    }

    public void setShouldRequestReCaptcha(boolean shouldRequestReCaptcha) {
        verifyOtpHelper.setRequestReCaptcha(shouldRequestReCaptcha);
    }

    public void setUserName(String userName) {
        mUserName.set(userName);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base state is written first; the fields below must stay in the same order as the reads
        // in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(mUserName, flags);
        dest.writeParcelable(mPassword, flags);
        dest.writeParcelable(mUserNameError, flags);
        dest.writeParcelable(mPasswordError, flags);
        dest.writeParcelable(mPasswordMaskButtonLabel, flags);
        dest.writeParcelable(mIsUserNameMobileNumber, flags);
        dest.writeParcelable(mIsPasswordMasked, flags);
        dest.writeParcelable(mIsMobileVerified, flags);
        dest.writeParcelable(mIsIndianUser, flags);
        dest.writeParcelable(mCountryCode, flags);
        dest.writeParcelable(mIsRemoteSignedOut, flags);
        dest.writeParcelable(mShouldCreatePassword, flags);
    }

    public BaseAccountViewModel(Parcel in) {
        // Reads fields in exactly the order writeToParcel wrote them; any reordering on one side
        // misassigns every later field.
        super(in);
        mUserName = in.readParcelable(BindableString.class.getClassLoader());
        mPassword = in.readParcelable(BindableString.class.getClassLoader());
        mUserNameError = in.readParcelable(BindableString.class.getClassLoader());
        mPasswordError = in.readParcelable(BindableString.class.getClassLoader());
        mPasswordMaskButtonLabel = in.readParcelable(BindableString.class.getClassLoader());
        mIsUserNameMobileNumber = in.readParcelable(BindableBoolean.class.getClassLoader());
        mIsPasswordMasked = in.readParcelable(BindableBoolean.class.getClassLoader());
        mIsMobileVerified = in.readParcelable(BindableBoolean.class.getClassLoader());
        mIsIndianUser = in.readParcelable(BindableBoolean.class.getClassLoader());
        mCountryCode = in.readParcelable(BindableString.class.getClassLoader());
        mIsRemoteSignedOut = in.readParcelable(BindableBoolean.class.getClassLoader());
        mShouldCreatePassword = in.readParcelable(BindableBoolean.class.getClassLoader());
    }

    private boolean handleAccountError(AccountSignInErrors.Errors errors) {
        if (null == errors) {
            return false;
        }

        ArrayList<String> userNameErrors = errors.username;
        ArrayList<String> passwordErrors = errors.password;
        // User-name errors take priority over password errors, and only the first message of the
        // chosen list is shown. The progress view is hidden so the message is visible.
        if (!AndroidUtils.isEmptyList(userNameErrors)) {
            setProgressViewVisible(false);
            mUserNameError.set(userNameErrors.get(0));
            return true;
        } else if (!AndroidUtils.isEmptyList(passwordErrors)) {
            setProgressViewVisible(false);
            mPasswordError.set(passwordErrors.get(0));
            return true;
        } else {
            return false;
        }
    }
}
