/*
 * Runs a sign-in screen whose concrete subclass supplies the view model. User actions either post
 * requests through that view model or open another screen for a result, and onActivityResult sends
 * each result by request code to its handler. Sessions from those routes pass through
 * handleSessionCreateSuccess, which picks failure, blocked account, invalid role, mobile
 * verification, password creation or completion. Completion hands the session to AccountService.
 * Later progress arrives as local broadcasts handled by BackgroundBroadcastReceiver, or on resume
 * as state read from AccountUtils. onCreate must run before any handler, because it creates
 * accountUtils and registers the receiver that onDestroy removes.
 */
package com.priridex.droid.account.signin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.priridex.droid.R;
import com.priridex.droid.account.createpassword.CreatePasswordActivity;
import com.priridex.droid.account.forgotpassword.ForgotPasswordActivity;
import com.priridex.droid.account.mobileverification.MobileVerificationActivity;
import com.priridex.droid.account.mobileverification.SignInMobileVerificationActivity;
import com.priridex.droid.account.mobileverification.TwoFactorAuthMobileVerificationActivity;
import com.priridex.droid.account.provider.entity.Session;
import com.priridex.droid.account.service.AccountService;
import com.priridex.droid.account.signin.databinding.SignInViewContract;
import com.priridex.droid.account.signin.databinding.SignInViewModel;
import com.priridex.droid.account.signout.SignOutActivity;
import com.priridex.droid.account.signup.SignUpActivity;
import com.priridex.droid.account.utils.AccountEventTracker;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.account.utils.SessionProgressController;
import com.priridex.droid.common.activity.BaseAppCompatActivity;

import app.session2.PrefStore;
import app.session2.ActionListener;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.common.ui.NoOpDialogHandler;
import app.common.ui.AlertDialogHelper;
import app.util.CrashLogger;
import app.util.AndroidUtils;
import app.util.DeepLinks;
import app.util.NetworkUtils;
import app.util.KeyboardUtils;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * Subclasses must implement getViewModel and must assign sessionProgressController, which this
 * class reads but never sets, before any sign-in or sync handler runs.
 */
public abstract class SignInActivity extends BaseAppCompatActivity implements SignInViewContract {

    public static final String BUNDLE_EXTRA_SESSION = "bundle_extra_session";
    public static final String BUNDLE_EXTRA_EMAIL_VERIFIED = "bundle_email_verified";
    public static final String EXTRA_SELECTION = "selection";
    /**
     * Each request code must stay distinct, because onActivityResult switches on the code alone to
     * choose the result handler.
     */
    private static final int REQUEST_CODE_FORGOT_PASSWORD = 3;
    private static final int REQUEST_CODE_TWO_FACTOR_VERIFICATION = 2;
    private static final int REQUEST_CODE_MOBILE_VERIFICATION = 1;
    private static final int REQUEST_CODE_SIGN_IN_BY_OTP = 4;
    private static final int REQUEST_CODE_CREATE_PASSWORD = 6;
    private static final int REQUEST_CODE_SUPPORT = 7;
    private static final int REQUEST_CODE_EMAIL_SIGN_IN = 8;
    /**
     * Saved-state key under which mIsRequestingOtpForSignIn survives activity recreation.
     */
    private static final String BUNDLE_EXTRA_IS_REQUESTING_OTP_FOR_SIGN_IN =
            "bundle_extra_is_requesting_otp_for_sign_in";

    /**
     * The three injected fields are public because SignInActivity_MembersInjector assigns them
     * directly.
     */
    @Inject public PrefStore authInterceptor;
    /**
     * Started when the RAY_INIT_SYNC_IN_PROGRESS broadcast arrives.
     */
    @Inject public ActionListener notificationAlarmManager;
    /**
     * Called once sign-in completes, just before this activity finishes.
     */
    @Inject public SignInManager onSignInSuccess;
    /**
     * Built in onCreate; onResume reads the sign-in state it holds, and the completion and failure
     * handlers write to it.
     */
    public AccountUtils accountUtils;
    public SessionProgressController sessionProgressController;
    /**
     * Set true when an OTP sign-in is requested, reset when the OTP screen returns without
     * RESULT_OK, and kept across recreation through onSaveInstanceState.
     */
    public boolean mIsRequestingOtpForSignIn;
    /**
     * Forwarded to the sign-up screen as a serializable extra, only when the user name is a valid
     * mobile number.
     */
    public HashMap<Long, String> mSelectedCountryMap;
    /**
     * Kept together with the receiver so onDestroy unregisters the same instance from the same
     * manager.
     */
    private LocalBroadcastManager mLocalBroadcastManager;
    private BroadcastReceiver mBackgroundBroadcastReceiver;

