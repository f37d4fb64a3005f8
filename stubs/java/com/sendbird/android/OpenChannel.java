// Stand-in for the Sendbird Chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk, not served), in memory: an open channel (a type the channel handler names; the app uses group channels only).
package com.sendbird.android;

public class OpenChannel extends BaseChannel {

    OpenChannel(String url) {
        super(url);
    }
}
