// Stand-in for the Sendbird Chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk, not served): a no-op SDK
// that never connects; a chat user.
package com.sendbird.android;

import java.util.Collections;
import java.util.Map;

public class User {

    public enum ConnectionStatus { NON_AVAILABLE, ONLINE, OFFLINE }

    private final String userId;
    private final String nickname;
    private final String profileUrl;

    User(String userId, String nickname, String profileUrl) {
        this.userId = userId;
        this.nickname = nickname;
        this.profileUrl = profileUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    /** Nobody is ever seen online, as the SDK never connects. */
    public ConnectionStatus getConnectionStatus() {
        return ConnectionStatus.NON_AVAILABLE;
    }

    public long getLastSeenAt() {
        return 0L;
    }

    public boolean isActive() {
        return true;
    }

    public Map<String, String> getMetaData() {
        return Collections.emptyMap();
    }
}
