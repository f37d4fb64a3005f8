// Stand-in for the Sendbird Chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk, not served): a no-op SDK
// that never connects; a message of a channel.
package com.sendbird.android;

import java.util.Collections;
import java.util.List;

public abstract class BaseMessage {

    public enum SendingStatus { NONE, PENDING, FAILED, SUCCEEDED, CANCELED }

    final String channelUrl;
    final long messageId;
    final String requestId;
    final String message;
    final String customType;
    final String data;
    final long createdAt;
    final Sender sender;
    final BaseMessageParams.MentionType mentionType;
    final List<User> mentionedUsers;
    SendingStatus sendingStatus;
    int errorCode;

    BaseMessage(String channelUrl, long messageId, String requestId, String message, String customType, String data,
                long createdAt, Sender sender, BaseMessageParams.MentionType mentionType, SendingStatus sendingStatus) {
        this.channelUrl = channelUrl;
        this.messageId = messageId;
        this.requestId = requestId;
        this.message = message;
        this.customType = customType;
        this.data = data;
        this.createdAt = createdAt;
        this.sender = sender;
        this.mentionType = mentionType;
        this.mentionedUsers = Collections.emptyList();
        this.sendingStatus = sendingStatus;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public long getMessageId() {
        return messageId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getMessage() {
        return message != null ? message : "";
    }

    public String getCustomType() {
        return customType != null ? customType : "";
    }

    public String getData() {
        return data != null ? data : "";
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getUpdatedAt() {
        return 0L;
    }

    public long getParentMessageId() {
        return 0L;
    }

    public Sender getSender() {
        return sender;
    }

    public BaseMessageParams.MentionType getMentionType() {
        return mentionType;
    }

    public List<User> getMentionedUsers() {
        return mentionedUsers;
    }

    public boolean isSilent() {
        return false;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public SendingStatus getSendingStatus() {
        return sendingStatus;
    }
}
