// Stand-in for the Sendbird Chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk, not served): a no-op SDK
// that never connects; an open channel.
package com.sendbird.android;

public class OpenChannel extends BaseChannel {

    OpenChannel(String url, String name) {
        super(url, name);
    }
}
