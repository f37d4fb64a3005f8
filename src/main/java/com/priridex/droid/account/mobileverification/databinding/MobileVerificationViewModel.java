/*
 * Drives the mobile-number verification screen. Submitting checks the typed number, then asks the
 * activity whether it is available. postValidateUserName sends a code, and on success marks the
 * code as created, which switches the header and toolbar title and restarts the SMS retriever.
 * postValidateOtp checks the code and hands the session to the view contract, or sets an error on
 * the code field. The activity is held twice: as the contract in the base class, and as a
 * MobileVerificationActivity for country selection and the availability check. setContext
 * reassigns both references.
 */
package com.priridex.droid.account.mobileverification.databinding;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.priridex.droid.R;
import com.priridex.droid.account.mobileverification.MobileVerificationActivity;
import com.priridex.droid.account.provider.entity.Session;
import com.priridex.droid.account.provider.entity.account.Account;

import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;

/**
 * Verifying the signed-in user's mobile number: the number is checked, a code is sent to it, and
 * the code typed is checked. Its context must be a MobileVerificationActivity.
 */
public class MobileVerificationViewModel extends BaseOtpValidationViewModel {

    /**
     * Used when a screen restores the model with getParcelable; it rebuilds through the private
     * Parcel constructor.
     */
    public static final Parcelable.Creator<MobileVerificationViewModel> CREATOR =
            new Parcelable.Creator<MobileVerificationViewModel>() {
                @Override
                public MobileVerificationViewModel createFromParcel(Parcel source) {
                    return new MobileVerificationViewModel(source);
                }

                @Override
                public MobileVerificationViewModel[] newArray(int size) {
                    return new MobileVerificationViewModel[size];
                }
            };

    /**
     * The same object as the base's mOtpValidationViewContract, typed so the activity-only calls
     * can be made.
     */
    private MobileVerificationActivity mMobileVerificationActivity;

    /**
     * Throws ClassCastException when the context is not a MobileVerificationActivity.
     */
    public MobileVerificationViewModel(Context context) {
        super(context);
        mMobileVerificationActivity = (MobileVerificationActivity) context;
    }

    /**
     * A restored model has no activity until setContext is called; the click handlers and
     * responses depend on it.
     */
    private MobileVerificationViewModel(Parcel in) {
        super(in);
    }

    @Override
    public void setContext(Context context) {
        super.setContext(context);
        // Runs after super so that both references point at the new activity.
        mMobileVerificationActivity = (MobileVerificationActivity) context;
    }

    /** Verifying the number first, then the code sent to it. */
    public void decideToolbarTitle() {
        // The title follows mIsOtpCreated, which is parcelled, so calling this after a restore
        // gives the same title as before.
        bToolbarTitle.set(mResources.getString(mIsOtpCreated.get()
                ? R.string.mobile_verification_title_verify_otp
                : R.string.mobile_verification_title_verify_mobile));
    }

    @Override
    public void onCountrySelect(View view) {
        mMobileVerificationActivity.handleOnCountrySelection();
    }

    public void onSubmitMobileVerificationClick(View view) {
        // When the input fails, an error is shown on the number field and the activity is never
        // called.
        if (isValidMobileInput()) {
            mMobileVerificationActivity.handleValidateMobileAvailable();
        }
    }

    public boolean onMobileVerificationImeAction(TextView v, int actionId, KeyEvent event) {
        // GO and DONE act like the submit button and return true to mark the action as handled;
        // any other action returns false.
        if (EditorInfo.IME_ACTION_GO == actionId || EditorInfo.IME_ACTION_DONE == actionId) {
            onSubmitMobileVerificationClick(v);
            return true;
        }
        return false;
    }

    /** Sends a code to the number typed. */
    public void postValidateUserName() {
        // Sets the code-creation progress message before the request goes out.
        setProgressViewVisibleForOtpCreation(true);
        mAccountRequestHelper.postCreateOtp(this, new ResponseListener<Account>() {
            @Override
            public void onResponse(ApiResponse<Account> response) {
                // Progress is hidden first, whatever the outcome.
                setProgressViewVisible(false);
                if (response.success) {
                    setIsOtpCreated(true);
                    decideToolbarTitle();
                    // Restarted so the retriever waits for the SMS carrying the new code.
                    mOtpValidationViewContract.restartPlayRetriever();
                } else {
                    mOtpValidationViewContract.handleCreateOtpFailure();
                    // Cancelling the countdown clears the timer text, so onOtpResendClick allows a
                    // new request at once.
                    cancelCountDownTimer();
                }
            }
        });
    }

    public void postValidateOtp() {
        setProgressViewVisibleForOtpValidation(true);
        mAccountRequestHelper.postValidateOtp(this, new ResponseListener<Session>() {
            @Override
            public void onResponse(ApiResponse<Session> response) {
                setProgressViewVisible(false);
                if (response.success) {
                    mOtpValidationViewContract.handleValidateOtpSuccess(response.data);
                } else {
                    // The error shows on the code field and is cleared by afterOtpTextChange on
                    // the next edit.
                    mOtpError.set(mResources.getString(R.string.mobile_verification_error_otp_invalid));
                    cancelCountDownTimer();
                }
            }
        });
    }

    private boolean isValidMobileInput() {
        // Empty input is checked first so that it gets its own message instead of the
        // invalid-number one.
        if (mUserName.isEmpty()) {
            mUserNameError.set(mResources.getString(R.string.account_error_mobile_empty));
            return false;
        }
        if (!isValidMobile(mUserName.get(), telephonyManager)) {
            mUserNameError.set(mResources.getString(R.string.account_error_mobile_invalid));
            return false;
        }
        return true;
    }
}
