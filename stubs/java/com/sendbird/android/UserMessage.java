// Stand-in for the Sendbird Chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk, not served), in memory: a text message.
package com.sendbird.android;

public class UserMessage extends BaseMessage {

    UserMessage(String channelUrl, long messageId, String requestId, UserMessageParams params, long createdAt,
                Sender sender, SendingStatus sendingStatus) {
        super(channelUrl, messageId, requestId, params.message, params.customType, createdAt, sender, sendingStatus);
    }
}
