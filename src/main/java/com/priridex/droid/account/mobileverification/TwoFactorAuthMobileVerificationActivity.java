/*
 * Hosts the two-factor code screen. onCreate fills a TwoFactorOtpValidationViewModel from the
 * launch extras (country code, user name, password and the header text), binds it to the layout
 * and sets the title. The base class's callbacks are then routed to that model: creating a code
 * posts the request and restarts the resend countdown, and validating hides the keyboard, stores
 * any code passed in and posts the check. The model is saved as a Parcelable in the instance
 * state, and on recreation it is re-attached to the new activity.
 */
package com.priridex.droid.account.mobileverification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.priridex.droid.R;
import com.priridex.droid.account.databinding.ActivityMvTwoFactorAuthBinding;
import com.priridex.droid.account.mobileverification.databinding.TwoFactorOtpValidationViewModel;
import com.priridex.droid.account.provider.entity.Session;
import com.priridex.droid.account.utils.AccountEventTracker;

import app.util.AndroidUtils;
import app.util.KeyboardUtils;
import g.n.a.h.s.extensions.ActivityExtensionsKt;

/**
 * Two-factor step of a password sign-in: the one-time code of the account's second factor is
 * checked with the user name and password; success returns the session under
 * "bundle_extra_session" with RESULT_OK.
 */
public class TwoFactorAuthMobileVerificationActivity extends BaseOtpValidationActivity {

    /**
     * Key under which the view model is parcelled into the saved-state bundle and read back in
     * onCreate.
     */
    private static final String TWO_FACTOR_VIEW_MODEL = "two_factor_view_model";

    /**
     * Set in onCreate before the layout is bound; every handler below reads it.
     */
    private TwoFactorOtpValidationViewModel mTwoFactorOtpValidationViewModel;

    /**
     * The bundle's extras are the keys that onCreate reads. With a null bundle no extras are
     * added, and the model's country code, user name, password and header are left unset. The
     * caller receives the result in onActivityResult under requestCode.
     */
    public static void start(Activity activity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, TwoFactorAuthMobileVerificationActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void handleCreateOtp() {
        // When isNetConnected is false, neither the request nor the countdown starts.
        if (isNetConnected()) {
            mTwoFactorOtpValidationViewModel.postCreateOtp();
            // The countdown restarts only after the request is posted, so an offline tap leaves
            // any running countdown alone.
            mTwoFactorOtpValidationViewModel.resetOtpResendTimer();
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
            // A null or empty argument keeps the code already held in the model. The SMS receiver
            // passes the code it read, and that code replaces whatever was typed.
            if (!AndroidUtils.isEmptyString(otp)) {
                mTwoFactorOtpValidationViewModel.setOtp(otp);
            }
            mTwoFactorOtpValidationViewModel.postValidateOtp();
        }
    }

    @Override
    public void handleValidateOtpFailure() {
        ActivityExtensionsKt.getActivityHelper(this).showError(
                getString(R.string.mobile_verification_error_otp_verify_failure));
    }

    @Override
    public void handleValidateOtpSuccess(Session session) {
        // The keyboard is hidden before finishing so it does not stay over the calling screen.
        KeyboardUtils.hideKeyboardForActivity(this);
        Intent data = new Intent();
        data.putExtra("bundle_extra_session", session);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first launch there is no saved bundle, so the model stays null here.
        if (savedInstanceState != null) {
            mTwoFactorOtpValidationViewModel = savedInstanceState.getParcelable(TWO_FACTOR_VIEW_MODEL);
        }
        // This branch is null both on first launch and when the saved bundle held no model. A
        // restored model is given this activity as its new context because the one it was
        // parcelled with is gone.
        if (mTwoFactorOtpValidationViewModel == null) {
            mTwoFactorOtpValidationViewModel = new TwoFactorOtpValidationViewModel(this);
        } else {
            mTwoFactorOtpValidationViewModel.setContext(this);
        }

        // Extras are applied on every create, restores included, so the launch values overwrite
        // the restored ones for these four fields.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mTwoFactorOtpValidationViewModel.setCountryCode(extras.getString("bundle_extra_country_code"));
            mTwoFactorOtpValidationViewModel.setUserName(extras.getString("bundle_extra_username"));
            mTwoFactorOtpValidationViewModel.setPassword(extras.getString("bundle_extra_password"));
            mTwoFactorOtpValidationViewModel.setTotpHeader(extras.getString("bundle_extra_totp_mobile_number"));
        }

        // The layout is bound after the model is filled, so the first bind already shows the
        // header and fields.
        ActivityMvTwoFactorAuthBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_mv_two_factor_auth);
        binding.setTwoFactorAuthModel(mTwoFactorOtpValidationViewModel);
        ActivityExtensionsKt.getToolbarHelper(this).setTitle(getString(R.string.mobile_verification_title_verify_otp));
        // Runs on every create, so a rotation records another "2fa" view.
        AccountEventTracker.Authentication.trackViewed("2fa");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Parcelled so the typed code, its error and the created state survive recreation.
        outState.putParcelable(TWO_FACTOR_VIEW_MODEL, mTwoFactorOtpValidationViewModel);
    }

    @Override
    public TwoFactorOtpValidationViewModel getViewModel() {
        return mTwoFactorOtpValidationViewModel;
    }
}
