// Stand-in for the Sendbird Chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk, not served): a no-op SDK
// that never connects; what a text message to send carries.
package com.sendbird.android;

public class UserMessageParams extends BaseMessageParams {

    String message;

    public UserMessageParams() {
    }

    public UserMessageParams(String message) {
        this.message = message;
    }

    public UserMessageParams setMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    public UserMessageParams setCustomType(String customType) {
        super.setCustomType(customType);
        return this;
    }

    @Override
    public UserMessageParams setData(String data) {
        super.setData(data);
        return this;
    }
}
