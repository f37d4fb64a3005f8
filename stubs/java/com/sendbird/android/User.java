// Stand-in for the Sendbird Chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk, not served), in memory: a chat user.
package com.sendbird.android;

public class User {

    public enum ConnectionStatus { NON_AVAILABLE, ONLINE, OFFLINE }

    final String userId;
    final String nickname;

    User(String userId, String nickname) {
        this.userId = userId;
        this.nickname = nickname;
    }

    public String getUserId() {
        return userId;
    }

    /** The nickname (shown in "%s and %s are typing"). */
    public String c() {
        return nickname;
    }

    /** ONLINE while the user is connected to the service. */
    public ConnectionStatus getConnectionStatus() {
        synchronized (ChatStore.class) {
            return ChatStore.ONLINE.contains(userId) ? ConnectionStatus.ONLINE : ConnectionStatus.OFFLINE;
        }
    }

    public boolean isActive() {
        return true;
    }
}
