// Stand-in for the Sendbird Chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk, not served), in memory: a file message (the app only tells it apart; none is sent here).
package com.sendbird.android;

public class FileMessage extends BaseMessage {

    FileMessage(String channelUrl, long messageId, String requestId, String customType, long createdAt, Sender sender) {
        super(channelUrl, messageId, requestId, "", customType, createdAt, sender, SendingStatus.SUCCEEDED);
    }
}
