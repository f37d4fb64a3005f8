/*
 * Builds and sends the account network calls: password and OTP sign-in, OTP creation and checks,
 * sign-up, email checks, password change, creation and reset, profile fetch and lead
 * (subscription) requests. Each public method packs string parameters, from a view model or a
 * caller's map, into an ArrayMap and passes them to a new ApiClient with a URL, a header map and a
 * response type. Most calls are asynchronous and report through the caller's ResponseListener.
 * getUserProfile and patchUpdateSession block the calling thread, and the Single-returning lead
 * request blocks when subscribed. Two header maps, read once in the constructor, are shared by
 * every call: some send deviceHeaders, others headers, one sends an entry of each, and a few send
 * none.
 */
package com.priridex.droid.account.network;

import android.content.Context;

import com.priridex.droid.account.changepassword.databinding.ChangePasswordViewModel;
import com.priridex.droid.account.createpassword.databinding.CreatePasswordViewModel;
import com.priridex.droid.account.databinding.BaseAccountViewModel;
import com.priridex.droid.account.forgotpassword.databinding.ForgotPasswordViewModel;
import com.priridex.droid.account.mobileverification.databinding.BaseOtpValidationViewModel;
import com.priridex.droid.account.mobileverification.databinding.MobileVerificationViewModel;
import com.priridex.droid.account.provider.AccountQueryHelper;
import com.priridex.droid.account.provider.entity.Profile;
import com.priridex.droid.account.provider.entity.Session;
import com.priridex.droid.account.provider.entity.account.Account;
import com.priridex.droid.account.signup.databinding.SignUpViewModel;
import com.priridex.droid.account.utils.AccountPreferenceUtils;
import com.priridex.droid.account.utils.AccountUtils;

import androidx.collection.ArrayMap;

import app.session2.ForegroundListener;
import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;
import app.common.resource.ApiClient;
import app.util.AndroidUtils;

import io.reactivex.Single;

import java.util.Map;

public class AccountRequestHelper {
    /**
     * Context handed to every ApiClient and to the preference and account helpers for the life of
     * this object.
     */
    private Context mContext;
    /**
     * API request headers from AccountUtils, sent with profile, change-email, change-password,
     * create-password, create-OTP, validate-OTP and lead requests.
     */
    private ArrayMap<String, String> headers;
    /**
     * Device session headers, sent with the session, sign-up, reset, OTP and email-verification
     * requests.
     */
    private ArrayMap<String, String> deviceHeaders;
    /**
     * Local account store, written together with the preferences when a profile fetch succeeds.
     */
    private AccountQueryHelper mAccountQueryHelper;

    public AccountRequestHelper(Context context) {
        mContext = context;
        // Both header maps are fetched once here, so every request from this instance reuses these
        // same map references.
        headers = AccountUtils.newInstance(mContext).getApiRequestHeader();
        deviceHeaders = AccountUtils.newInstance(mContext).getDeviceSessionRequestHeader();
        mAccountQueryHelper = new AccountQueryHelper(context);
    }

    public void getCreateOtpForSignIn(final ArrayMap<String, String> params,
                                      ResponseListener<Session> responseListener) {
        // Caller-built params go to the sessions path, which sits directly on the host without
        // BASE_URL, and the Session result goes to the listener.
        new ApiClient<Session>(mContext)
                .postAsync("https://api.example" + Url.SESSIONS, params, deviceHeaders, Session.class,
                        responseListener);

    }

    public void getUserEmailVerification(final ArrayMap<String, String> params,
                                         ResponseListener<Account> responseListener) {
        // Unlike the other calls, this one targets its own host and uses getAsyncRaw, which takes
        // no response class.
        new ApiClient<Account>(mContext)
                .getAsyncRaw("https://verify.example" + Url.VERIFY_EMAIL, params, deviceHeaders, responseListener);
    }

