package com.priridex.droid.account.mobileverification.databinding;

import com.priridex.droid.account.provider.entity.Session;

/**
 * The OTP screens as their view models and the SMS receiver see them.
 */
public interface OtpValidationViewContract {

    void handleCreateOtp();

    void handleCreateOtpFailure();

    void handleValidateOtp(String otp);

    void handleValidateOtpFailure();

    void handleValidateOtpSuccess(Session session);

    void handlePlayReceiverTimeout();

    void restartPlayRetriever();

    void handleOnSupport();
}
