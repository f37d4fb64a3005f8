// Stand-in for the Sendbird Chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk, not served), in memory: a query of users.
package com.sendbird.android;

import java.util.List;

public abstract class UserListQuery {

    public interface UserListQueryResultHandler {
        void onResult(List<User> list, SendBirdException e);
    }

    public abstract void next(UserListQueryResultHandler handler);
}
