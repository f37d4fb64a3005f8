package com.priridex.droid.account.mobileverification.databinding;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Parcel;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.priridex.droid.R;
import com.priridex.droid.account.databinding.BaseAccountViewModel;
import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableString;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Data-bound state of the OTP screens: the code typed, its error, the header naming the number,
 * whether a code has been sent, and the countdown before a new code may be asked for. The screen
 * is the view contract; each subclass sends the requests of its flow.
 */
public class BaseOtpValidationViewModel extends BaseAccountViewModel {

    /** How long the user waits before asking for another code. */
    private static final long OTP_RESEND_MILLIS = TimeUnit.SECONDS.toMillis(30);

    public BindableString mOtp = new BindableString();
    public BindableString mOtpError = new BindableString();
    public BindableString mOtpHeader = new BindableString();
    /** The seconds left before a resend, as shown; empty when a resend is allowed. */
    public BindableString mOtpTimer = new BindableString();
    public BindableBoolean mIsOtpCreated = new BindableBoolean();

    public OtpValidationViewContract mOtpValidationViewContract;

    private CountDownTimer mCountDownTimer;

    public BaseOtpValidationViewModel(Context context) {
        super(context);
        mOtpValidationViewContract = (OtpValidationViewContract) context;
    }

    public BaseOtpValidationViewModel(Parcel in) {
        super(in);
        mOtp = in.readParcelable(BindableString.class.getClassLoader());
        mOtpError = in.readParcelable(BindableString.class.getClassLoader());
        mOtpHeader = in.readParcelable(BindableString.class.getClassLoader());
        mIsOtpCreated = in.readParcelable(BindableBoolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(mOtp, flags);
        dest.writeParcelable(mOtpError, flags);
        dest.writeParcelable(mOtpHeader, flags);
        dest.writeParcelable(mIsOtpCreated, flags);
    }

    @Override
    public void setContext(Context context) {
        super.setContext(context);
        mOtpValidationViewContract = (OtpValidationViewContract) context;
    }

    public void afterOtpTextChange(Editable s) {
        if (s == null) {
            return;
        }
        if (!mOtpError.isEmpty()) {
            mOtpError.set("");
        }
        setOtp(s.toString());
    }

    public String getOtp() {
        return mOtp.get();
    }

    public void setOtp(String otp) {
        mOtp.set(otp);
    }

    /** A code was sent: the header names the number it went to. */
    public void setIsOtpCreated(boolean isOtpCreated) {
        mIsOtpCreated.set(isOtpCreated);
        if (isOtpCreated) {
            // A number already given with its country code (the reset's "+91...") is named as it is.
            String userName = String.valueOf(getUserName());
            mOtpHeader.set(mResources.getString(R.string.mobile_verification_header_verify_otp,
                    userName.startsWith("+") ? userName : getCountryCode() + " " + userName));
        }
    }

    /** The screens set the number after the model is made: the header then names it. */
    @Override
    public void setUserName(String userName) {
        super.setUserName(userName);
        setIsOtpCreated(mIsOtpCreated.get());
    }

    public void onOtpResendClick(View view) {
        if (mOtpTimer.isEmpty()) {
            mOtpValidationViewContract.handleCreateOtp();
        }
    }

    public void onSupportButtonClick(View view) {
        mOtpValidationViewContract.handleOnSupport();
    }

    public void onOtpValidateClick(View view) {
        mOtpValidationViewContract.handleValidateOtp(null);
    }

    public boolean onOtpValidateImeAction(TextView v, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_GO == actionId || EditorInfo.IME_ACTION_DONE == actionId) {
            mOtpValidationViewContract.handleValidateOtp(null);
            return true;
        }
        return false;
    }

    /** Starts the countdown before another code may be asked for. */
    public void resetOtpResendTimer() {
        cancelCountDownTimer();
        mCountDownTimer = new CountDownTimer(OTP_RESEND_MILLIS, TimeUnit.SECONDS.toMillis(1)) {
            @Override
            public void onTick(long millisUntilFinished) {
                mOtpTimer.set(String.format(Locale.US, "00:%02d",
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
            }

            @Override
            public void onFinish() {
                mOtpTimer.set("");
            }
        };
        mCountDownTimer.start();
    }

    /** Stops the countdown: a new code may be asked for at once. */
    public void cancelCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        mOtpTimer.set("");
    }

    public void setProgressViewVisibleForOtpCreation(boolean visible) {
        if (visible) {
            bProgressMessage.set(mResources.getString(R.string.mobile_verification_progress_message_otp_create));
        }
        setProgressViewVisible(visible);
    }

    public void setProgressViewVisibleForOtpValidation(boolean visible) {
        if (visible) {
            bProgressMessage.set(mResources.getString(R.string.account_progress_message_verify_account));
        }
        setProgressViewVisible(visible);
    }
}
