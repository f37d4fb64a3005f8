// Stand-in for the Sendbird Chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk, not served): a no-op SDK
// that never connects; the sender of a message.
package com.sendbird.android;

public class Sender extends User {

    Sender(String userId, String nickname, String profileUrl) {
        super(userId, nickname, profileUrl);
    }
}
