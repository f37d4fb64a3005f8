/*
 * Runs the OTP step of sign-up with a SignUpOtpValidationViewModel. The view model is created
 * once, kept across recreation through the saved-instance bundle, and reattached to each new
 * activity. Sign-up details arrive as intent extras and are copied into the view model. The
 * overridden handlers create and validate codes through it, showing a separate error for each kind
 * of failure.
 */
package com.priridex.droid.account.mobileverification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.priridex.droid.R;
import com.priridex.droid.account.databinding.ActivityMvSignUpBinding;
import com.priridex.droid.account.mobileverification.databinding.SignUpOtpValidationViewModel;
import com.priridex.droid.account.provider.entity.Session;
import com.priridex.droid.account.utils.AccountEventTracker;

import app.util.AndroidUtils;
import app.util.KeyboardUtils;
import g.n.a.h.s.extensions.ActivityExtensionsKt;

/**
 * OTP step of sign-up: the code sent to the new number is checked; success returns it to the
 * sign-up screen under "bundle_extra_otp" with RESULT_OK.
 */
public class SignUpMobileVerificationActivity extends BaseOtpValidationActivity {

    private static final String SIGN_UP_MOBILE_VERIFICATION_VIEW_MODEL = "sign_up_mobile_verification_view_model";

    private SignUpOtpValidationViewModel mSignUpOtpValidationViewModel;

    /**
     * Starts for a result, so the caller gets the OTP back in onActivityResult under requestCode;
     * a null bundle starts the activity with no extras.
     */
    public static void start(Activity activity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, SignUpMobileVerificationActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void handleCreateOtp() {
        // Nothing is sent when offline, and the resend timer restarts only after a create request
        // is posted.
        if (isNetConnected()) {
            mSignUpOtpValidationViewModel.postCreateOtp(this);
            mSignUpOtpValidationViewModel.resetOtpResendTimer();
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
            // An empty code keeps the one already in the view model, and validation runs on that
            // one.
            if (!AndroidUtils.isEmptyString(otp)) {
                mSignUpOtpValidationViewModel.setOtp(otp);
            }
            mSignUpOtpValidationViewModel.postValidateOtp();
        }
    }

    @Override
    public void handleValidateOtpFailure() {
        ActivityExtensionsKt.getActivityHelper(this).showError(
                getString(R.string.mobile_verification_error_otp_verify_failure));
    }

    @Override
    public void handleValidateOtpSuccess(Session session) {
        Intent data = new Intent();
        data.putExtra("bundle_extra_otp", mSignUpOtpValidationViewModel.getOtp());
        // Returns the OTP that passed validation; the session is not passed back.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the parcelled view model, which holds no context until setContext below.
            mSignUpOtpValidationViewModel = savedInstanceState.getParcelable(SIGN_UP_MOBILE_VERIFICATION_VIEW_MODEL);
        }
        if (mSignUpOtpValidationViewModel == null) {
            mSignUpOtpValidationViewModel = new SignUpOtpValidationViewModel(this);
        } else {
            mSignUpOtpValidationViewModel.setContext(this);
        }

        // Extras are applied on every creation, including after a restore, so they overwrite
        // restored values; a missing key sets null or false.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mSignUpOtpValidationViewModel.setCountryCode(extras.getString("bundle_extra_country_code"));
            mSignUpOtpValidationViewModel.setUserName(extras.getString("bundle_extra_username"));
            mSignUpOtpValidationViewModel.setPassword(extras.getString("bundle_extra_password"));
            mSignUpOtpValidationViewModel.setShouldRequestReCaptcha(
                    extras.getBoolean("bundle_should_request_recaptcha"));
        }

        // The binding receives the view model only after it has been fully set up from the extras.
        ActivityMvSignUpBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_mv_sign_up);
        binding.setSignUpViewModel(mSignUpOtpValidationViewModel);
        ActivityExtensionsKt.getToolbarHelper(this).setTitle(getString(R.string.mobile_verification_title_verify_otp));
        AccountEventTracker.Authentication.trackViewed("Otp");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads.
        outState.putParcelable(SIGN_UP_MOBILE_VERIFICATION_VIEW_MODEL, mSignUpOtpValidationViewModel);
    }

    @Override
    public SignUpOtpValidationViewModel getViewModel() {
        // Returns the concrete view model type in place of the base class's accessor type.
        return mSignUpOtpValidationViewModel;
    }
}
