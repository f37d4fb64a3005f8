// Stand-in for the Sendbird Chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk, not served): a no-op SDK
// that never connects; a query of users; it fails without a connection.
package com.sendbird.android;

import java.util.List;

public abstract class UserListQuery {

    public interface UserListQueryResultHandler {
        void onResult(List<User> list, SendBirdException e);
    }

    private int limit = 20;

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public boolean hasNext() {
        return true;
    }

    public void next(final UserListQueryResultHandler handler) {
        SendBird.post(() -> handler.onResult(null, SendBirdException.connectionRequired()));
    }
}
