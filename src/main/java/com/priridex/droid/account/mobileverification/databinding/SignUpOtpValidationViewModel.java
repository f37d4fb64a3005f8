/*
 * Drives the one-time-code step of sign-up. postCreateOtp asks verifyOtpHelper for a sign-up code,
 * and postValidateOtp checks the entered code through postValidateForSignUp. A successful check
 * hands null to the view contract, and a failed one shows the invalid-code text and stops the
 * countdown. Progress and timer state live in the base class, and the CREATOR rebuilds the model
 * from a Parcel.
 */
package com.priridex.droid.account.mobileverification.databinding;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.priridex.droid.R;
import com.priridex.droid.account.provider.entity.Session;
import com.priridex.droid.account.utils.AccountEventTracker;

import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;

public class SignUpOtpValidationViewModel extends BaseOtpValidationViewModel {

    /**
     * Success tracks an "Otp" interaction with the extra true argument and the "Resend" label,
     * marks the code as created and restarts the retriever. Failure notifies the contract and
     * cancels the countdown, and the progress view is hidden afterwards on both branches.
     */
    private void handleCreateOtpResult(final ApiResponse apiResponse) {
        if (apiResponse.success) {
            AccountEventTracker.Authentication.trackInteracted("Otp", true, "Resend");
            setIsOtpCreated(true);
            mOtpValidationViewContract.restartPlayRetriever();
        } else {
            mOtpValidationViewContract.handleCreateOtpFailure();
            cancelCountDownTimer();
        }

        setProgressViewVisible(false);
    }

    /**
     * Runs when the request errors rather than answering. Only the contract is notified, and the
     * countdown and progress view are left unchanged.
     */
    private void handleCreateOtpError() {
        mOtpValidationViewContract.handleCreateOtpFailure();
    }

    @Override
    public void onOtpResendClick(View view) {
        super.onOtpResendClick(view);
    }

    @SuppressWarnings("unchecked")
    public void postCreateOtp(final Activity activity) {
        setProgressViewVisibleForOtpCreation(true);
        verifyOtpHelper.createOtpForSignUp(
                activity,
                this,
                apiResponse -> handleCreateOtpResult(apiResponse),
                () -> handleCreateOtpError());
    }

    public void postValidateOtp() {
        setProgressViewVisibleForOtpValidation(true);
        // Success passes null to the contract and records no tracking event here. Failure sets the
        // invalid-code message, hides progress and stops the countdown.
        mAccountRequestHelper.postValidateForSignUp(this, new ResponseListener<Session>() {
            @Override
            public void onResponse(ApiResponse<Session> apiResponse) {
                if (apiResponse.success) {
                    mOtpValidationViewContract.handleValidateOtpSuccess(null);
                } else {
                    mOtpError.set(mResources.getString(R.string.mobile_verification_error_otp_invalid));
                    setProgressViewVisible(false);
                    cancelCountDownTimer();
                }
            }
        });
    }

    /**
     * A new model begins with the code marked as created, while the Parcel constructor leaves that
     * state to the base class.
     */
    public SignUpOtpValidationViewModel(final Context context) {
        super(context);
        setIsOtpCreated(true);
    }

    private SignUpOtpValidationViewModel(Parcel src) {
        super(src);
    }

    public static final Parcelable.Creator<SignUpOtpValidationViewModel> CREATOR =
            new Parcelable.Creator<SignUpOtpValidationViewModel>() {
                @Override
                public SignUpOtpValidationViewModel createFromParcel(Parcel source) {
                    return new SignUpOtpValidationViewModel(source);
                }

                @Override
                public SignUpOtpValidationViewModel[] newArray(int size) {
                    return new SignUpOtpValidationViewModel[size];
                }
            };
}
