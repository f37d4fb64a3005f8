/*
 * Drives the two-factor code step. postCreateOtp requests a new code by calling postCreateSession
 * again, and postValidateOtp submits the entered TOTP through postCreateSessionWithTotp. Responses
 * are read by the inner listener. It sees the outer model's fields, so it can update the error
 * text, the progress view and the contract. setTotpHeader fills mOtpHeader with the phone number.
 * HTTP status codes decide whether a failure counts as a wrong code or as a general failure.
 */
package com.priridex.droid.account.mobileverification.databinding;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.priridex.droid.R;
import com.priridex.droid.account.provider.entity.Session;
import com.priridex.droid.account.utils.AccountEventTracker;

import javax.net.ssl.HttpsURLConnection;

import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;
import app.util.AndroidUtils;

public class TwoFactorOtpValidationViewModel extends BaseOtpValidationViewModel {

    /**
     * A successful response counts as a resend. It is tracked under "2fa", marks the code as
     * created and restarts the retriever.
     */
    public void postCreateOtp() {
        setProgressViewVisibleForOtpCreation(true);
        mAccountRequestHelper.postCreateSession(this, new ResponseListener<Session>() {
            @Override
            public void onResponse(ApiResponse<Session> apiResponse) {
                if (apiResponse.success) {
                    AccountEventTracker.Authentication.trackInteracted("2fa", "Resend");
                    setIsOtpCreated(true);
                    mOtpValidationViewContract.restartPlayRetriever();
                } else if (apiResponse.statusCode != HttpsURLConnection.HTTP_UNAUTHORIZED) {
                    mOtpValidationViewContract.handleCreateOtpFailure();
                    cancelCountDownTimer();
                }

                setProgressViewVisible(false);
            }
        });
    }

    /**
     * Formats the verify header resource with the number as its argument. When isEmptyString
     * reports the number as empty, mOtpHeader keeps its current value.
     */
    public void setTotpHeader(String phoneNumber) {
        if (!AndroidUtils.isEmptyString(phoneNumber)) {
            final String header = mResources.getString(R.string.mobile_verification_header_verify_otp, phoneNumber);
            mOtpHeader.set(header);
        }
    }

    public void postValidateOtp() {
        setProgressViewVisibleForOtpValidation(true);
        mAccountRequestHelper.postCreateSessionWithTotp(this,
                new TwoFactorOtpValidationBaseResponseListener());
    }

    public TwoFactorOtpValidationViewModel(final Context context) {
        super(context);
        setIsOtpCreated(true);
    }

    private TwoFactorOtpValidationViewModel(Parcel src) {
        super(src);
    }

    public static final Parcelable.Creator<TwoFactorOtpValidationViewModel> CREATOR =
            new Parcelable.Creator<TwoFactorOtpValidationViewModel>() {
                @Override
                public TwoFactorOtpValidationViewModel createFromParcel(Parcel source) {
                    return new TwoFactorOtpValidationViewModel(source);
                }

                @Override
                public TwoFactorOtpValidationViewModel[] newArray(int size) {
                    return new TwoFactorOtpValidationViewModel[size];
                }
            };

    /**
     * A non-static inner class, so each instance reads the enclosing model's mOtpError, mResources
     * and contract.
     */
    public class TwoFactorOtpValidationBaseResponseListener implements ResponseListener<Session> {

        /**
         * Private, so only the enclosing model creates listeners, as postValidateOtp does.
         */
        private TwoFactorOtpValidationBaseResponseListener() {
        }

        @Override
        public void onResponse(ApiResponse<Session> apiResponse) {
            if (apiResponse.success) {
                AccountEventTracker.Authentication.trackInteracted("Otp", "Confirm");

                final Session session = apiResponse.data;
                // A successful response with no session data calls nothing on the contract. Only
                // the Confirm event is tracked.
                if (session != null) {
                    mOtpValidationViewContract.handleValidateOtpSuccess(session);
                }
            } else {
                // Both 401 and 400 count as a wrong code. They set the invalid-code text and keep
                // the countdown running so the user can retry. Any other code, for example 500,
                // goes to handleValidateOtpFailure and cancels the countdown.
                switch (apiResponse.statusCode) {
                    case HttpsURLConnection.HTTP_UNAUTHORIZED:
                    case HttpsURLConnection.HTTP_BAD_REQUEST:
                        mOtpError.set(mResources.getString(R.string.mobile_verification_error_otp_invalid));
                        break;

                    default:
                        mOtpValidationViewContract.handleValidateOtpFailure();
                        cancelCountDownTimer();
                        break;
                }

                // Runs only on the failure branch, after either case of the switch.
                setProgressViewVisible(false);
            }
        }
    }
}
