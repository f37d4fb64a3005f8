// Stand-in for the Sendbird Chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk, not served): a no-op SDK
// that never connects; an error of the SDK with its code.
package com.sendbird.android;

public class SendBirdException extends Exception {

    /** The SDK's code for a call that needs a connection. */
    public static final int ERR_CONNECTION_REQUIRED = 800101;

    private final int code;

    public SendBirdException(String message, int code) {
        super(message);
        this.code = code;
    }

    public SendBirdException(String message) {
        this(message, 0);
    }

    public int getCode() {
        return code;
    }

    static SendBirdException connectionRequired() {
        return new SendBirdException("Connection must be made before you use this call.", ERR_CONNECTION_REQUIRED);
    }
}
