// Stand-in for the Sendbird Chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk, not served): a no-op SDK
// that never connects; a group channel. None can be fetched without a connection.
package com.sendbird.android;

import java.util.Collections;
import java.util.List;

public class GroupChannel extends BaseChannel {

    public interface GroupChannelGetHandler {
        void onResult(GroupChannel groupChannel, SendBirdException e);
    }

    public interface GroupChannelLeaveHandler {
        void onResult(SendBirdException e);
    }

    public interface GroupChannelFreezeHandler {
        void onResult(SendBirdException e);
    }

    GroupChannel(String url, String name) {
        super(url, name);
    }

    /** Fails: channels come from the server only. */
    public static void getChannel(String channelUrl, final GroupChannelGetHandler handler) {
        SendBird.post(() -> handler.onResult(null, SendBirdException.connectionRequired()));
    }

    public void markAsRead() {
    }

    public Member.MutedState getMyMutedState() {
        return Member.MutedState.UNMUTED;
    }

    public int getReadReceipt(BaseMessage message) {
        return 0;
    }

    public int getUndeliveredMemberCount(BaseMessage message) {
        return 0;
    }

    public List<Member> getTypingMembers() {
        return Collections.emptyList();
    }

    public List<User> getTypingUsers() {
        return Collections.emptyList();
    }

    public void leave(final GroupChannelLeaveHandler handler) {
        SendBird.post(() -> {
            if (handler != null) {
                handler.onResult(SendBirdException.connectionRequired());
            }
        });
    }

    public void freeze(final GroupChannelFreezeHandler handler) {
        SendBird.post(() -> {
            if (handler != null) {
                handler.onResult(SendBirdException.connectionRequired());
            }
        });
    }
}