    /**
     * On RESULT_OK, takes the new password from the result and re-runs the session checks on the
     * session the view model kept. On any other result, hides progress and reports the sign-in as
     * cancelled.
     */
    private void onCreatePasswordResult(int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            getViewModel().setPassword(data.getStringExtra("bundle_extra_password"));
            handleSessionCreateSuccess(getViewModel().session);
        } else {
            getViewModel().setProgressViewVisible(false);
            ActivityExtensionsKt.getActivityHelper(this).showError(getString(R.string.account_error_sign_in_cancelled));
        }
    }

    /**
     * Type EMAIL means the reset went by email and MOBILE by mobile. The typed password is cleared
     * in both cases. A missing or 0 type, or a non-OK result, does
     * nothing.
     */
    private void onForgotPasswordResult(int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            int verificationType = data.getIntExtra("verification_type", 0);
            if (verificationType > 0) {
                if (ForgotPasswordActivity.PasswordVerificationType.EMAIL == verificationType) {
                    getViewModel().setPassword("");

                    // The current user name is formatted into the success text so the user sees
                    // where the reset email went.
                    String message = getResources()
                            .getString(R.string.forgot_password_progress_reset_password_email_success,
                                    getViewModel().getUserName());

                    ActivityExtensionsKt.getActivityHelper(this).showMessage(message, null, null, true);
                } else if (ForgotPasswordActivity.PasswordVerificationType.MOBILE == verificationType) {
                    getViewModel().setPassword("");
                    ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.forgot_password_progress_reset_password_mobile_success));
                }
            }
        }
    }

    /**
     * On RESULT_OK, marks the stored session's mobile as verified and copies the returned number.
     * The re-check in handleSessionCreateSuccess then passes the verified-mobile branch and moves
     * on to password creation or completion.
     */
    private void onMobileVerificationResult(int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            getViewModel().session.accounts.setHasVerifiedMobile();
            getViewModel().session.accounts.mobile = data.getStringExtra("bundle_extra_mobile_number");
            handleSessionCreateSuccess(getViewModel().session);
        } else {
            getViewModel().setProgressViewVisible(false);
            ActivityExtensionsKt.getActivityHelper(this).showError(getString(R.string.account_error_mobile_unverified));
        }
    }

    /**
     * The OTP screen returns a complete session. A missing session is ignored and progress stays
     * as it is, while a non-OK result hides progress and clears the OTP request flag.
     */
    private void onSignInByOtpResult(int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            Session session = data.getParcelableExtra(BUNDLE_EXTRA_SESSION);
            if (session != null) {
                handleSessionCreateSuccess(session);
            }
        } else {
            getViewModel().setProgressViewVisible(false);
            mIsRequestingOtpForSignIn = false;
        }
    }

    /**
     * A non-OK result shows only an error, because handleTwoFactorAuthentication already hid
     * progress before opening the verification screen.
     */
    private void onTwoFactorVerificationResult(int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            Session session = data.getParcelableExtra(BUNDLE_EXTRA_SESSION);
            if (session != null) {
                handleSessionCreateSuccess(session);
            }
        } else {
            ActivityExtensionsKt.getActivityHelper(this).showError(getString(R.string.account_error_two_factor_authentication));
        }
    }

    /**
     * Listens for the six sign-in and sync outcome actions. Registration in onCreate, paired with
     * removal in onDestroy, means broadcasts are received for the whole life of the activity,
     * including while it is paused.
     */
    private void registerBackgroundBroadcastReceiver() {
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.priridex.droid.account.action.SIGN_IN_SUCCESS");
        intentFilter.addAction("com.priridex.droid.account.action.SIGN_IN_FAILURE");
        intentFilter.addAction("com.priridex.droid.account.action.RAY_INIT_SYNC_FAILURE");
        intentFilter.addAction("com.priridex.droid.account.action.RAY_INIT_SYNC_IN_PROGRESS");
        intentFilter.addAction("com.priridex.droid.account.action.SETTINGS_SYNC_IN_PROGRESS");
        intentFilter.addAction("com.priridex.droid.account.action.RAY_INIT_SYNC_SUCCESS");
        mBackgroundBroadcastReceiver = new BackgroundBroadcastReceiver();
        mLocalBroadcastManager.registerReceiver(mBackgroundBroadcastReceiver, intentFilter);
    }

    /**
     * Progress is shown before the request is posted, so the user sees activity during the round
     * trip. This activity is passed to the view model as the request's context.
     */
    public void doOtpSignIn() {
        getViewModel().setProgressViewVisible(true);
        getViewModel().postCreateSessionByOtp(SignInActivity.this);
    }

    /**
     * The progress message is set before the view is made visible, so it never shows stale text.
     */
    public void doValidateUserName() {
        getViewModel().setProgressMessage(getString(R.string.account_progress_message_verify_account));
        getViewModel().setProgressViewVisible(true);
        getViewModel().postValidateUserName();
    }

    /**
     * Button one tracks the interaction and opens sign-up, button two opens email sign-in, button
     * three does nothing, and dismissal goes to NoOpDialogHandler.
     */
    public AlertDialogHelper.DialogCallback getErrorAlertDialogButtonClickListener() {
        return new AlertDialogHelper.DialogCallback() {
            @Override
            public void onButtonOneClick(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
                AccountEventTracker.Login.trackInteracted("Phone", "Register");
                handleOnSignUp();
            }

            @Override
            public void onButtonTwoClick(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
                handleOnEmailSignIn();
            }

            @Override
            public void onButtonThreeClick(DialogInterface dialogInterface) {
            }

            @Override
            public void onDismissListener(DialogInterface dialogInterface) {
                NoOpDialogHandler.handleDialogClick(this, dialogInterface);
            }
        };
    }

    public abstract SignInViewModel getViewModel();

    /**
     * Progress is hidden first so the user can act on the error.
     */
    public void handleBlockedAccount() {
        getViewModel().setProgressViewVisible(false);
        ActivityExtensionsKt.getActivityHelper(this).showError(getString(R.string.account_message_blocked), null, null, false, 5000);
    }

    /**
     * The session's oneness token is saved to preferences before the password screen opens. The
     * name is added only when non-empty, and the result comes back to onCreatePasswordResult.
     */
    public void handleCreatePassword(Session session) {
        Bundle bundle = new Bundle();
        String name = session.accounts.name;
        accountUtils.getPreferences().setOnenessToken(session.onenessToken);
        if (!AndroidUtils.isEmptyString(name)) {
            bundle.putString("bundle_extra_name", name);
        }

        CreatePasswordActivity.startForResult(this, bundle, REQUEST_CODE_CREATE_PASSWORD);
    }

    public void handleInvalidLoginRole() {
        getViewModel().setProgressViewVisible(false);
        ActivityExtensionsKt.getActivityHelper(this).showError(getString(R.string.account_message_unknown_role), null, null, false, 5000);
    }

    /**
     * Opens sign-out and finishes, so this screen is not left behind it in the back stack.
     */
    public void handleOnDifferentUserSignIn() {
        SignOutActivity.start(this);
        finish();
    }

    /**
     * A successful result goes straight to handleSignInSubmitSuccess and skips the checks in
     * handleSessionCreateSuccess.
     */
    public void handleOnEmailSignIn() {
        EmailSignInActivity.startEmailSignInForResult(this, REQUEST_CODE_EMAIL_SIGN_IN, null);
    }

    /**
     * Prefills the forgot-password screen with the current user name and country code. The result
     * returns through onForgotPasswordResult.
     */
    public void handleOnForgotPassword() {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_extra_username", getViewModel().getUserName());
        bundle.putString("bundle_extra_country_code", getViewModel().getCountryCode());

        ForgotPasswordActivity.start(this, bundle, REQUEST_CODE_FORGOT_PASSWORD);
    }

    @Override
    public void handleOnOtpSignIn() {
        // The flag is set before the connectivity check, so it stays true even when the offline
        // error stops the request.
        mIsRequestingOtpForSignIn = true;

        if (isNetConnected()) {
            KeyboardUtils.hideKeyboardForActivity(this);
            doOtpSignIn();
        }
    }

    public void handleOnSignUp() {
        Bundle bundle = new Bundle();
        String userName = getViewModel().getUserName();
        String password = getViewModel().getPassword();
        String countryCode = getViewModel().getCountryCode();

        // Credentials are forwarded only for a non-empty, valid user name that is a mobile number.
        // For an email user name, sign-up receives only the pel_source extra.
        if (!getViewModel().mUserName.isEmpty() && getViewModel().isValidUserName()
                && getViewModel().isUserNameMobileNumber()) {
            bundle.putString("bundle_extra_username", userName);
            bundle.putString("bundle_extra_password", password);
            bundle.putString("bundle_extra_country_code", countryCode);
            bundle.putSerializable("bundle_extra_selected_country_map", mSelectedCountryMap);
        }

        bundle.putString("pel_source", "Login");
        SignUpActivity.start(this, bundle);
    }

    /**
     * Only a RESULT_OK reply leads to a success message, handled in onActivityResult.
     */
    public void handleOnSupport() {
        startActivityForResult(DeepLinks.supportIntent(this), REQUEST_CODE_SUPPORT);
    }

    @Override
    public void handleOtpSignInOtpCreationFailure() {
        ActivityExtensionsKt.getActivityHelper(this).showError(getString(R.string.mobile_verification_error_otp_create_failure));
    }

    @Override
    public void handleOtpSignInOtpCreationSuccessful() {
        Bundle bundle = new Bundle();
        String userName = getViewModel().getUserName();
        String password = getViewModel().getPassword();
        String countryCode = getViewModel().getCountryCode();
        boolean shouldCreatePassword = getViewModel().getShouldCreatePassword();
        boolean shouldRequestReCaptcha = getViewModel().getShouldRequestReCaptcha();

        // Uses the same mobile-number gate as sign-up, and also forwards the password-creation and
        // reCaptcha flags. Progress is hidden before the OTP screen opens, and its result goes to
        // onSignInByOtpResult.
        if (!getViewModel().mUserName.isEmpty() && getViewModel().isValidUserName()
                && getViewModel().isUserNameMobileNumber()) {
            bundle.putString("bundle_extra_username", userName);
            bundle.putString("bundle_extra_password", password);
            bundle.putString("bundle_extra_country_code", countryCode);
            bundle.putBoolean("bundle_should_create_password", shouldCreatePassword);
            bundle.putBoolean("bundle_should_request_recaptcha", shouldRequestReCaptcha);
        }

        getViewModel().setProgressViewVisible(false);
        SignInMobileVerificationActivity.start(this, bundle, REQUEST_CODE_SIGN_IN_BY_OTP);
    }

    /**
     * Reached from onResume when a session already exists or the first sync is still running, so
     * the progress view comes back.
     */
    public void handleRayInitSyncInProgress() {
        getViewModel().setProgressViewVisible(true);
        sessionProgressController.signIn();
    }

    /**
     * The checks run in order and the first match wins. A valid session with a blocked account
     * goes to handleBlockedAccount even if its mobile is unverified. The role check applies only
     * when services is present with ray set. Password creation is reached only after the mobile is
     * verified, which is why the mobile-verification result re-enters here.
     */
    public void handleSessionCreateSuccess(Session newSession) {
        if (newSession == null || !newSession.isValid()) {
            handleSignInSubmitFailure();
        } else if (newSession.accounts == null) {
            handleSignInSubmitFailure();
        } else if (newSession.accounts.isBlockedAccount()) {
            handleBlockedAccount();
        } else if (newSession.services != null && newSession.services.ray && !newSession.checkHasValidRole()) {
            handleInvalidLoginRole();
        } else if (!newSession.accounts.hasVerifiedMobile()) {
            handleUnverifiedMobile(newSession);
        } else if (getViewModel().getShouldCreatePassword()) {
            handleCreatePassword(newSession);
        } else {
            handleSignInSubmitSuccess(newSession);
        }
    }

    /**
     * Shared by both sync-in-progress broadcasts.
     */
    public void handleSettingsSyncInProgress() {
        getViewModel().setProgressViewVisible(true);
        sessionProgressController.sync();
    }

    /**
     * Final step: updates progress, marks the user logged in, resets application status, notifies
     * the injected manager, then finishes. Both a broadcast and onResume can lead here.
     */
    public void handleSignInComplete() {
        sessionProgressController.sync();
        accountUtils.setIsLoggedIn();
        accountUtils.setApplicationStatusNa();
        onSignInSuccess.onSignInSuccess(this);
        finish();
    }

    /**
     * Also used for sync failures. It hides progress and shows a generic sign-in error.
     */
    @Override
    public void handleSignInSubmitFailure() {
        accountUtils.setApplicationStatusNa();
        getViewModel().setProgressViewVisible(false);
        ActivityExtensionsKt.getActivityHelper(this).showError(getString(R.string.account_error_sign_in));
    }

    /**
     * Stamps the typed user name on the session before it is parcelled. AccountService also
     * receives whether the password changed, and progress stays visible until a broadcast or
     * onResume settles the outcome.
     */
    public void handleSignInSubmitSuccess(Session session) {
        sessionProgressController.signIn();
        getViewModel().setProgressViewVisible(true);
        Bundle bundle = new Bundle();
        session.userName = getViewModel().mUserName.get();
        bundle.putParcelable(BUNDLE_EXTRA_SESSION, session);
        AccountService.startActionCompleteSignIn(this, bundle, accountUtils.hasPasswordChanged());
    }

    // For handling 2FA authentication
    public void handleTwoFactorAuthentication(String offLineOnenessToken) {
        // Progress is hidden because the verification screen takes over. The token travels under
        // the TOTP mobile number key, and the result returns to onTwoFactorVerificationResult.
        getViewModel().setProgressViewVisible(false);
        Bundle bundle = new Bundle();
        String userName = getViewModel().getUserName();
        String password = getViewModel().getPassword();
        String countryCode = getViewModel().getCountryCode();

        bundle.putString("bundle_extra_username", userName);
        bundle.putString("bundle_extra_country_code", countryCode);
        bundle.putString("bundle_extra_password", password);
        bundle.putString("bundle_extra_totp_mobile_number", offLineOnenessToken);

        TwoFactorAuthMobileVerificationActivity.start(this, bundle, REQUEST_CODE_TWO_FACTOR_VERIFICATION);
    }

    /**
     * The oneness token is saved before verification starts. With an empty mobile, the
     * verification screen gets an empty bundle.
     */
    public void handleUnverifiedMobile(Session session) {
        String mobile = session.accounts.mobile;
        String countryCode = "";
        Bundle bundle = new Bundle();
        accountUtils.getPreferences().setOnenessToken(session.onenessToken);

        if (!AndroidUtils.isEmptyString(mobile)) {
            PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
            try {
                // With an empty region, libphonenumber parses only numbers written in
                // international form with a leading plus sign. For example, "+1" followed by ten
                // digits splits into country code "1" and the ten-digit national number. Anything
                // else throws, and then the raw mobile is sent with an empty country code.
                Phonenumber.PhoneNumber phoneNumber = phoneNumberUtil.parse(mobile, "");
                countryCode = String.valueOf(phoneNumber.getCountryCode());
                mobile = String.valueOf(phoneNumber.getNationalNumber());
            } catch (NumberParseException e) {
                CrashLogger.logThrowable(e);
            }
            bundle.putString("bundle_extra_mobile_number", mobile);
            bundle.putString("bundle_extra_country_code", countryCode);
        }
        MobileVerificationActivity.start(this, bundle, REQUEST_CODE_MOBILE_VERIFICATION);
    }

    @Override
    public void handleUserNotExistsByMobile() {
        // Offers sign-up by mobile or email sign-in; getErrorAlertDialogButtonClickListener
        // handles the buttons.
        AlertDialogHelper.showSimpleDialog(this,
                getString(R.string.sign_up_error_dialog_title_user_not_exists),
                getString(R.string.sign_up_error_dialog_message_user_not_exists_mobile),
                getString(R.string.sign_up_error_dialog_button_user_sign_up_mobile),
                getString(R.string.sign_up_error_dialog_button_user_sign_in_email),
                getErrorAlertDialogButtonClickListener());
    }

    public void handleValidateUserName() {
        // When offline, isNetConnected has already shown the error, so nothing else happens.
        if (isNetConnected()) {
            KeyboardUtils.hideKeyboardForActivity(this);
            doValidateUserName();
        }
    }

    /**
     * Returns false after showing the no-internet error, so callers only need to stop.
     */
    public boolean isNetConnected() {
        if (NetworkUtils.isConnected(this)) {
            return true;
        }

        ActivityExtensionsKt.getActivityHelper(this).showError(getString(R.string.no_internet));
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Unknown request codes fall through to the empty default and are ignored.
        switch (requestCode) {
            case REQUEST_CODE_MOBILE_VERIFICATION:
                onMobileVerificationResult(resultCode, data);
                break;
            case REQUEST_CODE_TWO_FACTOR_VERIFICATION:
                onTwoFactorVerificationResult(resultCode, data);
                break;
            case REQUEST_CODE_FORGOT_PASSWORD:
                onForgotPasswordResult(resultCode, data);
                break;
            case REQUEST_CODE_SIGN_IN_BY_OTP:
                onSignInByOtpResult(resultCode, data);
                break;
            case REQUEST_CODE_CREATE_PASSWORD:
                onCreatePasswordResult(resultCode, data);
                break;
            case REQUEST_CODE_SUPPORT:
                if (RESULT_OK == resultCode) {
                    ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.post_issue_successful));
                }
                break;
            case REQUEST_CODE_EMAIL_SIGN_IN:
                // Email sign-in returns a finished session, which skips the blocked, role, mobile
                // and password checks.
                if (Activity.RESULT_OK == resultCode) {
                    handleSignInSubmitSuccess(data.getParcelableExtra(BUNDLE_EXTRA_SESSION));
                }
                break;
            default:
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while progress is visible, so the user cannot leave in the middle of
        // sign-in or sync.
        if (!getViewModel().isProgressViewVisible()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is restored only when the activity is recreated. Otherwise it starts false.
        if (savedInstanceState != null) {
            mIsRequestingOtpForSignIn = savedInstanceState.getBoolean(BUNDLE_EXTRA_IS_REQUESTING_OTP_FOR_SIGN_IN, false);
        }

        // accountUtils must exist before the receiver is registered, because every broadcast
        // handler uses it.
        accountUtils = new AccountUtils(this);
        registerBackgroundBroadcastReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if registration happened, so a failure before registration does not
        // cause a second error here.
        if (mBackgroundBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mBackgroundBroadcastReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Outcomes reached while the activity was in the background are applied on return. Failure
        // is checked before success, and a session that exists with no final result brings the
        // progress view back.
        if (accountUtils.isSignInFailure()) {
            handleSignInSubmitFailure();
        } else if (accountUtils.isSignInSuccess()) {
            handleSignInComplete();
        } else if (accountUtils.isInitSyncSuccess()) {
            handleSignInComplete();
        } else if (accountUtils.isSessionCreated() || accountUtils.isInitSyncInProgress()) {
            handleRayInitSyncInProgress();
            KeyboardUtils.hideKeyboardForActivity(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the OTP request flag so onCreate can restore it after recreation.
        outState.putBoolean(BUNDLE_EXTRA_IS_REQUESTING_OTP_FOR_SIGN_IN, mIsRequestingOtpForSignIn);
    }

    /**
     * Success and init-sync success complete sign-in, and both failure actions report failure.
     * Init-sync in progress also starts notificationAlarmManager. On init-sync success, the
     * controller is moved to settings after handleSignInComplete has already asked the activity to
     * finish.
     */
    public class BackgroundBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.priridex.droid.account.action.SIGN_IN_SUCCESS":
                    handleSignInComplete();
                    break;
                case "com.priridex.droid.account.action.SIGN_IN_FAILURE":
                    handleSignInSubmitFailure();
                    break;
                case "com.priridex.droid.account.action.RAY_INIT_SYNC_IN_PROGRESS":
                    handleSettingsSyncInProgress();
                    notificationAlarmManager.onStart();
                    break;
                case "com.priridex.droid.account.action.SETTINGS_SYNC_IN_PROGRESS":
                    handleSettingsSyncInProgress();
                    break;
                case "com.priridex.droid.account.action.RAY_INIT_SYNC_SUCCESS":
                    handleSignInComplete();
                    sessionProgressController.settings();
                    break;
                case "com.priridex.droid.account.action.RAY_INIT_SYNC_FAILURE":
                    handleSignInSubmitFailure();
                    break;
                default:
                    break;
            }
        }
    }
}
