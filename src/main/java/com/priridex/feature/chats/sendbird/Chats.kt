/*
 * Wraps the chat SDK's static calls in one object so app code can start it, connect, disconnect,
 * register a push token and toggle push. initSendBird passes the app id and context to
 * SendBird.init, reports the init outcome only through Logger, then applies an
 * offlineCachingPeriod of 30 through configureOptions.
 */
package com.priridex.feature.chats.sendbird

import android.content.Context
import com.priridex.droid.common.utils.Logger
import com.sendbird.android.SendBird
import com.sendbird.android.SendBirdException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object Chats {
    private const val SENDBIRD_APP_ID = "YOUR_SENDBIRD_APP_ID"

    @JvmStatic
    fun initSendBird(context: Context) {
        SendBird.init(SENDBIRD_APP_ID, context, false, object :
            SendBird.InitResultHandler {
            override fun onInitSucceed() {
                Logger.info("Sendbird Initiated")
            }

            override fun onInitFailed(e: SendBirdException) {
                Logger.error(e)
            }

            override fun onMigrationStarted() {
                Logger.info("Sendbird Initiated")
            }
        })

        // Runs as soon as SendBird.init returns, without waiting on the result handler, so the
        // options are applied even when onInitFailed fires.
        configureOptions(30)
    }

    fun configureOptions(offlineCachingPeriod: Int) {
        SendBird.Options.b(offlineCachingPeriod)
        SendBird.Options.a(offlineCachingPeriod)
    }

    @JvmStatic
    fun connect() {
        SendBird.l {
            onConnectSuccess()
        }
    }

    private fun onConnectSuccess() {
    }

    @JvmStatic
    fun disconnect() {
        SendBird.L()
    }

    @JvmStatic
    fun registerPushToken(token: String) {
        // The coroutine runs in GlobalScope, so no caller's lifecycle cancels it; of the three
        // outcomes only the error branch acts, by logging.
        GlobalScope.launch {
            SendBird.registerPushTokenForCurrentUser(token) { status, e ->
                if (e != null) {
                    // Registration failed.
                    Logger.error(e)
                } else if (status == SendBird.PushTokenRegistrationStatus.PENDING) {
                    // Registration pending.
                } else {
                    // Registration success
                }
            }
        }
    }

    @JvmStatic
    fun setPushEnabled(enabled: Boolean) {
        SendBird.Y(enabled)
    }
}
