/*
 * Registers a broadcast receiver for SMS Retriever results that passes them to the hosting OTP
 * screen, only when Play services are current, and unregisters it later.
 */
package com.priridex.droid.account.mobileverification.receiver;

import android.content.Context;
import android.content.IntentFilter;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.priridex.droid.account.mobileverification.databinding.OtpValidationViewContract;

import app.util.CrashLogger;
import app.util.PlayServicesChecker;

public class AutoValidateOtpHelper {
    private PlaySmsReceiver mPlaySmsReceiver;

    public void registerReceiver(Context context) {
        // The cast runs before the Play services check, so the context must implement
        // OtpValidationViewContract even when nothing gets registered.
        OtpValidationViewContract otpValidationViewContract = (OtpValidationViewContract) context;
        if (PlayServicesChecker.isPlayServicesUpToDate(context)) {
            mPlaySmsReceiver = new PlaySmsReceiver(otpValidationViewContract);
            context.registerReceiver(mPlaySmsReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                    SmsRetriever.SEND_PERMISSION, null);
        }
    }

    public void unregisterReceiver(Context context) {
        if (mPlaySmsReceiver != null) {
            try {
                context.unregisterReceiver(mPlaySmsReceiver);
            } catch (IllegalArgumentException illegalArgumentException) {
                // Android throws this for a receiver that is not registered, for example on a
                // repeated call, so it is logged instead of crashing.
                CrashLogger.logThrowable(illegalArgumentException);
            }
        }
    }
}
