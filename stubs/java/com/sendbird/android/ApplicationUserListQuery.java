// Stand-in for the Sendbird Chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk, not served): a no-op SDK
// that never connects; a query of the application's users.
package com.sendbird.android;

import java.util.List;

public class ApplicationUserListQuery extends UserListQuery {

    private List<String> userIdsFilter;

    ApplicationUserListQuery() {
    }

    public void setUserIdsFilter(List<String> userIds) {
        this.userIdsFilter = userIds;
    }
}
