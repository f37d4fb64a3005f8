// Stand-in for the Sendbird Chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk, not served): a no-op SDK
// that never connects; what a message to send carries.
package com.sendbird.android;

import java.util.List;

public abstract class BaseMessageParams {

    public enum MentionType { USERS, CHANNEL }

    String customType;
    String data;
    MentionType mentionType = MentionType.USERS;
    List<String> mentionedUserIds;

    public BaseMessageParams setCustomType(String customType) {
        this.customType = customType;
        return this;
    }

    public BaseMessageParams setData(String data) {
        this.data = data;
        return this;
    }

    public BaseMessageParams setMentionType(MentionType mentionType) {
        this.mentionType = mentionType;
        return this;
    }

    public BaseMessageParams setMentionedUserIds(List<String> mentionedUserIds) {
        this.mentionedUserIds = mentionedUserIds;
        return this;
    }
}