    /**
     * Blocks the calling thread, so it must not run on the main thread, and it sends an empty
     * parameter map. On success the embedded account is saved before the response is returned. On
     * failure the method returns null rather than the failed response, so callers must check for
     * null and cannot read error details.
     */
    public ApiResponse<Profile> getUserProfile() {
        ArrayMap<String, String> params = new ArrayMap<String, String>();
        ApiResponse<Profile> response =
                new ApiClient<Profile>(mContext).getSync("https://api.example" + Url.PROFILE, params, headers,
                        Profile.class);
        if (response.success) {
            // Saving first means the preferences and local store already hold the new account when
            // the caller reads the response.
            updateAccountData(response.data.account);
            return response;
        } else {
            return null;
        }
    }

    /**
     * Checks whether the entered user name exists. A mobile number gets the country code prepended
     * unless it already starts with it: with code "+91", "9876543210" becomes "+919876543210" and
     * "+919876543210" stays as it is. Anything else is sent as an email.
     */
    public void getValidateUserName(final BaseAccountViewModel accountViewModel,
                                    ResponseListener<Account> responseListener) {
        ArrayMap<String, String> params = new ArrayMap<>();
        String userName = accountViewModel.getUserName();

        if (accountViewModel.isUserNameMobileNumber()) {
            if (!userName.startsWith(accountViewModel.mCountryCode.get())) {
                userName = accountViewModel.mCountryCode.get() + userName;
            }
            params.put(Param.MOBILE, userName);
        } else {
            params.put(Param.EMAIL, userName);
        }

        // The path follows the params: a non-empty email selects EMAIL_EXISTS, and otherwise
        // USER_EXISTS is used.
        String url = !AndroidUtils.isEmptyString(params.get(Param.EMAIL)) ? Url.EMAIL_EXISTS : Url.USER_EXISTS;
        // getAsyncDefault receives no header map, unlike most requests here.
        new ApiClient<Account>(mContext)
                .getAsyncDefault(getRequestUrlWithBaseUrl(url), params, Account.class, responseListener);
    }

