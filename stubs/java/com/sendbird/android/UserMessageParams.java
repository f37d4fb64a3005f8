// Stand-in for the Sendbird Chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk, not served), in memory: what a text message to send carries.
package com.sendbird.android;

public class UserMessageParams extends BaseMessageParams {

    String message;

    public UserMessageParams() {
    }

    @Override
    public UserMessageParams setCustomType(String customType) {
        super.setCustomType(customType);
        return this;
    }

    /**
     * The message's text (setMessage; the other reading, setData, fits the name too, but the holders show a
     * text message's body from the message, so the text goes there).
     */
    public UserMessageParams c(String message) {
        this.message = message;
        return this;
    }
}
