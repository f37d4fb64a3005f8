// Stand-in for the Sendbird Chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk, not served): a no-op SDK
// that never connects; a member of a group channel.
package com.sendbird.android;

public class Member extends User {

    public enum MutedState { UNMUTED, MUTED }

    Member(String userId, String nickname, String profileUrl) {
        super(userId, nickname, profileUrl);
    }
}
