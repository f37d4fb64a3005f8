// Stand-in for the Sendbird Chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk, not served), in memory: what a message to send carries.
package com.sendbird.android;

public abstract class BaseMessageParams {

    public enum MentionType { USERS, CHANNEL }

    String customType;

    public BaseMessageParams setCustomType(String customType) {
        this.customType = customType;
        return this;
    }
}
