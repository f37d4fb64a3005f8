// Stand-in for the Sendbird Chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk, not served), in memory: a key with its values, kept on a message.
package com.sendbird.android;

import java.util.List;

public class MessageMetaArray {

    private final String key;
    private final List<String> value;

    MessageMetaArray(String key, List<String> value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public List<String> getValue() {
        return value;
    }
}
