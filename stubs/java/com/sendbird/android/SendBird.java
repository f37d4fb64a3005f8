// Stand-in for the Sendbird Chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk, not served): a no-op SDK
// that never connects; init succeeds, connecting fails (the state stays CLOSED), push tokens stay PENDING
// and the registered handlers are kept but never called.
package com.sendbird.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SendBird {

    public enum ConnectionState { CONNECTING, OPEN, CLOSED }

    public enum PushTokenRegistrationStatus { SUCCESS, PENDING, ERROR }

    public interface InitResultHandler {
        void onMigrationStarted();

        void onInitFailed(SendBirdException e);

        void onInitSucceed();
    }

    public interface ConnectHandler {
        void onConnected(User user, SendBirdException e);
    }

    public interface DisconnectHandler {
        void onDisconnected();
    }

    public interface RegisterPushTokenWithStatusHandler {
        void onRegistered(PushTokenRegistrationStatus status, SendBirdException e);
    }

    public interface ConnectionHandler {
        void onReconnectStarted();

        void onReconnectSucceeded();

        void onReconnectFailed();
    }

    /** Told of what happens in the channels the current user is in. */
    public abstract static class ChannelHandler {
        public abstract void onMessageReceived(BaseChannel channel, BaseMessage message);
        public void onMentionReceived(BaseChannel channel, BaseMessage message) { }
        public void onChannelChanged(BaseChannel channel) { }
        public void onChannelDeleted(String channelUrl, BaseChannel.ChannelType channelType) { }
        public void onChannelFrozen(BaseChannel channel) { }
        public void onChannelUnfrozen(BaseChannel channel) { }
        public void onChannelHidden(GroupChannel channel) { }
        public void onChannelMemberCountChanged(List<GroupChannel> groupChannels) { }
        public void onChannelParticipantCountChanged(List<OpenChannel> openChannels) { }
        public void onDeliveryReceiptUpdated(GroupChannel channel) { }
        public void onReadReceiptUpdated(GroupChannel channel) { }
        public void onTypingStatusUpdated(GroupChannel channel) { }
        public void onMessageDeleted(BaseChannel channel, long msgId) { }
        public void onMessageUpdated(BaseChannel channel, BaseMessage message) { }
        public void onMetaCountersCreated(BaseChannel channel, Map<String, Integer> metaCounterMap) { }
        public void onMetaCountersUpdated(BaseChannel channel, Map<String, Integer> metaCounterMap) { }
        public void onMetaCountersDeleted(BaseChannel channel, List<String> keys) { }
        public void onMetaDataCreated(BaseChannel channel, Map<String, String> metaDataMap) { }
        public void onMetaDataUpdated(BaseChannel channel, Map<String, String> metaDataMap) { }
        public void onMetaDataDeleted(BaseChannel channel, List<String> keys) { }
        public void onOperatorUpdated(BaseChannel channel) { }
        public void onPollUpdated(PollUpdateEvent event) { }
        public void onPollVoted(PollVoteEvent event) { }
        public void onReactionUpdated(BaseChannel channel, ReactionEvent reactionEvent) { }
        public void onThreadInfoUpdated(BaseChannel channel, ThreadInfoUpdateEvent threadInfoUpdateEvent) { }
        public void onUserBanned(BaseChannel channel, User user) { }
        public void onUserUnbanned(BaseChannel channel, User user) { }
        public void onUserMuted(BaseChannel channel, User user) { }
        public void onUserUnmuted(BaseChannel channel, User user) { }
        public void onUserJoined(GroupChannel channel, User user) { }
        public void onUserLeft(GroupChannel channel, User user) { }
        public void onUserEntered(OpenChannel channel, User user) { }
        public void onUserExited(OpenChannel channel, User user) { }
        public void onUserReceivedInvitation(GroupChannel channel, User inviter, List<User> invitees) { }
        public void onUserDeclinedInvitation(GroupChannel channel, User inviter, User invitee) { }
    }

    /** Timeouts of the connection (kept, though no connection is made). */
    public static class Options {
        static int connectionTimeout = 10;
        static int authenticationTimeout = 10;
        static int webSocketResponseTimeout = 10;

        public static void setConnectionTimeout(int seconds) {
            connectionTimeout = seconds;
        }

        public static void setAuthenticationTimeout(int seconds) {
            authenticationTimeout = seconds;
        }

        public static void setWebSocketResponseTimeout(int seconds) {
            webSocketResponseTimeout = seconds;
        }
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, ConnectionHandler> CONNECTION_HANDLERS = new ConcurrentHashMap<>();
    private static final Map<String, ChannelHandler> CHANNEL_HANDLERS = new ConcurrentHashMap<>();
    private static String appId;
    private static boolean autoBackgroundDetection = true;

    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static synchronized boolean init(String applicationId, Context context) {
        if (applicationId == null || applicationId.isEmpty()) {
            return false;
        }
        appId = applicationId;
        return true;
    }

    public static boolean init(String applicationId, Context context, boolean useCaching, final InitResultHandler handler) {
        final boolean ok = init(applicationId, context);
        post(() -> {
            if (ok) {
                handler.onInitSucceed();
            } else {
                handler.onInitFailed(new SendBirdException("App ID must be set.", 800100));
            }
        });
        return ok;
    }

    public static String getApplicationId() {
        return appId;
    }

    public static void connect(String userId, ConnectHandler handler) {
        connect(userId, null, handler);
    }

    /** Fails: there is no server to connect to. */
    public static void connect(String userId, String accessToken, final ConnectHandler handler) {
        post(() -> {
            if (handler != null) {
                handler.onConnected(null, new SendBirdException("Could not connect: no chat server.", 800120));
            }
        });
    }

    public static boolean reconnect() {
        return false;
    }

    public static void disconnect(final DisconnectHandler handler) {
        post(() -> {
            if (handler != null) {
                handler.onDisconnected();
            }
        });
    }

    public static ConnectionState getConnectionState() {
        return ConnectionState.CLOSED;
    }

    /** Null: nobody is signed in. */
    public static User getCurrentUser() {
        return null;
    }

    public static void markAsDelivered(String channelUrl) {
    }

    /** The token is kept pending until a connection is made (never, here). */
    public static void registerPushTokenForCurrentUser(String token, final RegisterPushTokenWithStatusHandler handler) {
        post(() -> {
            if (handler != null) {
                handler.onRegistered(PushTokenRegistrationStatus.PENDING, null);
            }
        });
    }

    public static void addConnectionHandler(String identifier, ConnectionHandler handler) {
        CONNECTION_HANDLERS.put(identifier, handler);
    }

    public static ConnectionHandler removeConnectionHandler(String identifier) {
        return CONNECTION_HANDLERS.remove(identifier);
    }

    public static void addChannelHandler(String identifier, ChannelHandler handler) {
        CHANNEL_HANDLERS.put(identifier, handler);
    }

    public static ChannelHandler removeChannelHandler(String identifier) {
        return CHANNEL_HANDLERS.remove(identifier);
    }

    public static ApplicationUserListQuery createApplicationUserListQuery() {
        return new ApplicationUserListQuery();
    }

    public static void setAutoBackgroundDetection(boolean autoDetection) {
        autoBackgroundDetection = autoDetection;
    }
}
