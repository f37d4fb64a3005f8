// Stand-in for the Sendbird Chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk, not served), in memory: a member of a group channel.
package com.sendbird.android;

public class Member extends User {

    public enum MutedState { UNMUTED, MUTED }

    Member(User user) {
        super(user.userId, user.nickname);
    }
}
