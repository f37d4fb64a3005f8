// Stand-in for the Sendbird Chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk, not served): a no-op SDK
// that never connects; a channel. Without a connection, loading messages fails and a sent message comes back failed.
package com.sendbird.android;

import java.util.List;
import java.util.UUID;

public abstract class BaseChannel {

    public enum ChannelType { OPEN, GROUP }

    public enum MessageTypeFilter { ALL, USER, FILE, ADMIN }

    public interface GetMessagesHandler {
        void onResult(List<BaseMessage> messages, SendBirdException e);
    }

    public interface SendUserMessageHandler {
        void onSent(UserMessage message, SendBirdException e);
    }

    final String url;
    final String name;

    BaseChannel(String url, String name) {
        this.url = url;
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public boolean isFrozen() {
        return false;
    }

    /** Fails: messages are loaded from the server only. */
    public void getPreviousMessagesByTimestamp(long ts, boolean isInclusive, int limit, boolean reverse,
                                               MessageTypeFilter messageType, String customType,
                                               List<String> senderUserIds, boolean includeMetaArray,
                                               final GetMessagesHandler handler) {
        SendBird.post(() -> handler.onResult(null, SendBirdException.connectionRequired()));
    }

    /** The message, pending; the handler then gets it back failed. */
    public UserMessage sendUserMessage(UserMessageParams params, final SendUserMessageHandler handler) {
        final UserMessage message = new UserMessage(url, 0L, UUID.randomUUID().toString(), params,
                System.currentTimeMillis(), null, BaseMessage.SendingStatus.PENDING);
        SendBird.post(() -> {
            message.sendingStatus = BaseMessage.SendingStatus.FAILED;
            message.errorCode = SendBirdException.ERR_CONNECTION_REQUIRED;
            if (handler != null) {
                handler.onSent(message, SendBirdException.connectionRequired());
            }
        });
        return message;
    }
}
