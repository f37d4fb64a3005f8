/*
 * Supplies the chat token from SessionManager.apiToken.
 */
package app.account.bridge

import chat.sendbird.prefs.ChatTokenProvider
import app.session2.HeaderProvider
import app.session2.SessionManager

class SessionIdProviderImpl constructor(
    private val sessionManager: SessionManager,
    private val requestManager: HeaderProvider
) : ChatTokenProvider{

    /**
     * Read once at construction, so getToken keeps returning this value even if the session token
     * changes later.
     */
    private val sessionId = sessionManager.apiToken

    init {
        sessionManager.isVerified
        requestManager.apiAuthToken
        requestManager.appVersion
    }

    override fun getToken(): String {
        return sessionId
    }
}
