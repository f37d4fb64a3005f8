// Stand-in for the Sendbird Chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk, not served), in memory: the sender of a message.
package com.sendbird.android;

public class Sender extends User {

    Sender(User user) {
        super(user.userId, user.nickname);
    }
}
