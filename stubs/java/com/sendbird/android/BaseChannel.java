// Stand-in for the Sendbird Chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk, not served), in memory: a channel with its messages.
package com.sendbird.android;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseChannel {

    public enum ChannelType { OPEN, GROUP }

    public enum MessageTypeFilter { ALL }

    public interface GetMessagesHandler {
        void onResult(List<BaseMessage> messages, SendBirdException e);
    }

    public interface SendUserMessageHandler {
        void onSent(UserMessage message, SendBirdException e);
    }

    final String url;
    final List<BaseMessage> messages = new ArrayList<>();
    boolean frozen;

    BaseChannel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFrozen() {
        return frozen;
    }

    /**
     * Up to limit messages created before ts (at ts too when inclusive), newest first when reverse, of the
     * custom type and senders given (all when null).
     */
    public void getPreviousMessagesByTimestamp(long ts, boolean isInclusive, int limit, boolean reverse,
                                               MessageTypeFilter messageType, String customType,
                                               List<String> senderUserIds, boolean includeMetaArray,
                                               final GetMessagesHandler handler) {
        final List<BaseMessage> page = new ArrayList<>();
        synchronized (ChatStore.class) {
            for (int i = messages.size() - 1; i >= 0 && page.size() < limit; i--) {
                BaseMessage m = messages.get(i);
                if ((m.createdAt < ts || isInclusive && m.createdAt == ts)
                        && (customType == null || customType.equals(m.customType))
                        && (senderUserIds == null || senderUserIds.contains(m.sender.getUserId()))) {
                    page.add(m);
                }
            }
        }
        if (!reverse) {
            java.util.Collections.reverse(page);
        }
        SendBird.post(() -> handler.onResult(page, null));
    }

    /** Sent as the current user: stored, the other members told; a frozen channel or no connection refuses it. */
    public UserMessage sendUserMessage(UserMessageParams params, final SendUserMessageHandler handler) {
        final User user = SendBird.getCurrentUser();
        if (user == null || frozen) {
            final UserMessage failed = new UserMessage(url, 0L, String.valueOf(ChatStore.nextId()), params,
                    ChatStore.now(), user == null ? null : new Sender(user), BaseMessage.SendingStatus.FAILED);
            final SendBirdException e = user == null
                    ? new SendBirdException("Connection must be made before you use this call.", 800101)
                    : new SendBirdException("Channel is frozen.", 900050);
            SendBird.post(() -> handler.onSent(failed, e));
            return failed;
        }
        final UserMessage message = ChatStore.send((GroupChannel) this, user.getUserId(), params);
        SendBird.post(() -> handler.onSent(message, null));
        return message;
    }
}
