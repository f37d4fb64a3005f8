// Stand-in for the Sendbird Chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk, not served), in memory: a
// reaction to a message (a type the channel handler names; no reaction is made here).
package com.sendbird.android;

public class ReactionEvent {

    ReactionEvent() {
    }
}