    /**
     * The same existence check for an email already in hand, with no mobile branch, so it always
     * uses EMAIL_EXISTS.
     */
    public void getValidateUserNameForEmail(final String email,
                                            ResponseListener<Account> responseListener) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put(Param.EMAIL, email);
        new ApiClient<Account>(mContext)
                .getAsyncDefault(getRequestUrlWithBaseUrl(Url.EMAIL_EXISTS), params, Account.class, responseListener);
    }

    /**
     * Blocking call that sends the username and password to the sessions path through the client's
     * deleteSync. It returns the session data on success and null on failure, so callers must
     * check for null.
     */
    public Session patchUpdateSession(String userName, String password) {
        ArrayMap<String, String> params = new ArrayMap<String, String>();
        params.put(Param.USERNAME, userName);
        params.put(Param.PASSWORD, password);

        ApiClient<Session> client = new ApiClient<Session>(mContext);
        // Sends the first API header together with the first device session header
        ArrayMap<String, String> paramsMap = new ArrayMap<String, String>();
        // keyAt(0) and valueAt(0) assume each map holds at least one entry. ArrayMap orders
        // entries by key hash, so index 0 is the entry with the lowest hash, not the first one
        // added. Any other headers in either map are not sent.
        paramsMap.put(headers.keyAt(0), headers.valueAt(0));
        paramsMap.put(deviceHeaders.keyAt(0), deviceHeaders.valueAt(0));
        ApiResponse<Session> response = client.deleteSync("https://api.example" + Url.SESSIONS, params, paramsMap,
                Session.class);
        if (response.success) {
            return response.data;
        } else {
            return null;
        }
    }

    public void postChangeEmail(BaseAccountViewModel accountViewModel,
                                ResponseListener<Account> responseListener) {
        // The view model's user name field holds the new email here.
        String email = accountViewModel.getUserName();
        postChangeEmail(email, responseListener);
    }

    /**
     * Posts the new email with API headers; the Account result goes to the listener.
     */
    public void postChangeEmail(String email,
                                ResponseListener<Account> responseListener) {
        ArrayMap<String, String> params = new ArrayMap<String, String>();
        params.put(Param.EMAIL, email);

        new ApiClient<Account>(mContext)
                .postAsync(getRequestUrlWithBaseUrl(Url.CHANGE_EMAIL), params, headers,
                        Account.class, responseListener);
    }

    /**
     * Sends the current, new and confirm passwords as entered. Nothing here checks that the new
     * and confirm values match.
     */
    public void postChangePassword(final ChangePasswordViewModel changePasswordViewModel,
                                   ResponseListener<Account> responseListener) {
        final ArrayMap<String, String> params = new ArrayMap<>();
        params.put(Param.CURRENT_PASSWORD, changePasswordViewModel.getPassword());
        params.put(Param.NEW_PASSWORD, changePasswordViewModel.getNewPassword());
        params.put(Param.CONFIRM_PASSWORD, changePasswordViewModel.getConfirmPassword());

        new ApiClient<Account>(mContext)
                .postAsync(getRequestUrlWithBaseUrl(Url.CHANGE_PASSWORD), params, headers,
                        Account.class, responseListener);
    }

    /**
     * Requests an OTP SMS for the mobile number, prefixing the country code when it is missing.
     * The same template type and version "1" are sent by postCreateSession and postForgotPassword.
     */
    public void postCreateOtp(final MobileVerificationViewModel mobileVerificationViewModel,
                              ResponseListener<Account> responseListener) {
        ArrayMap<String, String> params = new ArrayMap<>();
        String userName = mobileVerificationViewModel.getUserName();
        if (!userName.startsWith(mobileVerificationViewModel.mCountryCode.get())) {
            userName = mobileVerificationViewModel.mCountryCode.get() + userName;
        }

        params.put(Param.MOBILE, userName);
        params.put(Param.SMS_TEMPLATE_TYPE, Value.ST_LOGIN_OTP_APP_HASH);
        params.put(Param.SMS_TEMPLATE_VERSION, String.valueOf(1));

        new ApiClient<Account>(mContext)
                .postAsync(getRequestUrlWithBaseUrl(Url.DOCTOR_MOBILE_VERIFICATION_SMS_WITH_TOKEN), params,
                        headers, Account.class, responseListener);
    }

    /**
     * Forgot-password OTP request with caller-built params and device headers. postForgotPassword
     * uses the same path but builds its own params and sends no header map.
     */
    public void postCreateOtpForResetPassword(final ArrayMap<String, String> params,
                                              ResponseListener<Account> responseListener) {
        new ApiClient<Account>(mContext)
                .postAsync(getRequestUrlWithBaseUrl(Url.FORGOT_PASSWORD), params,
                        deviceHeaders, Account.class, responseListener);
    }

    /**
     * Sign-up OTP request whose params come entirely from the caller.
     */
    public void postCreateOtpForSignUp(final ArrayMap<String, String> params,
                                       ResponseListener<Account> responseListener) {
        new ApiClient<Account>(mContext)
                .postAsync(getRequestUrlWithBaseUrl(Url.DOCTOR_MOBILE_SIGNUP), params,
                        deviceHeaders, Account.class, responseListener);
    }

    /**
     * Uses the same path as postChangePassword but sends no current password.
     */
    public void postCreatePassword(final CreatePasswordViewModel createPasswordViewModel,
                                   ResponseListener<Account> responseListener) {
        final ArrayMap<String, String> params = new ArrayMap<>();
        params.put(Param.NEW_PASSWORD, createPasswordViewModel.getNewPassword());
        params.put(Param.CONFIRM_PASSWORD, createPasswordViewModel.getConfirmPassword());

        new ApiClient<Account>(mContext)
                .postAsync(getRequestUrlWithBaseUrl(Url.CREATE_PASSWORD), params, headers,
                        Account.class, responseListener);
    }

    /**
     * Password sign-in. The country code is added only when the user name is a mobile number that
     * lacks it, so an email passes through unchanged.
     */
    public void postCreateSession(final BaseAccountViewModel accountViewModel,
                                  ResponseListener<Session> responseListener) {
        ArrayMap<String, String> params = new ArrayMap<>();

        String userName = accountViewModel.getUserName();

        if (accountViewModel.isUserNameMobileNumber()
                && !userName.startsWith(accountViewModel.mCountryCode.get())) {
            userName = accountViewModel.mCountryCode.get() + userName;
        }

        String password = accountViewModel.getPassword();

        params.put(Param.USERNAME, userName);
        params.put(Param.PASSWORD, password);
        // The SMS token and template fields go with every password sign-in.
        params.put(Param.SMS_TOKEN, Value.SMS_TOKEN);
        params.put(Param.SMS_TEMPLATE_TYPE, Value.ST_LOGIN_OTP_APP_HASH);
        params.put(Param.SMS_TEMPLATE_VERSION, String.valueOf(1));

        new ApiClient<Session>(mContext)
                .postAsync("https://api.example" + Url.SESSIONS, params, deviceHeaders, Session.class,
                        responseListener);
    }

    /**
     * OTP sign-in. The user name is always treated as a mobile number and prefixed when needed.
     */
    public void postCreateSessionByOtp(
            final BaseOtpValidationViewModel otpValidationViewModel,
            ResponseListener<Session> responseListener) {
        ArrayMap<String, String> params = new ArrayMap<>();
        String userName = otpValidationViewModel.getUserName();
        String otp = otpValidationViewModel.getOtp();
        if (!userName.startsWith(otpValidationViewModel.mCountryCode.get())) {
            userName = otpValidationViewModel.mCountryCode.get()
                    + userName;
        }
        params.put(Param.MOBILE, userName);
        params.put(Param.MOBILE_TOKEN, otp);
        // Boolean flags go into the String map as the text "true".
        params.put(Param.ACCOUNT_FLOW, String.valueOf(true));
        params.put(Param.WITH_OTP, String.valueOf(true));

        new ApiClient<Session>(mContext)
                .postAsync("https://api.example" + Url.SESSIONS, params,
                        deviceHeaders, Session.class, responseListener);
    }

    /**
     * Sign-in with a password plus a TOTP code read from the view model's OTP field. Prefixing
     * follows the mobile-only rule of postCreateSession.
     */
    public void postCreateSessionWithTotp(
            final BaseOtpValidationViewModel otpValidationViewModel,
            ResponseListener<Session> responseListener) {
        ArrayMap<String, String> params = new ArrayMap<>();
        String userName = otpValidationViewModel.getUserName();
        String password = otpValidationViewModel.getPassword();
        String otp = otpValidationViewModel.getOtp();

        if (otpValidationViewModel.isUserNameMobileNumber()
                && !userName.startsWith(otpValidationViewModel.mCountryCode.get())) {
            userName = otpValidationViewModel.mCountryCode.get()
                    + userName;
        }

        params.put(Param.USERNAME, userName);
        params.put(Param.TOTP_TOKEN, otp);
        params.put(Param.PASSWORD, password);

        new ApiClient<Session>(mContext)
                .postAsync("https://api.example" + Url.SESSIONS, params,
                        deviceHeaders, Session.class, responseListener);
    }

    /**
     * Sends name, email, prefixed mobile, the fixed source and the OTP code as verification token
     * to the sign-up path. That path is joined directly to the host without BASE_URL, and the
     * result is parsed as a Session.
     */
    public void postCreateUserProfile(SignUpViewModel signUpViewModel,
                                      ResponseListener<Session> responseListener) {
        ArrayMap<String, String> params = new ArrayMap<>();
        String name = signUpViewModel.mFullName.get();
        String email = signUpViewModel.mPrimaryEmail.get();

        String userName = signUpViewModel.mUserName.get();

        if (!userName.startsWith(signUpViewModel.mCountryCode.get())) {
            userName = signUpViewModel.mCountryCode.get() + userName;
        }

        params.put(Param.MOBILE, userName);
        params.put(Param.EMAIL, email);
        params.put(Param.NAME, name);
        params.put(Param.SOURCE, Value.DEFAULT_SOURCE);
        params.put(Param.VERIFICATION_TOKEN, signUpViewModel.getOtpCode());

        new ApiClient<Session>(mContext)
                .postAsync("https://api.example" + Url.SIGNUP, params, deviceHeaders, Session.class,
                        responseListener);
    }

    /**
     * Requests a forgot-password OTP. The user name goes under the email key whether it is an
     * email or a number, with no prefixing, and postAsyncNoParams is given no header map.
     */
    public void postForgotPassword(final ForgotPasswordViewModel forgotPasswordViewModel,
                                   ResponseListener<Account> responseListener) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put(Param.EMAIL, forgotPasswordViewModel.getUserName());
        params.put(Param.SMS_TEMPLATE_TYPE, Value.ST_LOGIN_OTP_APP_HASH);
        params.put(Param.SMS_TEMPLATE_VERSION, String.valueOf(1));

        new ApiClient<Account>(mContext)
                .postAsyncNoParams(getRequestUrlWithBaseUrl(Url.FORGOT_PASSWORD), params, Account.class,
                        responseListener);
    }

    /**
     * Listener-based lead request with no extra params.
     */
    public void postNewSubscriptionRequest(final String product,
                                           final ForegroundListener onSubscriptionRequestResult) {
        postNewSubscriptionRequestAsync(product, onSubscriptionRequestResult, null);
    }

    public void postNewSubscriptionRequestAsync(final String product,
                                                final ForegroundListener onSubscriptionRequestResult,
                                                final ArrayMap<String, String> extraParams) {
        // Extra params are copied after the defaults, so a matching key such as name or city
        // replaces the value from the stored account.
        ArrayMap<String, String> params = getLeadGenerationParams(product);

        if (extraParams != null) {
            for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }

        new ApiClient<Account>(mContext)
                .postAsync("https://api.example" + Url.LEAD, params, headers, Account.class,
                        new ResponseListener<Account>() {
                            @Override
                            public void onResponse(ApiResponse<Account> response) {
                                // On success the product is marked as requested in preferences
                                // before the listener gets true, so a listener that reads
                                // preferences sees the new flag. Any unsuccessful response gives
                                // false.
                                if (response.success) {
                                    AccountPreferenceUtils.newInstance(mContext)
                                            .setSubscriptionRequestSuccessful(product);
                                    onSubscriptionRequestResult.onForegroundChanged(true);
                                } else {
                                    onSubscriptionRequestResult.onForegroundChanged(false);
                                }
                            }
                        });
    }

    /**
     * Fire-and-forget trial lead: the result is not reported, because the listener passed is null.
     */
    public void postRayTrialCreation(String startDate, String endDate, String city, String practiceName) {
        ArrayMap<String, String> params = getLeadGenerationParams("ray");
        // These puts replace the practice name ("NA") and lead_for (the product) set by
        // getLeadGenerationParams.
        params.put(Param.PRACTICE_NAME, practiceName);
        params.put(Param.LEAD_FOR, Value.RAY_TRIAL);
        params.put(Param.SUBSCRIPTION_START_DATE, startDate);
        params.put(Param.SUBSCRIPTION_END_DATE, endDate);
        params.put(Param.CITY, city);

        new ApiClient<Account>(mContext)
                .postAsync("https://api.example" + Url.LEAD, params, headers, Account.class, null);
    }

    /**
     * Completes a reset with the OTP and new password. The user name goes under mobile_email with
     * no country-code prefixing, and no header map is sent.
     */
    public void postResetPassword(final ForgotPasswordViewModel forgotPasswordViewModel,
                                  ResponseListener<Account> responseListener) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put(Param.MOBILE_EMAIL, forgotPasswordViewModel.getUserName());
        params.put(Param.VERIFICATION_TOKEN, forgotPasswordViewModel.getOtpCode());
        params.put(Param.NEW_PASSWORD, forgotPasswordViewModel.getNewPassword());
        params.put(Param.CONFIRM_PASSWORD, forgotPasswordViewModel.getConfirmPassword());
        params.put(Param.INTENT, Value.ACCOUNTS);

        new ApiClient<Account>(mContext)
                .postAsyncNoParams(getRequestUrlWithBaseUrl(Url.RESET_PASSWORD), params, Account.class,
                        responseListener);
    }

    /**
     * Checks the sign-up OTP with device headers and the doctor_signup flow.
     * postValidateOtpForResetPassword uses the same path with the forgot_password flow plus an
     * intent.
     */
    public void postValidateForSignUp(final BaseOtpValidationViewModel otpValidationViewModel,
                                      ResponseListener<Session> responseListener) {
        String url = getRequestUrlWithBaseUrl(Url.DOCTOR_MOBILE_VERIFICATION);
        ArrayMap<String, String> params = new ArrayMap<>();
        String userName = otpValidationViewModel.getUserName();
        if (!userName.startsWith(otpValidationViewModel.mCountryCode.get())) {
            userName = otpValidationViewModel.mCountryCode.get()
                    + userName;
        }
        String otp = otpValidationViewModel.getOtp();
        params.put(Param.MOBILE, userName);
        params.put(Param.MOBILE_TOKEN, otp);
        params.put(Param.FLOW, Value.DOCTOR_SIGNUP);

        new ApiClient<Session>(mContext)
                .postAsync(url, params, deviceHeaders, Session.class, responseListener);
    }

    /**
     * Checks an OTP against the token-and-mobile path, using API headers and no flow value.
     */
    public void postValidateOtp(
            final BaseOtpValidationViewModel otpValidationViewModel,
            ResponseListener<Session> responseListener) {
        String url = getRequestUrlWithBaseUrl(Url.DOCTOR_MOBILE_VERIFICATION_WITH_TOKEN);
        ArrayMap<String, String> params = new ArrayMap<>();
        String userName = otpValidationViewModel.getUserName();
        if (!userName.startsWith(otpValidationViewModel.mCountryCode.get())) {
            userName = otpValidationViewModel.mCountryCode.get()
                    + userName;
        }
        String otp = otpValidationViewModel.getOtp();
        params.put(Param.MOBILE, userName);
        params.put(Param.MOBILE_TOKEN, otp);

        new ApiClient<Session>(mContext)
                .postAsync(url, params, headers, Session.class, responseListener);
    }

    /**
     * Reset-password OTP check with device headers. The intent value matches the one
     * postResetPassword sends.
     */
    public void postValidateOtpForResetPassword(
            final BaseOtpValidationViewModel otpValidationViewModel,
            ResponseListener<Session> responseListener) {
        String url = getRequestUrlWithBaseUrl(Url.DOCTOR_MOBILE_VERIFICATION);
        ArrayMap<String, String> params = new ArrayMap<>();
        String userName = otpValidationViewModel.getUserName();
        if (!userName.startsWith(otpValidationViewModel.mCountryCode.get())) {
            userName = otpValidationViewModel.mCountryCode.get()
                    + userName;
        }
        String otp = otpValidationViewModel.getOtp();
        params.put(Param.MOBILE, userName);
        params.put(Param.MOBILE_TOKEN, otp);
        params.put(Param.FLOW, Value.FORGOT_PASSWORD);
        params.put(Param.INTENT, Value.ACCOUNTS);

        new ApiClient<Session>(mContext)
                .postAsync(url, params, deviceHeaders, Session.class, responseListener);
    }

    /**
     * A null practice name makes the overload fill in Value.NAN.
     */
    private ArrayMap<String, String> getLeadGenerationParams(String product) {
        return getLeadGenerationParams(product, null);
    }

    /**
     * Fills the lead fields from the stored account through AccountUtils. Example: product "ray"
     * with a null practice name gives product=ray, lead_for=ray and practice_name=NA, along with
     * the stored name, email, mobile and city.
     */
    private ArrayMap<String, String> getLeadGenerationParams(String product, String practiceName) {
        ArrayMap<String, String> params = new ArrayMap<>();
        AccountUtils accountUtils = AccountUtils.newInstance(mContext);

        params.put(Param.PRODUCT, product);
        params.put(Param.NAME, accountUtils.getName());
        params.put(Param.EMAIL, accountUtils.getUserEmailAddress());
        params.put(Param.MOBILE, accountUtils.getUserMobileNumber());
        params.put(Param.CITY, accountUtils.getUserCity());
        params.put(Param.LEAD_SOURCE, "ACMECARE_PARTNER_ANDROID");

        if (practiceName != null) {
            params.put(Param.PRACTICE_NAME, practiceName);
        } else {
            params.put(Param.PRACTICE_NAME, Value.NAN);
        }

        // lead_for starts equal to the product; callers may overwrite it afterwards.
        params.put(Param.LEAD_FOR, product);
        return params;
    }

    /**
     * Rx variant of the lead request. A practice name in extraParams is removed from the caller's
     * map and passed to getLeadGenerationParams instead, so that map must be mutable and comes
     * back without the key. Params are built at once, but the request runs only when the Single is
     * subscribed, on the subscriber's thread, and each subscription sends it again.
     */
    public Single<Boolean> postNewSubscriptionRequest(final String product, Map<String, String> extraParams) {
        String practiceName = null;
        if (extraParams != null && extraParams.containsKey(Param.PRACTICE_NAME)) {
            practiceName = extraParams.get(Param.PRACTICE_NAME);
            extraParams.remove(Param.PRACTICE_NAME);
        }

        ArrayMap<String, String> params = getLeadGenerationParams(product, practiceName);
        if (extraParams != null) {
            // putAll runs after the defaults are set, so extra keys such as city replace the
            // stored-account values.
            params.putAll(extraParams);
        }

        ApiClient<Account> client = new ApiClient<>(mContext);
        return Single.fromCallable(() -> requestLead(client, params))
                .map(response -> recordSubscriptionResult(product, response));
    }

    private ApiResponse requestLead(ApiClient client, final ArrayMap<String, String> params)
            throws Exception {
        // Blocking POST with API headers. Any exception it throws reaches the subscriber as an
        // error on the Single.
        return client.postSyncAs(
                "https://api.example" + Url.LEAD,
                params,
                headers,
                Account.class);
    }

    /**
     * Saves the product as requested only on success and returns the flag, so an unsuccessful
     * response emits false instead of an error.
     */
    private Boolean recordSubscriptionResult(String product, ApiResponse response) throws Exception {
        if (response.success) {
            AccountPreferenceUtils.newInstance(mContext).setSubscriptionRequestSuccessful(product);
        }
        return response.success;
    }

    private String getRequestUrlWithBaseUrl(final String subType) {
        // Prefixes BASE_URL, so FORGOT_PASSWORD becomes the host followed by
        // /accounts/forgot_password. The sessions, sign-up, profile and lead paths are joined to
        // the host directly instead.
        return "https://api.example" + Url.BASE_URL + subType;
    }

    private void updateAccountData(Account account) {
        // A null account leaves both the preferences and the local store unchanged.
        if (account != null) {
            AccountPreferenceUtils.newInstance(mContext).setAccount(account);
            mAccountQueryHelper.updateAccount(account);
        }
    }

    /**
     * Path segments. Those passed to getRequestUrlWithBaseUrl end up after BASE_URL, and the
     * others follow the host directly.
     */
    public static final class Url {
        public static final String BASE_URL = "/accounts";
        public static final String CHANGE_EMAIL = "/change_email_api";
        public static final String CHANGE_PASSWORD = "/change_password_with_token";
        /**
         * Same path as CHANGE_PASSWORD; the two requests differ only in their params.
         */
        public static final String CREATE_PASSWORD = "/change_password_with_token";
        public static final String DOCTOR_MOBILE_SIGNUP = "/doctor_mobile_signup";
        public static final String DOCTOR_MOBILE_VERIFICATION_SMS_WITH_TOKEN = "/mobile_verification_sms_with_token_and_mobile";
        public static final String DOCTOR_MOBILE_VERIFICATION = "/mobile_verification";
        public static final String DOCTOR_MOBILE_VERIFICATION_WITH_TOKEN = "/mobile_verification_with_token_and_mobile";
        public static final String FORGOT_PASSWORD = "/forgot_password";
        public static final String RESET_PASSWORD = "/reset_password";
        public static final String SIGNUP = "/signup";
        public static final String DEVICE_SUBSCRIPTIONS = "/devicesubscriptions";
        public static final String VERIFY_EMAIL = "/change_email_verify";
        public static final String SESSIONS = "/sessions";
        public static final String EMAIL_EXISTS = "/email_exists";
        public static final String USER_EXISTS = "/user_exists";
        /**
         * Private because only this class builds the profile and lead requests.
         */
        private static final String PROFILE = "/profile";
        private static final String LEAD = "/leads";

        private Url() {

        }
    }

    /**
     * Request parameter keys, public so other code can build maps with the same names.
     */
    public static final class Param {
        public static final String APP_NAME = "app_name";
        public static final String APP_VERSION = "app_version";
        public static final String APP_VERSION_CODE = "app_version_code";
        public static final String CITY = "city";
        public static final String EMAIL = "email";
        public static final String FLOW = "flow";
        public static final String MOBILE = "mobile";
        public static final String MOBILE_TOKEN = "mobile_token";
        public static final String NAME = "name";
        public static final String CONFIRM_PASSWORD = "confirm";
        public static final String CURRENT_PASSWORD = "current_password";
        public static final String NEW_PASSWORD = "new_password";
        public static final String PASSWORD = "password";
        public static final String USERNAME = "username";
        public static final String DEVICE_ID = "device_id";
        public static final String MODEL_NUMBER = "model_number";
        public static final String OLD_PLAYER_ID = "old_player_id";
        public static final String OS_NAME = "os_name";
        public static final String OS_VERSION = "os_version";
        public static final String PLAYER_ID = "player_id";
        public static final String SMS_TEMPLATE_TYPE = "sms_template_type";
        public static final String SMS_TEMPLATE_VERSION = "sms_template_version";
        public static final String AUTH_TOKEN = "auth_token";
        public static final String SMS_TOKEN = "sms_token";
        public static final String ACCOUNT_FLOW = "account_flow";
        public static final String VERIFICATION_TOKEN = "verification_token";
        public static final String SOURCE = "source";
        public static final String TOTP_TOKEN = "totp_token";
        public static final String PRODUCT = "product";
        public static final String LEAD_SOURCE = "lead_source";
        public static final String PRACTICE_NAME = "practice_name";
        public static final String LEAD_FOR = "lead_for";
        public static final String PRACTICE_SPECIALITY = "practice_speciality";
        public static final String INTENT = "intent";
        public static final String WITH_OTP = "with_otp";
        public static final String MOBILE_EMAIL = "mobile_email";
        public static final String SHOULD_REQUEST_RECAPTCHA = "request_recaptcha_v2";
        public static final String G_RECAPTCHA_RESPONSE = "g-recaptcha-response";
        public static final String SUBSCRIPTION_START_DATE = "subscription_start_date";
        public static final String SUBSCRIPTION_END_DATE = "subscription_end_date";
        public static final String REQUEST_OTP = "request_otp";
        public static final String PUSH_TOKEN = "push_token";
        public static final String ACCOUNT_ID = "account_id";

        private Param() {

        }
    }

    /**
     * Fixed parameter values. Each is a String because every request map here holds only strings.
     */
    public static final class Value {
        public static final String DOCTOR_SIGNUP = "doctor_signup";
        /**
         * Sent unchanged as the sms_token value on every password sign-in.
         */
        public static final String SMS_TOKEN = "1";
        public static final String DEFAULT_SOURCE = "partner_app";
        public static final String ST_LOGIN_OTP_APP_HASH = "login_otp_app_hash";
        public static final String FORGOT_PASSWORD = "forgot_password";
        public static final String ACCOUNTS = "accounts";
        public static final String RAY_TRIAL = "Ray Trial";
        public static final String NAN = "NA";

        private Value() {

        }
    }
}
