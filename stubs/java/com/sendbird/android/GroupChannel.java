// Stand-in for the Sendbird Chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk, not served), in memory: a group channel: its members, read and delivery marks, who is typing.
package com.sendbird.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GroupChannel extends BaseChannel {

    public interface GroupChannelGetHandler {
        void onResult(GroupChannel groupChannel, SendBirdException e);
    }

    final Set<String> members = new LinkedHashSet<>();
    final Map<String, Long> readAt = new HashMap<>();
    final Map<String, Long> deliveredAt = new HashMap<>();
    final Set<String> typing = new LinkedHashSet<>();

    GroupChannel(String url) {
        super(url);
    }

    /** The channel with that URL, for a connected member of it. */
    public static void getChannel(String channelUrl, final GroupChannelGetHandler handler) {
        final User user = SendBird.getCurrentUser();
        final GroupChannel channel;
        synchronized (ChatStore.class) {
            channel = ChatStore.CHANNELS.get(channelUrl);
        }
        if (user == null) {
            SendBird.post(() -> handler.onResult(null, new SendBirdException("Connection must be made before you use this call.", 800101)));
        } else if (channel == null || !channel.members.contains(user.getUserId())) {
            SendBird.post(() -> handler.onResult(null, new SendBirdException("Channel not found.", 400201)));
        } else {
            SendBird.post(() -> handler.onResult(channel, null));
        }
    }

    /** The current user has read everything; the others are told. */
    public void markAsRead() {
        User user = SendBird.getCurrentUser();
        if (user != null) {
            ChatStore.markRead(this, user.getUserId());
        }
    }

    public void startTyping() {
        User user = SendBird.getCurrentUser();
        if (user != null) {
            ChatStore.typing(this, user.getUserId(), true);
        }
    }

    public void endTyping() {
        User user = SendBird.getCurrentUser();
        if (user != null) {
            ChatStore.typing(this, user.getUserId(), false);
        }
    }

    /** The current user's muted state (nobody is muted here). */
    public Member.MutedState getMyMutedState() {
        return Member.MutedState.UNMUTED;
    }

    /** Members other than the sender who have not read the message. */
    public int getReadReceipt(BaseMessage message) {
        return countBefore(readAt, message);
    }

    /** Members other than the sender who have not received the message. */
    public int getUndeliveredMemberCount(BaseMessage message) {
        return countBefore(deliveredAt, message);
    }

    private int countBefore(Map<String, Long> marks, BaseMessage message) {
        int count = 0;
        synchronized (ChatStore.class) {
            for (String member : members) {
                if ((message.sender == null || !member.equals(message.sender.getUserId()))
                        && marks.getOrDefault(member, Long.MIN_VALUE) < message.createdAt) {
                    count++;
                }
            }
        }
        return count;
    }

    /** The members typing, other than the current user. */
    public List<Member> getTypingMembers() {
        User current = SendBird.getCurrentUser();
        List<Member> typingMembers = new ArrayList<>();
        synchronized (ChatStore.class) {
            for (String id : typing) {
                if (current == null || !id.equals(current.getUserId())) {
                    typingMembers.add(new Member(ChatStore.user(id)));
                }
            }
        }
        return typingMembers;
    }

    public List<User> getTypingUsers() {
        return new ArrayList<>(getTypingMembers());
    }
}
