/*
 * Signs a user in by OTP and offers a switch to password sign-in. onCreate restores or builds the
 * view model, and only when a username came in the extras does it set the country code, username,
 * create-password and reCAPTCHA values. The view model is then bound to the layout and the view is
 * tracked. OTP creation and validation go through the view model, and a successful validation
 * finishes with RESULT_OK and the Session under "bundle_extra_session". Choosing password sign-in
 * starts SignInPasswordActivity with the username and country code and finishes this screen.
 */
package com.priridex.droid.account.mobileverification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.priridex.droid.R;
import com.priridex.droid.account.databinding.ActivityMvSignInBinding;
import com.priridex.droid.account.mobileverification.databinding.SignInOtpValidationViewModel;
import com.priridex.droid.account.provider.entity.Session;
import com.priridex.droid.account.signin.SignInPasswordActivity;
import com.priridex.droid.account.utils.AccountEventTracker;

import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.KeyboardUtils;
import g.n.a.h.s.extensions.ActivityExtensionsKt;

public class SignInMobileVerificationActivity extends BaseOtpValidationActivity {

    public static final String BUNDLE_EXTRA_PASSWORD = "bundle_extra_password";
    public static final String BUNDLE_EXTRA_USERNAME = "bundle_extra_username";
    public static final String BUNDLE_EXTRA_COUNTRY_CODE = "bundle_extra_country_code";
    public static final String BUNDLE_SHOULD_CREATE_PASSWORD = "bundle_should_create_password";
    public static final String BUNDLE_SHOULD_REQUEST_RECAPTCHA = "bundle_should_request_recaptcha";

    /**
     * Key for the parceled view model in saved state; onSaveInstanceState writes it and onCreate
     * reads it.
     */
    private static final String SIGN_UP_MOBILE_VERIFICATION_VIEW_MODEL
            = "sign_up_mobile_verification_view_model";

    private SignInOtpValidationViewModel mSignInOtpValidationViewModel;

    /**
     * The bundle's extras are copied into the intent only when the bundle is non-null; the caller
     * gets the session back under requestCode.
     */
    public static void start(Activity activity, Bundle bundle, int requestCode) {
        final Intent intent = new Intent(activity, SignInMobileVerificationActivity.class);

        if (bundle != null) {
            intent.putExtras(bundle);
        }

        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void handleCreateOtp() {
        if (isNetConnected()) {
            mSignInOtpValidationViewModel.postCreateOtp(this);
            mSignInOtpValidationViewModel.resetOtpResendTimer();
        }
    }

    @Override
    public void handleCreateOtpFailure() {
        ActivityExtensionsKt.getActivityHelper(this).showError(
                getString(R.string.mobile_verification_error_otp_create_failure));
    }

    /**
     * Records the switch under the "Otp" label, forwards the username and country code using this
     * class's key names, and adds a flag set to true for the password screen.
     */
    public void handleOnSignInWithPassword() {
        AccountEventTracker.Authentication.trackInteracted("Otp",
                "Password Login");
        Bundle extras = new Bundle();

        String userName = mSignInOtpValidationViewModel.getUserName();
        String countryCode = mSignInOtpValidationViewModel.getCountryCode();

        extras.putString(BUNDLE_EXTRA_USERNAME, userName);
        extras.putString(BUNDLE_EXTRA_COUNTRY_CODE, countryCode);
        extras.putBoolean("bundle_extra_sign_in_password", true);

        SignInPasswordActivity.start(this, extras);
        // Finishing right after starting the password screen removes this screen from the back
        // stack, so back does not return here.
        finish();
    }

    @Override
    public void handleValidateOtp(String otp) {
        if (isNetConnected()) {
            KeyboardUtils.hideKeyboardForActivity(this);
            // An empty otp keeps the OTP already held by the view model, so the validate call
            // still sends it.
            if (!AndroidUtils.isEmptyString(otp)) {
                mSignInOtpValidationViewModel.setOtp(otp);
            }

            mSignInOtpValidationViewModel.postValidateOtp();
        }
    }

    @Override
    public void handleValidateOtpFailure() {
        ActivityExtensionsKt.getActivityHelper(this).showError(
                getString(R.string.mobile_verification_error_otp_verify_failure));
    }

    @Override
    public void handleValidateOtpSuccess(Session session) {
        KeyboardUtils.hideKeyboardForActivity(this);
        final Intent data = new Intent();
        // The caller must read the session with this same literal key.
        data.putExtra("bundle_extra_session", session);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When saved state exists, the parceled view model is restored, and setContext below
        // attaches this new activity to it.
        if (savedInstanceState != null) {
            mSignInOtpValidationViewModel = savedInstanceState.getParcelable(
                    SIGN_UP_MOBILE_VERIFICATION_VIEW_MODEL);
        }

        if (mSignInOtpValidationViewModel == null) {
            mSignInOtpValidationViewModel = new SignInOtpValidationViewModel(this);
        } else {
            mSignInOtpValidationViewModel.setContext(this);
        }

        String userName = null;
        String countryCode = null;
        boolean shouldCreatePassword = false;
        boolean shouldRequestReCaptcha = false;

        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            userName = extras.getString(BUNDLE_EXTRA_USERNAME);
            countryCode = extras.getString(BUNDLE_EXTRA_COUNTRY_CODE);
            shouldCreatePassword = extras.getBoolean(BUNDLE_SHOULD_CREATE_PASSWORD);
            shouldRequestReCaptcha = extras.getBoolean(BUNDLE_SHOULD_REQUEST_RECAPTCHA);
        } else {
            CrashLogger.logThrowable(new IllegalStateException(
                    "Activity started without extras"));
        }

        // With an empty username, none of the four values are set, so the view model keeps its
        // restored or default values; the problem is only logged.
        if (AndroidUtils.isEmptyString(userName)) {
            CrashLogger.logThrowable(new IllegalStateException(
                    "Activity started without username"));
        } else {
            mSignInOtpValidationViewModel.setCountryCode(countryCode);
            mSignInOtpValidationViewModel.setUserName(userName);
            mSignInOtpValidationViewModel.setShouldCreatePassword(shouldCreatePassword);
            mSignInOtpValidationViewModel.setShouldRequestReCaptcha(shouldRequestReCaptcha);
        }

        final ActivityMvSignInBinding binding = DataBindingUtil
                .setContentView(this, R.layout.activity_mv_sign_in);
        // Binding happens after the values are set, so the layout starts out with them.
        binding.setSignInOtpValidationViewModel(mSignInOtpValidationViewModel);

        ActivityExtensionsKt.getToolbarHelper(this).setTitle(getString(R.string.mobile_verification_title_verify_otp));

        // Screen views use the same "Otp" label as the reset-password OTP screen.
        AccountEventTracker.Authentication.trackViewed("Otp");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(
                SIGN_UP_MOBILE_VERIFICATION_VIEW_MODEL, mSignInOtpValidationViewModel);
    }

    @Override
    public SignInOtpValidationViewModel getViewModel() {
        return mSignInOtpValidationViewModel;
    }
}
