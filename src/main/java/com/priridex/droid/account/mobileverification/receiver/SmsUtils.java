package com.priridex.droid.account.mobileverification.receiver;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SmsUtils {
    private static final String SMS_STRING_PATTERN = "is the OTP for accessing your Acmecare account valid for 30mins. "
            + "PLS DO NOT SHARE IT WITH ANYONE(ACMECARE OR OTHERWISE)";

    private static final String DIGIT_PATTERN = "\\d+";

    private SmsUtils() {
        //EMPTY
    }

    public static String getOtpFromMessage(final String message) {
        String otp = "";

        // The message must not be null. Any message without the template text returns an empty
        // string.
        if (message.contains(SMS_STRING_PATTERN)) {
            // Reading only the text before the template keeps the 30 in "30mins" from being read as the OTP. For
            // example, "482913 is the OTP ... 30mins ..." yields "482913".
            String cleanedMessage = message.substring(0, message.indexOf(SMS_STRING_PATTERN));

            final Pattern pattern = Pattern.compile(DIGIT_PATTERN);
            final Matcher matcher = pattern.matcher(cleanedMessage);

            // Keeps the last run of digits before the template text
            while (matcher.find()) {
                otp = matcher.group();
            }
        }

        return otp;
    }
}
