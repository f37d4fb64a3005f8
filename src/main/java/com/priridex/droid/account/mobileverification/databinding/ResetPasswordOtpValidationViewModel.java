/*
 * Drives the one-time-code step of password reset. postCreateOtp asks verifyOtpHelper for a reset
 * code, and postValidateOtp sends the entered code through mAccountRequestHelper. Each call shows
 * a progress view first and hides it once an answer comes back. Results go to the view contract,
 * and a rejected code is shown through mOtpError. The CREATOR lets Android rebuild the model from
 * a Parcel.
 */
package com.priridex.droid.account.mobileverification.databinding;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.priridex.droid.R;
import com.priridex.droid.account.provider.entity.Session;
import com.priridex.droid.account.utils.AccountEventTracker;

import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;

public class ResetPasswordOtpValidationViewModel extends BaseOtpValidationViewModel {

    /**
     * On success the code is marked as created and the contract's retriever is restarted. On
     * failure the contract is told and the countdown stops, so it does not keep running for a code
     * that was not issued. The progress view is hidden on both paths.
     */
    private void handleCreateOtpResult(final ApiResponse apiResponse) {
        if (apiResponse.success) {
            setIsOtpCreated(true);
            mOtpValidationViewContract.restartPlayRetriever();
        } else {
            mOtpValidationViewContract.handleCreateOtpFailure();
            cancelCountDownTimer();
        }

        setProgressViewVisible(false);
    }

    /**
     * Runs when the create request errors instead of returning a response. It notifies the view
     * contract, stops the countdown and hides the progress view.
     */
    private void handleCreateOtpError() {
        mOtpValidationViewContract.handleCreateOtpFailure();
        cancelCountDownTimer();
        setProgressViewVisible(false);
    }

    /**
     * Suppresses unchecked warnings raised by the helper call that receives the two callbacks.
     */
    @SuppressWarnings("unchecked")
    public void postCreateOtp(final Activity activity) {
        setProgressViewVisibleForOtpCreation(true);
        verifyOtpHelper.createOtpForResetPassword(
                activity,
                this,
                apiResponse -> handleCreateOtpResult(apiResponse),
                () -> handleCreateOtpError());
    }

    public void postValidateOtp() {
        setProgressViewVisibleForOtpValidation(true);
        // A rejected code only sets the invalid-code text and stops the countdown, so the user
        // stays on the screen. A success passes null to the contract rather than the returned
        // session.
        mAccountRequestHelper.postValidateOtpForResetPassword(this, new ResponseListener<Session>() {
            @Override
            public void onResponse(ApiResponse<Session> response) {
                if (response.success) {
                    AccountEventTracker.Authentication.trackInteracted("Otp", "Confirm");
                    mOtpValidationViewContract.handleValidateOtpSuccess(null);
                } else {
                    mOtpError.set(mResources.getString(
                            R.string.mobile_verification_error_otp_invalid));
                    cancelCountDownTimer();
                }

                setProgressViewVisible(false);
            }
        });
    }

    /**
     * A new model starts with the code already marked as created. The Parcel constructor below
     * does not call setIsOtpCreated and leaves that state to the base class.
     */
    public ResetPasswordOtpValidationViewModel(final Context context) {
        super(context);
        setIsOtpCreated(true);
    }

    private ResetPasswordOtpValidationViewModel(Parcel src) {
        super(src);
    }

    /**
     * Android requires this public static CREATOR to rebuild the model from a Parcel, and newArray
     * allocates a typed array of the given size.
     */
    public static final Parcelable.Creator<ResetPasswordOtpValidationViewModel> CREATOR =
            new Parcelable.Creator<ResetPasswordOtpValidationViewModel>() {
                @Override
                public ResetPasswordOtpValidationViewModel createFromParcel(Parcel source) {
                    return new ResetPasswordOtpValidationViewModel(source);
                }

                @Override
                public ResetPasswordOtpValidationViewModel[] newArray(int size) {
                    return new ResetPasswordOtpValidationViewModel[size];
                }
            };
}
