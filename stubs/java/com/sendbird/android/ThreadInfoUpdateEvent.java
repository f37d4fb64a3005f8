// Stand-in for the Sendbird Chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk, not served): a no-op SDK
// that never connects; an event of the channel handler (never sent, as nothing connects).
package com.sendbird.android;

public class ThreadInfoUpdateEvent {

    ThreadInfoUpdateEvent() {
    }
}
