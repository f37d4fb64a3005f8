/*
 * Verifies the OTP sent for a password reset. onCreate restores or builds the view model, sets the
 * username and reCAPTCHA flag from the extras, binds it to the layout and tracks the screen view.
 * Creating an OTP posts through the view model and restarts the resend timer. Validating posts the
 * entered OTP, and success finishes with RESULT_OK and the OTP under BUNDLE_EXTRA_OTP. State
 * survives recreation because the view model is parceled into the saved bundle.
 */
package com.priridex.droid.account.mobileverification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.priridex.droid.R;
import com.priridex.droid.account.databinding.ActivityMvResetPasswordBinding;
import com.priridex.droid.account.mobileverification.databinding.ResetPasswordOtpValidationViewModel;
import com.priridex.droid.account.provider.entity.Session;
import com.priridex.droid.account.utils.AccountEventTracker;

import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.KeyboardUtils;
import g.n.a.h.s.extensions.ActivityExtensionsKt;

public class ResetPasswordMobileVerificationActivity extends BaseOtpValidationActivity {

    public static final String BUNDLE_EXTRA_USERNAME = "bundle_extra_username";
    public static final String BUNDLE_SHOULD_REQUEST_RECAPTCHA = "bundle_should_request_recaptcha";
    /**
     * Same key string as MobileVerificationActivity.BUNDLE_EXTRA_OTP, so a caller reads the
     * returned OTP the same way from either screen.
     */
    public static final String BUNDLE_EXTRA_OTP = "bundle_extra_otp";

    private static final String RESET_PASSWORD_MOBILE_VERIFICATION_VIEW_MODEL
            = "reset_password_mobile_verification_view_model";

    private ResetPasswordOtpValidationViewModel mResetPasswordOtpValidationViewModel;

    /**
     * The bundle's extras are copied into the intent only when the bundle is non-null; the result
     * comes back to the caller under requestCode.
     */
    public static void start(Activity activity, Bundle bundle, int requestCode) {
        final Intent intent = new Intent(activity, ResetPasswordMobileVerificationActivity.class);

        if (bundle != null) {
            intent.putExtras(bundle);
        }

        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void handleCreateOtp() {
        if (isNetConnected()) {
            KeyboardUtils.hideKeyboardForActivity(this);
            // The activity is passed into the post call; the keyboard is hidden first, so the
            // field does not stay focused while the request runs.
            mResetPasswordOtpValidationViewModel.postCreateOtp(this);
            mResetPasswordOtpValidationViewModel.resetOtpResendTimer();
        }
    }

    @Override
    public void handleCreateOtpFailure() {
        ActivityExtensionsKt.getActivityHelper(this).showError(
                getString(R.string.mobile_verification_error_otp_create_failure));
    }

    @Override
    public void handleValidateOtp(String otp) {
        if (isNetConnected()) {
            KeyboardUtils.hideKeyboardForActivity(this);
            // An empty otp keeps the OTP already held by the view model, so the validate call can
            // still send it.
            if (!AndroidUtils.isEmptyString(otp)) {
                mResetPasswordOtpValidationViewModel.setOtp(otp);
            }

            mResetPasswordOtpValidationViewModel.postValidateOtp();
        }
    }

    @Override
    public void handleValidateOtpFailure() {
        ActivityExtensionsKt.getActivityHelper(this).showError(
                getString(R.string.mobile_verification_error_otp_verify_failure));
    }

    @Override
    public void handleValidateOtpSuccess(Session session) {
        // The session is not returned; only the OTP goes back to the caller.
        KeyboardUtils.hideKeyboardForActivity(this);
        final Intent data = new Intent();
        data.putExtra(BUNDLE_EXTRA_OTP, mResetPasswordOtpValidationViewModel.getOtp());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When saved state exists, the parceled view model is restored, and setContext below
        // attaches this new activity to it.
        if (savedInstanceState != null) {
            mResetPasswordOtpValidationViewModel = savedInstanceState.getParcelable(
                    RESET_PASSWORD_MOBILE_VERIFICATION_VIEW_MODEL);
        }

        if (mResetPasswordOtpValidationViewModel == null) {
            mResetPasswordOtpValidationViewModel = new ResetPasswordOtpValidationViewModel(this);
        } else {
            mResetPasswordOtpValidationViewModel.setContext(this);
        }

        String userName = null;
        // Stays false when extras are absent, and getBoolean also yields false when the key is
        // missing.
        boolean shouldRequestReCaptcha = false;

        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            userName = extras.getString(BUNDLE_EXTRA_USERNAME);
            shouldRequestReCaptcha = extras.getBoolean(BUNDLE_SHOULD_REQUEST_RECAPTCHA);
        } else {
            CrashLogger.logThrowable(new IllegalStateException(
                    "Activity started without extras"));
        }

        // A missing username is logged, but the view model still receives the null value and the
        // screen opens.
        if (AndroidUtils.isEmptyString(userName)) {
            CrashLogger.logThrowable(new IllegalStateException(
                    "Activity started without username"));
        }

        mResetPasswordOtpValidationViewModel.setUserName(userName);

        mResetPasswordOtpValidationViewModel.setShouldRequestReCaptcha(shouldRequestReCaptcha);

        final ActivityMvResetPasswordBinding binding = DataBindingUtil
                .setContentView(this, R.layout.activity_mv_reset_password);
        binding.setResetPasswordViewModel(mResetPasswordOtpValidationViewModel);

        ActivityExtensionsKt.getToolbarHelper(this).setTitle(getString(R.string.mobile_verification_title_verify_otp));

        // Tracked under the same "Otp" label as the sign-in OTP screen.
        AccountEventTracker.Authentication.trackViewed("Otp");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(
                RESET_PASSWORD_MOBILE_VERIFICATION_VIEW_MODEL,
                mResetPasswordOtpValidationViewModel);
    }

    @Override
    public ResetPasswordOtpValidationViewModel getViewModel() {
        return mResetPasswordOtpValidationViewModel;
    }
}
