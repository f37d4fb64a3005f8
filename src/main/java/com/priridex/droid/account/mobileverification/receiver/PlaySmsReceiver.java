/*
 * Handles SMS retriever broadcasts for the screen given at construction. A success status whose
 * message yields a non-empty code is passed to handleValidateOtp, and a timeout calls
 * handlePlayReceiverTimeout. Any other status is ignored.
 */
package com.priridex.droid.account.mobileverification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.priridex.droid.account.mobileverification.databinding.OtpValidationViewContract;

import app.util.AndroidUtils;

/**
 * Receives the SMS that the SMS retriever caught: the OTP it carries is validated on the screen
 * at once; when the retriever timed out, the screen starts it again.
 */
public class PlaySmsReceiver extends BroadcastReceiver {

    private final OtpValidationViewContract mOtpValidationViewContract;

    public PlaySmsReceiver(OtpValidationViewContract otpValidationViewContract) {
        mOtpValidationViewContract = otpValidationViewContract;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        // Missing extras or a missing status end the call without telling the screen.
        Status status = extras == null ? null : (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null) {
            return;
        }
        if (status.getStatusCode() == CommonStatusCodes.SUCCESS) {
            // A missing message is read as "". When no code is extracted, nothing is validated.
            String otp = SmsUtils.getOtpFromMessage(extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE, ""));
            if (!AndroidUtils.isEmptyString(otp)) {
                mOtpValidationViewContract.handleValidateOtp(otp);
            }
        } else if (status.getStatusCode() == CommonStatusCodes.TIMEOUT) {
            mOtpValidationViewContract.handlePlayReceiverTimeout();
        }
    }
}
