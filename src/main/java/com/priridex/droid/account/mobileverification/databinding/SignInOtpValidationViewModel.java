/*
 * Drives the one-time-code step of sign-in and keeps a reference to the hosting sign-in activity.
 * postCreateOtp requests a code through verifyOtpHelper, and postValidateOtp creates a session
 * from the entered code. Progress views, the countdown and the error text are handled as in the
 * other flows. Unlike the reset flow, a successful validation passes the returned session data to
 * the view contract. The "sign in with password" click is sent directly to the activity.
 */
package com.priridex.droid.account.mobileverification.databinding;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.priridex.droid.R;
import com.priridex.droid.account.mobileverification.SignInMobileVerificationActivity;
import com.priridex.droid.account.provider.entity.Session;
import com.priridex.droid.account.utils.AccountEventTracker;

import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;

public class SignInOtpValidationViewModel extends BaseOtpValidationViewModel {

    /**
     * Set by casting the context given to the constructor or to setContext. The Parcel constructor
     * leaves it null, so setContext has to run after unparceling and before
     * onSignInWithPasswordClick.
     */
    private SignInMobileVerificationActivity mSignInMobileVerificationActivity;

    /**
     * A successful resend is first tracked as an "Otp"/"Resend" interaction, then the code is
     * marked as created and the retriever is restarted. On failure the contract is notified and
     * the countdown is cancelled. The progress view ends up hidden on both branches.
     */
    private void handleCreateOtpResult(final ApiResponse apiResponse) {
        if (apiResponse.success) {
            AccountEventTracker.Authentication.trackInteracted("Otp", "Resend");
            setIsOtpCreated(true);
            mOtpValidationViewContract.restartPlayRetriever();
        } else {
            setProgressViewVisible(false);
            mOtpValidationViewContract.handleCreateOtpFailure();
            cancelCountDownTimer();
        }

        setProgressViewVisible(false);
    }

    /**
     * Runs when the request errors instead of answering. It only notifies the contract and leaves
     * the countdown and the progress view as they are.
     */
    private void handleCreateOtpError() {
        mOtpValidationViewContract.handleCreateOtpFailure();
    }

    @Override
    public void onOtpResendClick(View view) {
        super.onOtpResendClick(view);
    }

    public void onSignInWithPasswordClick(View view) {
        mSignInMobileVerificationActivity.handleOnSignInWithPassword();
    }

    @Override
    public void setContext(final Context context) {
        super.setContext(context);
        // The cast throws ClassCastException if the new context is not a
        // SignInMobileVerificationActivity. It keeps the activity reference in step with the
        // context the base class now holds.
        mSignInMobileVerificationActivity = (SignInMobileVerificationActivity) context;
    }

    @SuppressWarnings("unchecked")
    public void postCreateOtp(final Activity activity) {
        setProgressViewVisibleForOtpCreation(true);
        verifyOtpHelper.createOtpForSignIn(
                activity,
                this,
                apiResponse -> handleCreateOtpResult(apiResponse),
                () -> handleCreateOtpError());
    }

    public void postValidateOtp() {
        setProgressViewVisibleForOtpValidation(true);
        // On success a "Confirm" interaction is tracked and apiResponse.data goes to the contract.
        // On failure the invalid-code text is set, the progress view is hidden and the countdown
        // stops.
        mAccountRequestHelper.postCreateSessionByOtp(this, new ResponseListener<Session>() {
            @Override
            public void onResponse(ApiResponse<Session> apiResponse) {
                if (apiResponse.success) {
                    AccountEventTracker.Authentication.trackInteracted("Otp", "Confirm");
                    mOtpValidationViewContract.handleValidateOtpSuccess(apiResponse.data);
                } else {
                    mOtpError.set(mResources.getString(R.string.mobile_verification_error_otp_invalid));
                    setProgressViewVisible(false);
                    cancelCountDownTimer();
                }
            }
        });
    }

    public SignInOtpValidationViewModel(final Context context) {
        super(context);
        // The same cast as in setContext, so this constructor only accepts a
        // SignInMobileVerificationActivity as its context.
        mSignInMobileVerificationActivity = (SignInMobileVerificationActivity) context;
        setIsOtpCreated(true);
    }

    private SignInOtpValidationViewModel(Parcel src) {
        super(src);
    }

    public static final Parcelable.Creator<SignInOtpValidationViewModel> CREATOR =
            new Parcelable.Creator<SignInOtpValidationViewModel>() {
                @Override
                public SignInOtpValidationViewModel createFromParcel(Parcel source) {
                    return new SignInOtpValidationViewModel(source);
                }

                @Override
                public SignInOtpValidationViewModel[] newArray(int size) {
                    return new SignInOtpValidationViewModel[size];
                }
            };
}
