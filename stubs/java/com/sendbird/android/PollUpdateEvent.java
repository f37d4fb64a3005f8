// Stand-in for the Sendbird Chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk, not served), in memory:
// an event of the channel handler (none is sent here).
package com.sendbird.android;

public class PollUpdateEvent {

    PollUpdateEvent() {
    }
}
