// Stand-in for the Sendbird Chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk, not served), in memory: a message of a channel.
package com.sendbird.android;

import app.crypto.Attachment;
import app.crypto.ListUtils;
import java.util.Collections;
import java.util.List;

public abstract class BaseMessage {

    public enum SendingStatus { NONE, PENDING, FAILED, SUCCEEDED, CANCELED }

    final String channelUrl;
    final long messageId;
    final String requestId;
    final String message;
    final String customType;
    final long createdAt;
    long updatedAt;
    final Sender sender;
    SendingStatus sendingStatus;

    BaseMessage(String channelUrl, long messageId, String requestId, String message, String customType,
                long createdAt, Sender sender, SendingStatus sendingStatus) {
        this.channelUrl = channelUrl;
        this.messageId = messageId;
        this.requestId = requestId;
        this.message = message;
        this.customType = customType;
        this.createdAt = createdAt;
        this.sender = sender;
        this.sendingStatus = sendingStatus;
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
        return "";
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    /** When it was sent: its creation on the service. */
    public long G() {
        return createdAt;
    }

    /** The parent message's id: none, no message here is a reply. */
    public String n() {
        return null;
    }

    public Sender getSender() {
        return sender;
    }

    /** Who sent it, by id. */
    public ListUtils F() {
        return sender == null ? null : new ListUtils(sender.getUserId());
    }

    public BaseMessageParams.MentionType getMentionType() {
        return BaseMessageParams.MentionType.USERS;
    }

    public List<User> getMentionedUsers() {
        return Collections.emptyList();
    }

    public boolean isSilent() {
        return false;
    }

    /** Hidden: no message is. */
    public boolean K() {
        return false;
    }

    /** Attachments: a text message has none. */
    public List<Attachment> B() {
        return Collections.emptyList();
    }

    /** Priority: all alike. */
    public int w() {
        return 0;
    }

    /** Deleted: messages are not deleted here. */
    public boolean J() {
        return false;
    }

    public int getErrorCode() {
        return 0;
    }

    public SendingStatus getSendingStatus() {
        return sendingStatus;
    }
}
