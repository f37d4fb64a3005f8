// Stand-in for the Sendbird Chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk, not served): the chat
// service itself, in memory, one per process: users, who is connected, group channels with their members,
// messages, read and delivery marks, typing and frozen state. The app's side is the current user of
// SendBird; the other party (the patient) is a second user of the same store, acted as through the
// package-private seam at the bottom.
package com.sendbird.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

final class ChatStore {

    static final Map<String, User> USERS = new HashMap<>();
    static final Set<String> ONLINE = new HashSet<>();
    static final Map<String, GroupChannel> CHANNELS = new HashMap<>();
    private static long lastId;
    private static long lastTime;

    private ChatStore() {
    }

    static synchronized User user(String userId) {
        return USERS.computeIfAbsent(userId, id -> new User(id, id));
    }

    /** Ids and times only grow, so ordering by creation time is the order of sending. */
    static synchronized long nextId() {
        return ++lastId;
    }

    static synchronized long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    static synchronized UserMessage send(GroupChannel channel, String senderId, UserMessageParams params) {
        UserMessage message = new UserMessage(channel.url, nextId(), String.valueOf(lastId), params, now(),
                new Sender(user(senderId)), BaseMessage.SendingStatus.SUCCEEDED);
        channel.messages.add(message);
        channel.readAt.put(senderId, message.createdAt);
        channel.deliveredAt.put(senderId, message.createdAt);
        for (String member : channel.members) {
            if (ONLINE.contains(member)) {
                channel.deliveredAt.put(member, message.createdAt);
            }
        }
        tell(channel, senderId, handler -> handler.onMessageReceived(channel, message));
        return message;
    }

    static synchronized void markRead(GroupChannel channel, String userId) {
        long now = now();
        channel.readAt.put(userId, now);
        channel.deliveredAt.put(userId, now);
        tell(channel, userId, handler -> handler.onReadReceiptUpdated(channel));
    }

    static synchronized void markDelivered(GroupChannel channel, String userId) {
        channel.deliveredAt.put(userId, now());
        tell(channel, userId, handler -> handler.onDeliveryReceiptUpdated(channel));
    }

    static synchronized void typing(GroupChannel channel, String userId, boolean typing) {
        if (typing ? channel.typing.add(userId) : channel.typing.remove(userId)) {
            tell(channel, userId, handler -> handler.onTypingStatusUpdated(channel));
        }
    }

    /** The current user's channel handlers hear what another member did, on the main thread; never their own acts. */
    static void tell(GroupChannel channel, String actorId, Consumer<SendBird.ChannelHandler> event) {
        User current = SendBird.getCurrentUser();
        if (current == null || current.getUserId().equals(actorId) || !channel.members.contains(current.getUserId())) {
            return;
        }
        List<SendBird.ChannelHandler> handlers = new ArrayList<>(SendBird.CHANNEL_HANDLERS.values());
        SendBird.post(() -> handlers.forEach(event));
    }

    // ---- The seam: a test acts here as the other user of a chat (the patient). ----

    static synchronized GroupChannel createChannel(String url, String... memberIds) {
        GroupChannel channel = new GroupChannel(url);
        for (String id : memberIds) {
            user(id);
            channel.members.add(id);
        }
        CHANNELS.put(url, channel);
        return channel;
    }

    static UserMessage sendAs(String userId, String url, String customType, String text) {
        UserMessageParams params = new UserMessageParams().setCustomType(customType);
        params.c(text);
        return send(CHANNELS.get(url), userId, params);
    }

    static void readAs(String userId, String url) {
        markRead(CHANNELS.get(url), userId);
    }

    static void deliveredAs(String userId, String url) {
        markDelivered(CHANNELS.get(url), userId);
    }

    static void typingAs(String userId, String url, boolean typing) {
        typing(CHANNELS.get(url), userId, typing);
    }

    static synchronized void setOnline(String userId, boolean online) {
        if (online) {
            ONLINE.add(userId);
        } else {
            ONLINE.remove(userId);
        }
    }

    static synchronized void setFrozen(String url, boolean frozen) {
        GroupChannel channel = CHANNELS.get(url);
        channel.frozen = frozen;
        tell(channel, "", handler -> {
            if (frozen) {
                handler.onChannelFrozen(channel);
            } else {
                handler.onChannelUnfrozen(channel);
            }
        });
    }

    /** A test starts from an empty service, no one connected. */
    static synchronized void reset() {
        SendBird.L();
        USERS.clear();
        ONLINE.clear();
        CHANNELS.clear();
    }
}
