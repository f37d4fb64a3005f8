// Stand-in for the Sendbird Chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk, not served), in memory: a query of the application's users, with their presence.
package com.sendbird.android;

import java.util.ArrayList;
import java.util.List;

public class ApplicationUserListQuery extends UserListQuery {

    private List<String> userIdsFilter;

    ApplicationUserListQuery() {
    }

    public void setUserIdsFilter(List<String> userIds) {
        this.userIdsFilter = userIds;
    }

    /** The users the service knows, those in the filter only when one is set. */
    @Override
    public void next(final UserListQueryResultHandler handler) {
        final List<User> users = new ArrayList<>();
        synchronized (ChatStore.class) {
            for (User user : ChatStore.USERS.values()) {
                if (userIdsFilter == null || userIdsFilter.contains(user.userId)) {
                    users.add(user);
                }
            }
        }
        SendBird.post(() -> handler.onResult(users, null));
    }
}
