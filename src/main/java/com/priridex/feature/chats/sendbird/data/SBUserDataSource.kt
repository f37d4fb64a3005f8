/*
 * Wraps Sendbird SDK callbacks in coroutines and flows for the chat user. It connects with a
 * session token fetched from the chat API and registers the push token after a successful login.
 * It also exposes connection, network and presence updates as flows. connect calls getSessionToken
 * first, which also stores the token and its expiry in ChatPreferences, then passes the token to
 * SendBird.connect with the stored user id. observeConnection may call connect itself, and both
 * callbackFlow sources register handlers under fixed ids that they remove when collection ends.
 */
package com.priridex.feature.chats.sendbird.data

import app.util.CrashLogger.isLoggable
import app.resources.strings.SendbirdHelper
import app.chat.message.type.ChatApi
import chat.sendbird.prefs.ChatErrorReporter
import chat.sendbird.prefs.ChatPreferences
import app.chat.util.isConnectionClosed
import app.chat.util.isConnectionOpen
import com.priridex.droid.account.utils.AccountUtils
import com.sendbird.android.SendBird
import com.sendbird.android.User
import com.sendbird.android.UserListQuery
import com.sendbird.android.ApplicationUserListQuery
import app.crypto.u
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class SBUserDataSource(
    private val chatApi: ChatApi,
    private val accountUtils: AccountUtils,
    private val chatPreference: ChatPreferences,
    private val errorLogger: ChatErrorReporter
) {

    @Suppress("TooGenericExceptionCaught")
    suspend fun connect(): Boolean {
        // A null token from a failed fetch becomes an empty string, so the connect attempt still
        // goes ahead.
        val token = getSessionToken().orEmpty()
        // Suspends until the ConnectHandler fires: a user with no error gives true, and no user
        // with no error gives false. Any error is logged and rethrown to the caller.
        val isLogin = suspendCancellableCoroutine<Boolean> { continuation ->
            SendBird.connect(
                chatPreference.sendbirdUserId,
                token,
                SendBird.ConnectHandler { user, e ->
                    when (e) {
                        null -> {
                            continuation.resume(user != null)
                        }
                        else -> {
                            errorLogger.logException(e)
                            continuation.resumeWithException(e)
                        }
                    }
                }
            )
        }

        // Push registration runs only after a successful login. Its status is only logged, and an
        // error from it propagates out of connect.
        if (isLogin) {
            val accountUtils = accountUtils
            val fcmToken = accountUtils.fcmToken
            val pushRegistrationStatus = registerPushToken(fcmToken)
            isLoggable("Notification Registration Status: $pushRegistrationStatus", LOG_TAG)
        }
        return isLogin
    }

    /**
     * Returns the new token or null. A failure of the API call, or of saving to preferences, is
     * logged and yields null instead of throwing. On success the token and the expiry (converted
     * with toLong) are stored before the token is returned.
     */
    suspend fun getSessionToken() = withContext(Dispatchers.IO) {
        val result = try {
            chatApi.createSessionToken()
        } catch (e: Exception) {
            errorLogger.logException(e)
            return@withContext null
        }

        return@withContext try {
            result.token?.let { chatPreference.setSendbirdSessionToken(it) }
            result.expiresAt?.let { chatPreference.setSendbirdSessionTokenExpirationTimestamp(it.toLong()) }
            result.token
        } catch (e: Exception) {
            errorLogger.logException(e)
            null
        }
    }

    /**
     * Emits true on each successful reconnect, and once at start if the connection is already
     * open. If the connection is closed at start, it emits the result of connect instead, and a
     * throw from connect fails this flow. It emits nothing at start when the state is neither open
     * nor closed.
     */
    fun observeConnection(): Flow<Boolean> = callbackFlow {
        SendBird.addConnectionHandler(
            CONNECTION_HANDLER_ID,
            object : SendBird.ConnectionHandler {
                override fun a() = Unit

                override fun b() {
                    // Reconnect handling is handed to SendbirdHelper, and this callback emits
                    // nothing.
                    SendbirdHelper.handleReconnect()
                }

                override fun onReconnectSucceeded() {
                    trySend(true)
                }
            }
        )

        if (isConnectionOpen()) {
            trySend(true)
        } else if (isConnectionClosed()) {
            trySend(connect())
        }

        awaitClose {
            SendBird.removeConnectionHandler(CONNECTION_HANDLER_ID)
        }
    }

    /**
     * Emits true every time the registered object's callback runs, and never emits false. The
     * handler key is unregistered when the collector stops.
     */
    fun observeNetwork(): Flow<Boolean> = callbackFlow {
        u.a(
            CONNECTION_HANDLER_GROUP_CHANNEL_LIST,
            object : u.a() {
                override fun a() {
                    trySend(true)
                }
            }
        )

        awaitClose {
            u.b(CONNECTION_HANDLER_GROUP_CHANNEL_LIST)
        }
    }

    fun observeUserOnlinePresence(userId: String): Flow<Boolean> = flow {
        // Polls the user's presence until the collector is cancelled
        while (currentCoroutineContext().isActive) {
            val users: List<User> =
                queryUsers(SendBird.createApplicationUserListQuery().apply { setUserIdsFilter(listOf(userId)) })
            // Emits true only when the first listed user whose userId differs from the current user's
            // is ONLINE; an empty list or no such user emits false.
            emit(users.asSequence().firstOrNull { it.userId != SendBird.getCurrentUser().userId }?.connectionStatus == User.ConnectionStatus.ONLINE)
            // Each round waits 5000 ms after emitting, so values arrive at most once per five
            // seconds plus query time. An error from queryUsers ends the flow.
            delay(PRESENCE_UPDATE_POLL_DELAY)
        }
    }

    /**
     * Bridges the SDK callback to a suspend call: an error is logged and thrown, and otherwise the
     * reported status is returned.
     */
    private suspend fun registerPushToken(fcmToken: String): SendBird.PushTokenRegistrationStatus =
        suspendCancellableCoroutine { continuation ->
            SendBird.registerPushTokenForCurrentUser(
                fcmToken,
                SendBird.RegisterPushTokenWithStatusHandler { pushTokenRegistrationStatus, e ->
                    e?.let {
                        errorLogger.logException(e)
                        continuation.resumeWithException(e)
                    } ?: continuation.resume(pushTokenRegistrationStatus)
                }
            )
        }

    /**
     * Fetches only the first page of the query, through a single next call. Because it uses
     * suspendCoroutine, cancellation does not interrupt the wait for the callback.
     */
    @Suppress("SameParameterValue")
    private suspend fun queryUsers(query: ApplicationUserListQuery): List<User> =
        suspendCoroutine { continuation ->
            query.next(
                UserListQuery.UserListQueryResultHandler { list, e ->
                    e?.let {
                        errorLogger.logException(e)
                        continuation.resumeWithException(e)
                    } ?: continuation.resume(list)
                }
            )
        }

    companion object {
        private const val LOG_TAG: String = "SBUserDataSource"
        /**
         * Used for both add and remove in observeConnection, so closing the flow removes the same
         * registration.
         */
        private const val CONNECTION_HANDLER_ID = "CONNECTION_HANDLER_ID"
        private const val CONNECTION_HANDLER_GROUP_CHANNEL_LIST = "CONNECTION_HANDLER_GROUP_CHANNEL_LIST"
        /**
         * Polling interval for observeUserOnlinePresence, in milliseconds.
         */
        private const val PRESENCE_UPDATE_POLL_DELAY = 5000L // 5s
    }
}
