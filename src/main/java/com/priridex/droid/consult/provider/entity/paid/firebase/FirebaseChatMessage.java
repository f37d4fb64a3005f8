package com.priridex.droid.consult.provider.entity.paid.firebase;

/**
 * One message of a chat as the chat database keeps it (fields named as its children).
 * type / messageType: 1 text, 2 image, 7 file (a PDF when its file name says so), 6 voice; a
 * messageType of 0 falls back to type.
 */
public class FirebaseChatMessage {
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_FILE = 7;
    public static final int TYPE_AUDIO = 6;

    public String messageId;
    public String message;
    public int type;
    public int messageType;
    public long createdAt;
    public String from;
    public String fileUrl;
    public String fileUUID;
    public String fileName;
    public String contentUrl;
    public boolean delivered;

    /** Local state: an upload or download of the attachment is running. */
    public transient boolean isLoading;
    /** Local state of the audio player for this message. */
    public transient int currentWindowIndex;
    public transient long currentPosition;

    public FirebaseChatMessage() {
    }

    private int effectiveType() {
        return messageType != 0 ? messageType : type;
    }

    public boolean isTypeImage() {
        return effectiveType() == TYPE_IMAGE;
    }

    public boolean isPdf() {
        String name = getAttachmentName();
        return effectiveType() == TYPE_FILE && name != null && name.toLowerCase().endsWith(".pdf");
    }

    public boolean isAudio() {
        return effectiveType() == TYPE_AUDIO;
    }

    public boolean isDelivered() {
        return delivered;
    }

    /** Sent by the given user (the doctor's own messages show on the outbox side). */
    public boolean isOutboxType(String userId) {
        return from != null && from.equals(userId);
    }

    /**
     * A message worth showing: it has an id and content, and is not one of the messages already
     * held.
     */
    public boolean isValid(String userId, java.util.Set<FirebaseChatMessage> messages) {
        if (messageId == null || (message == null && getUrl() == null)) {
            return false;
        }
        if (messages != null) {
            for (FirebaseChatMessage held : messages) {
                if (messageId.equals(held.messageId)) {
                    return false;
                }
            }
        }
        return true;
    }

    /** A message from the other side that has not been marked delivered yet. */
    public boolean isUpdatedNeeded(String userId) {
        return !isOutboxType(userId) && !delivered;
    }

    /** A copy of this message that failed to send: no longer loading, ready to be retried. */
    public FirebaseChatMessage toFailedState() {
        FirebaseChatMessage failed = new FirebaseChatMessage();
        failed.messageId = messageId;
        failed.message = message;
        failed.type = type;
        failed.messageType = messageType;
        failed.createdAt = createdAt;
        failed.from = from;
        failed.fileUrl = fileUrl;
        failed.fileUUID = fileUUID;
        failed.fileName = fileName;
        failed.contentUrl = contentUrl;
        failed.delivered = false;
        failed.isLoading = false;
        return failed;
    }

    /** The attachment's address: the content url when there is one, else the file url. */
    public String getUrl() {
        return contentUrl != null && !contentUrl.isEmpty() ? contentUrl : fileUrl;
    }

    /**
     * The name a downloaded attachment is saved under, the one its row looks for:
     * "<message id>_<message>".
     */
    public String getFirebaseFileName() {
        return messageId + "_" + message;
    }

    /** The attachment's own name: its file name, else the last segment of its url. */
    private String getAttachmentName() {
        if (fileName != null && !fileName.isEmpty()) {
            return fileName;
        }
        String url = getUrl();
        if (url == null) {
            return null;
        }
        int queryStart = url.indexOf('?');
        String path = queryStart >= 0 ? url.substring(0, queryStart) : url;
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
