package com.sendbird.android;

import java.util.List;
import java.util.stream.Collectors;

/** A test acting as the other party of a chat (the patient) on the chat SDK stand-in's in-memory service. */
public final class ChatPatient {

    public final String userId;
    public final String channelUrl;

    /** Starts from an empty service with the chat's channel, its two members. */
    public ChatPatient(String userId, String channelUrl, String doctorId) {
        ChatStore.reset();
        this.userId = userId;
        this.channelUrl = channelUrl;
        ChatStore.createChannel(channelUrl, doctorId, userId);
        ChatStore.setOnline(userId, true);
    }

    public void send(String text) {
        send("text", text);
    }

    public void send(String customType, String text) {
        ChatStore.sendAs(userId, channelUrl, customType, text);
    }

    /** The patient's device goes offline (messages sent then are not received) or receives them. */
    public void offline() {
        ChatStore.setOnline(userId, false);
    }

    public void receive() {
        ChatStore.setOnline(userId, true);
        ChatStore.deliveredAs(userId, channelUrl);
    }

    public void read() {
        ChatStore.readAs(userId, channelUrl);
    }

    public void typing(boolean typing) {
        ChatStore.typingAs(userId, channelUrl, typing);
    }

    public void freeze() {
        ChatStore.setFrozen(channelUrl, true);
    }

    /** The members the chat shows typing. */
    public List<String> typingMembers() {
        synchronized (ChatStore.class) {
            return new java.util.ArrayList<>(ChatStore.CHANNELS.get(channelUrl).typing);
        }
    }

    /** The texts of the channel's messages, oldest first, with their senders: "sender: text". */
    public List<String> messages() {
        synchronized (ChatStore.class) {
            return ChatStore.CHANNELS.get(channelUrl).messages.stream()
                    .map(m -> m.sender.getUserId() + ": " + m.getMessage()).collect(Collectors.toList());
        }
    }
}
