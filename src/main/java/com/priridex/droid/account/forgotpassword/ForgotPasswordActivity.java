/*
 * Runs the forgot-password screen and returns its outcome to the caller as a result. The screen
 * state lives in a ForgotPasswordViewModel that the layout binds to. The view model validates
 * input and calls back into this activity, which checks connectivity, shows errors and starts the
 * server requests. When the user name is a mobile number, the activity launches mobile
 * verification and stores the returned OTP in the view model before the new password is submitted.
 * An email user name finishes after the forgot-password request. The view model is saved as a
 * Parcelable and rebound to the new activity after recreation.
 */
package com.priridex.droid.account.forgotpassword;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.priridex.droid.R;
import com.priridex.droid.account.changepassword.databinding.ChangePasswordViewContract;
import com.priridex.droid.account.databinding.ActivityForgotPasswordBinding;
import com.priridex.droid.account.forgotpassword.databinding.ForgotPasswordViewModel;
import com.priridex.droid.account.mobileverification.ResetPasswordMobileVerificationActivity;

import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.util.AndroidUtils;
import app.util.DeepLinks;
import app.util.NetworkUtils;
import app.util.KeyboardUtils;

public class ForgotPasswordActivity extends AppCompatActivity implements
        ChangePasswordViewContract {
    /**
     * Key for the incoming user name; it is also the key under which the user name is forwarded to
     * mobile verification.
     */
    public static final String BUNDLE_EXTRA_USERNAME = "bundle_extra_username";
    public static final String BUNDLE_EXTRA_COUNTRY_CODE = "bundle_extra_country_code";
    /**
     * Result extra key; its value is a PasswordVerificationType constant that tells the caller
     * which path completed.
     */
    public static final String BUNDLE_VERIFICATION_TYPE = "verification_type";
    /**
     * Request code for the support screen; a RESULT_OK from it only shows a confirmation message.
     */
    public static final int REQUEST_CODE_SUPPORT = 2;
    private static final String FORGOT_PASSWORD_VIEW_MODEL = "forgot_password_view_model";
    private static final int REQUEST_CODE_MOBILE_VERIFICATION = 1;
    /**
     * Holds all screen state; it is restored from the saved instance state when one exists.
     */
    private ForgotPasswordViewModel mForgotPasswordViewModel;

    public static final class PasswordVerificationType {
        public static final int MOBILE = 1;
        public static final int EMAIL = 2;

        private PasswordVerificationType() {
        }
    }

    /**
     * The bundle is optional, and its extras are read only on the first create. The caller gets
     * the outcome through its own onActivityResult with requestCode.
     */
    public static void start(Activity activity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, ForgotPasswordActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        activity.startActivityForResult(intent, requestCode);
    }

    public ForgotPasswordViewModel getForgotPasswordViewModel() {
        return mForgotPasswordViewModel;
    }

    /**
     * Hides the progress view before leaving for verification and passes the view model's current
     * user name.
     */
    private void doResetPasswordByMobile() {
        mForgotPasswordViewModel.setProgressViewVisible(false);
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_EXTRA_USERNAME,
                mForgotPasswordViewModel.getUserName());
        ResetPasswordMobileVerificationActivity.start(this, bundle, REQUEST_CODE_MOBILE_VERIFICATION);
    }

    /**
     * When offline, shows the no-internet error here; callers then skip the request.
     */
    private boolean isNetConnected() {
        if (!NetworkUtils.isConnected(this)) {
            ActivityExtensionsKt.getActivityHelper(this).showError(getString(R.string.no_internet));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void handleChangePasswordSuccess(boolean isMobileVerification) {
        Intent intent = new Intent();
        if (isMobileVerification) {
            intent.putExtra(BUNDLE_VERIFICATION_TYPE, PasswordVerificationType.MOBILE);
        } else {
            intent.putExtra(BUNDLE_VERIFICATION_TYPE, PasswordVerificationType.EMAIL);
        }
        // RESULT_OK together with finish hands the verification type back to whoever started this
        // screen.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void handleError(String message) {
        ActivityExtensionsKt.getActivityHelper(this).showError(message);
    }

    @Override
    public void handleChangePasswordFailure() {
        ActivityExtensionsKt.getActivityHelper(this).showError(getString(R.string.forgot_password_error_reset_password));
    }

    @Override
    public void handleNewPasswordSubmit() {
        KeyboardUtils.hideKeyboardForActivity(this);

        if (isNetConnected()) {
            mForgotPasswordViewModel.setProgressViewVisibleForChangePassword(true);
            mForgotPasswordViewModel.postResetPassword();
        }
    }

    public void handleOnSupport() {
        Intent intent = DeepLinks.supportIntent(this);
        startActivityForResult(intent, REQUEST_CODE_SUPPORT);
    }

    public void handleResetPasswordByMobile() {
        doResetPasswordByMobile();
    }

    public void handleValidateUserName() {
        // Unlike password submit, the keyboard is hidden only when a network connection exists.
        if (isNetConnected()) {
            KeyboardUtils.hideKeyboardForActivity(this);
            mForgotPasswordViewModel.setProgressViewVisibleForForgotPassword(true);
            mForgotPasswordViewModel.postValidateUserName();
        }
    }

    @Override
    public void hideKeyboard() {
        KeyboardUtils.hideKeyboardForActivity(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any non-OK result is ignored, so a cancelled verification leaves the view model
        // unverified and without an OTP.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_MOBILE_VERIFICATION:
                    mForgotPasswordViewModel.setIsMobileVerified(true);
                    mForgotPasswordViewModel.setOtpCode(intent.getStringExtra("bundle_extra_otp"));
                    break;

                case REQUEST_CODE_SUPPORT:
                    ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.post_issue_successful));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (null != savedInstanceState) {
            mForgotPasswordViewModel = savedInstanceState.getParcelable(FORGOT_PASSWORD_VIEW_MODEL);
        }

        if (mForgotPasswordViewModel == null) {
            // A view model restored from the parcel holds no activity reference, so setContext
            // must rebind it, or its callbacks would have no target.
            mForgotPasswordViewModel = new ForgotPasswordViewModel(this);
        } else {
            mForgotPasswordViewModel.setContext(this);
        }

        String userName = "";
        String countryCode = "";

        // Intent extras are applied only on the first create, so after recreation the restored
        // user name is kept.
        Bundle bundle = getIntent().getExtras();
        // The savedInstanceState check keeps intent extras from overwriting the restored state
        // after recreation.
        if (bundle != null && savedInstanceState == null) {
            userName = bundle.getString(BUNDLE_EXTRA_USERNAME);
            countryCode = bundle.getString(BUNDLE_EXTRA_COUNTRY_CODE);
        }

        // The country code is applied only together with a non-empty user name; otherwise the view
        // model keeps its existing values.
        if (!AndroidUtils.isEmptyString(userName)) {
            mForgotPasswordViewModel.setUserName(userName);
            mForgotPasswordViewModel.setCountryCode(countryCode);
        }

        // The title is set before binding so the toolbar shows it from the first layout pass.
        mForgotPasswordViewModel.setTitleForForgotPassword();

        ActivityForgotPasswordBinding binding = DataBindingUtil.setContentView
                (this, R.layout.activity_forgot_password);
        binding.setForgotPasswordViewModel(mForgotPasswordViewModel);

        ActivityExtensionsKt.getToolbarHelper(ForgotPasswordActivity.this).resetToolbar();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(FORGOT_PASSWORD_VIEW_MODEL, mForgotPasswordViewModel);
    }
}
