// Stand-in for the Sendbird Chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk, not served): the client,
// under the names the app calls (minified ones too), over the in-memory service ChatStore: connect makes a
// user current (OPEN), channel handlers hear what the other members do, push tokens are kept.
package com.sendbird.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Everything runs in this process with no network: state sits in static fields shared by all
 * callers, and each callback is posted to the main looper straight away rather than after a server
 * reply.
 */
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

    /** Told when the connection drops and comes back. */
    public interface ConnectionHandler {
        /** The reconnect has started (the other reading, failed, fits as well; nothing here tells it). */
        void a();

        /** The reconnect has failed (see a()). */
        void b();

        void onReconnectSucceeded();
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

    /** Two int options; the app passes its offline-caching period to both. */
    public static class Options {
        /**
         * Both values are only stored; nothing in this stub reads them.
         */
        static int a;
        static int b;

        public static void a(int value) {
            a = value;
        }

        public static void b(int value) {
            b = value;
        }
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, ConnectionHandler> CONNECTION_HANDLERS = new ConcurrentHashMap<>();
    static final Map<String, ChannelHandler> CHANNEL_HANDLERS = new ConcurrentHashMap<>();
    private static final Map<String, String> PUSH_TOKENS = new ConcurrentHashMap<>();
    private static final List<Runnable> CONNECTION_LISTENERS = new CopyOnWriteArrayList<>();
    private static String appId;
    private static volatile User currentUser;
    private static String lastUserId;
    private static boolean active = true;
    private static boolean pushEnabled = true;

    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /**
     * The context is never used, and the only check is for a non-empty id; a later call just
     * replaces the stored id.
     */
    public static synchronized boolean init(String applicationId, Context context) {
        if (applicationId == null || applicationId.isEmpty()) {
            return false;
        }
        appId = applicationId;
        return true;
    }

    /**
     * useCaching is ignored and onMigrationStarted is never called here; only the app-id check
     * chooses between onInitSucceed and onInitFailed.
     */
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

    /** Any user id the service is given becomes the current user; the session token is not checked. */
    public static void connect(String userId, String accessToken, final ConnectHandler handler) {
        if (userId == null || userId.isEmpty()) {
            post(() -> handler.onConnected(null, new SendBirdException("Invalid user id.", 800110)));
            return;
        }
        final User user = ChatStore.user(userId);
        synchronized (ChatStore.class) {
            ChatStore.setOnline(userId, true);
            currentUser = user;
            lastUserId = userId;
        }
        post(() -> {
            handler.onConnected(user, null);
            CONNECTION_LISTENERS.forEach(Runnable::run);
        });
    }

    /** Connects the last user again, then runs the callback and tells the connection handlers. */
    public static void l(final Runnable onConnected) {
        // With no earlier connect, this returns without running onConnected or any connection
        // handler.
        if (lastUserId == null) {
            return;
        }
        connect(lastUserId, null, (user, e) -> {
            onConnected.run();
            // Only onReconnectSucceeded is ever called on connection handlers; a() and b() never
            // are, since no connection drops in this stub.
            CONNECTION_HANDLERS.values().forEach(ConnectionHandler::onReconnectSucceeded);
        });
    }

    /** Adds a listener run after each connect. */
    public static void m(Runnable listener) {
        CONNECTION_LISTENERS.add(listener);
    }

    /** Disconnects the current user. */
    public static void L() {
        synchronized (ChatStore.class) {
            if (currentUser != null) {
                ChatStore.setOnline(currentUser.getUserId(), false);
            }
            currentUser = null;
        }
    }

    public static void disconnect(final DisconnectHandler handler) {
        L();
        post(() -> {
            if (handler != null) {
                handler.onDisconnected();
            }
        });
    }

    /** Whether the connection is kept while the app is away (in the background). */
    public static void V(boolean isActive) {
        // Only stored; nothing in this stub reads it, so going to the background changes nothing.
        active = isActive;
    }

    /** Whether the current user gets pushes. */
    public static void Y(boolean enabled) {
        // Only stored; no push is ever sent here, so the flag has no effect.
        pushEnabled = enabled;
    }

    /**
     * CONNECTING is never returned, unlike the SDK, which reports it while a connect is under way;
     * the state is OPEN exactly while a user is current.
     */
    public static ConnectionState getConnectionState() {
        return currentUser != null ? ConnectionState.OPEN : ConnectionState.CLOSED;
    }

    public static User getCurrentUser() {
        return currentUser;
    }

    public static User s() {
        return currentUser;
    }

    public static User t() {
        return currentUser;
    }

    /** The current user has received the channel's messages (as a push tells). */
    public static void markAsDelivered(String channelUrl) {
        GroupChannel channel = ChatStore.CHANNELS.get(channelUrl);
        User user = currentUser;
        if (channel != null && user != null) {
            ChatStore.markDelivered(channel, user.getUserId());
        }
    }

    /** Kept for the current user; pending while no one is connected. */
    public static void registerPushTokenForCurrentUser(String token, final RegisterPushTokenWithStatusHandler handler) {
        // A token given while no one is connected is not kept, so it has to be registered again
        // after connect.
        final User user = currentUser;
        if (user != null) {
            PUSH_TOKENS.put(user.getUserId(), token);
        }
        post(() -> {
            if (handler != null) {
                handler.onRegistered(user != null ? PushTokenRegistrationStatus.SUCCESS : PushTokenRegistrationStatus.PENDING, null);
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
}
