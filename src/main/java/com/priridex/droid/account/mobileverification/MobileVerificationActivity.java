/*
 * Lets the user confirm a mobile number by OTP and optionally change the country code first.
 * onCreate restores or builds the view model, fills it from the intent extras and binds it to the
 * layout. The view model is parceled in onSaveInstanceState and read back from the saved bundle.
 * Creating an OTP posts a username validation, and validating posts the OTP; on success the OTP
 * and mobile number go back to the caller with RESULT_OK. The country picker is opened for a
 * result, and the first key of the map it returns becomes the country code.
 */
package com.priridex.droid.account.mobileverification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.priridex.droid.R;
import com.priridex.droid.account.databinding.ActivityMobileVerificationBinding;
import com.priridex.droid.account.mobileverification.databinding.MobileVerificationViewModel;
import com.priridex.droid.account.provider.entity.Session;

import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.DeepLinks;
import app.util.KeyboardUtils;
import g.n.a.h.s.extensions.ActivityExtensionsKt;

import java.util.HashMap;

public class MobileVerificationActivity extends BaseOtpValidationActivity {

    /**
     * Differs from the base class's support code 1, so onActivityResult in each class can tell the
     * two results apart.
     */
    private static final int REQUEST_CODE_COUNTRY_SELECTION = 5;

    public static final String BUNDLE_EXTRA_SELECTED_COUNTRY_MAP = "bundle_extra_selected_country_map";
    public static final String BUNDLE_EXTRA_MOBILE = "bundle_extra_mobile_number";
    public static final String BUNDLE_EXTRA_COUNTRY_CODE = "bundle_extra_country_code";
    public static final String BUNDLE_EXTRA_OTP = "bundle_extra_otp";

    // country selection
    private static final String EXTRA_SELECTION = "selection";
    /**
     * Holds the same string as EXTRA_SELECTION, so the map sent to the picker and the map read
     * from its result use one key.
     */
    public static final String BUNDLE_EXTRA_SELECTION = "selection";

    private MobileVerificationViewModel mMobileVerificationViewModel;

    private static final String MOBILE_VERIFICATION_VIEW_MODEL = "mobile_verification_view_model";

    /**
     * Maps a numeric country id to its code string; it is sent to the picker and replaced by the
     * picker's result.
     */
    private HashMap<Long, String> mSelectedCountryMap;

    /**
     * The bundle's extras are copied into the intent only when the bundle is non-null; the caller
     * receives the outcome in its own onActivityResult under requestCode.
     */
    public static void start(Activity activity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, MobileVerificationActivity.class);

        if (bundle != null) {
            intent.putExtras(bundle);
        }

        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void handleCreateOtp() {
        if (isNetConnected()) {
            // Creating an OTP here posts a username validation rather than a separate create call,
            // then restarts the resend timer.
            mMobileVerificationViewModel.postValidateUserName();
            mMobileVerificationViewModel.resetOtpResendTimer();
        }
    }

    @Override
    public void handleCreateOtpFailure() {
        ActivityExtensionsKt.getActivityHelper(this).showError(
                getString(R.string.mobile_verification_error_otp_create_failure));
    }

    public void handleOnCountrySelection() {
        Bundle bundle = new Bundle();
        // When there is no selection yet, the map is seeded from the current code, so "+91"
        // becomes key 91 mapped to "+91". If the code cannot be parsed, the exception is logged
        // and an empty map is sent.
        if (AndroidUtils.isEmptyMap(mSelectedCountryMap)) {
            mSelectedCountryMap = new HashMap<>();
            try {
                final long mCountryId = Long.parseLong(
                        mMobileVerificationViewModel.mCountryCode.get().replace("+", ""));
                mSelectedCountryMap.put(mCountryId, mMobileVerificationViewModel.mCountryCode.get());
            } catch (NumberFormatException e) {
                CrashLogger.logThrowable(e);
            }
        }
        bundle.putSerializable(EXTRA_SELECTION, mSelectedCountryMap);
        final Intent intent = DeepLinks.countrySelectionIntent(this, bundle);
        startActivityForResult(intent, REQUEST_CODE_COUNTRY_SELECTION);
    }

    /**
     * With isOtpVerified false, the created flag is cleared and an error is shown, so the screen
     * stays open for another attempt.
     */
    public void handleOnMobileUpdateSuccess(boolean isOtpVerified) {
        if (isOtpVerified) {
            final Intent intent = new Intent();
            intent.putExtra(BUNDLE_EXTRA_OTP, mMobileVerificationViewModel.getOtp());
            intent.putExtra(BUNDLE_EXTRA_MOBILE, mMobileVerificationViewModel.getUserName());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            mMobileVerificationViewModel.setIsOtpCreated(false);
            ActivityExtensionsKt.getActivityHelper(this).showError(
                    getString(R.string.account_error_mobile_verification_failure));
        }
    }

    public void handleValidateMobileAvailable() {
        KeyboardUtils.hideKeyboardForActivity(this);
        if (isNetConnected()) {
            mMobileVerificationViewModel.postValidateUserName();
        }
    }

    @Override
    public void handleValidateOtp(String otp) {
        if (isNetConnected()) {
            KeyboardUtils.hideKeyboardForActivity(this);
            // An empty otp leaves the view model's current OTP in place, so the validate call
            // sends whatever the view model already holds.
            if (!AndroidUtils.isEmptyString(otp)) {
                mMobileVerificationViewModel.setOtp(otp);
            }

            mMobileVerificationViewModel.postValidateOtp();
        }
    }

    @Override
    public void handleValidateOtpFailure() {
        ActivityExtensionsKt.getActivityHelper(this).showError(
                getString(R.string.mobile_verification_error_otp_verify_failure));
    }

    @Override
    public void handleValidateOtpSuccess(Session session) {
        // The session is not used; a successful validation is treated as a verified mobile update.
        MobileVerificationActivity.this.handleOnMobileUpdateSuccess(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, so the support result is handled by the base class before the country
        // request code is checked.
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_COUNTRY_SELECTION == requestCode) {
            onCountrySelectResult(resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // While an OTP is pending, back returns to number entry by clearing the flag and the OTP;
        // the activity closes on back only when no OTP is pending.
        if (mMobileVerificationViewModel.mIsOtpCreated.get()) {
            mMobileVerificationViewModel.mIsOtpCreated.set(Boolean.FALSE);
            mMobileVerificationViewModel.mOtp.set("");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A view model restored from saved state gets the new activity through setContext, because
        // the parceled object does not carry one.
        if (savedInstanceState != null) {
            mMobileVerificationViewModel = savedInstanceState.getParcelable(
                    MOBILE_VERIFICATION_VIEW_MODEL);
        }

        if (mMobileVerificationViewModel == null) {
            mMobileVerificationViewModel = new MobileVerificationViewModel(this);
        } else {
            mMobileVerificationViewModel.setContext(this);
        }

        final ActivityMobileVerificationBinding binding;

        String mobileNumber = null;
        String countryCode = null;

        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // If this extra is absent the map is null, and handleOnCountrySelection then seeds it
            // from the current code.
            mSelectedCountryMap = (HashMap<Long, String>) extras.getSerializable(
                    BUNDLE_EXTRA_SELECTED_COUNTRY_MAP);
            mobileNumber = extras.getString(BUNDLE_EXTRA_MOBILE);
            countryCode = extras.getString(BUNDLE_EXTRA_COUNTRY_CODE);
        } else {
            CrashLogger.logThrowable(new IllegalStateException(
                    "Activity started without extras"));
        }

        // A missing number is logged, but the screen still opens with a null user name.
        if (AndroidUtils.isEmptyString(mobileNumber)) {
            CrashLogger.logThrowable(new IllegalStateException(
                    "Activity started without mobile number!"));
        }

        mMobileVerificationViewModel.decideToolbarTitle();
        mMobileVerificationViewModel.setUserName(mobileNumber);

        // Without a country code in the extras, the view model keeps the code it already has.
        if (!AndroidUtils.isEmptyString(countryCode)) {
            mMobileVerificationViewModel.setCountryCode(countryCode);
        }

        // Binding happens after the view model is filled, so the layout starts out showing these
        // values.
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_mobile_verification);
        binding.setMobileVerificationViewModel(mMobileVerificationViewModel);
        ActivityExtensionsKt.getToolbarHelper(this).setTitle(
                getString(R.string.mobile_verification_title_verify_mobile));
    }

    private void onCountrySelectResult(int resultCode, Intent data) {
        if (RESULT_OK == resultCode
                && data != null) {
            mSelectedCountryMap = (HashMap<Long, String>) data.getSerializableExtra(
                    BUNDLE_EXTRA_SELECTION);
            if (!AndroidUtils.isEmptyMap(mSelectedCountryMap)) {
                // Only the first key of the map is used, passed as a digits-only string such as
                // "91"; with several entries, HashMap order decides which key is first.
                mMobileVerificationViewModel.setCountryCodeWithPlusPrefix(
                        String.valueOf(mSelectedCountryMap.keySet().toArray()[0]));
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads.
        outState.putParcelable(
                MOBILE_VERIFICATION_VIEW_MODEL, mMobileVerificationViewModel);
    }

    @Override
    public MobileVerificationViewModel getViewModel() {
        return mMobileVerificationViewModel;
    }
}
