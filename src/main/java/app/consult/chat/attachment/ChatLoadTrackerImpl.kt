/*
 * Reports one chat load at a time to the server. startTracking makes a new load id, sends an
 * intent event and arms a timer that sends a failure event if that load is still open when the
 * timer fires. A complete, cancel or failure event clears the id after sending, so the timer and
 * any later events do nothing. With the remote flag off, or with no id set, no event is sent.
 */
package app.consult.chat.attachment

import android.os.Handler
import app.session2.HeaderProvider
import app.util.CrashLogger
import com.priridex.droid.consult.data.entity.ChatLoadEvent
import com.priridex.droid.consult.data.entity.ChatLoadEventRequestBody
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.disposables.Disposable
import java.util.UUID
import kotlin.properties.Delegates

class ChatLoadTrackerImpl(
    private val viewModel: ConsultViewModel,
    private val requestManager: HeaderProvider
) : ChatLoadTracker {

    private var loadId: UUID? = null
    /**
     * Throws if read before startTracking sets it. sendLoadEvent reads it only after
     * shouldTrackLoad has confirmed a load id, and startTracking sets that id first.
     */
    private var privateThreadId: Int by Delegates.notNull()
    private var loadDisposable: Disposable? = null

    override fun startTracking(privateThreadId: Int) {
        loadId = UUID.randomUUID()
        this.privateThreadId = privateThreadId
        reportLoadIntent()
    }

    override fun completeTracking() {
        sendLoadEvent(ChatLoadEvent.LOAD_COMPLETE)
    }

    override fun cancelTracking() {
        sendLoadEvent(ChatLoadEvent.LOAD_CANCEL)
    }

    private fun reset() {
        loadId = null
        loadDisposable?.dispose()
    }

    private fun reportLoadFailure() {
        sendLoadEvent(ChatLoadEvent.LOAD_FAIL)
    }

    private fun reportLoadIntent() {
        sendLoadEvent(ChatLoadEvent.LOAD_INTENT)
        scheduleFailureTimeout()
    }

    private fun scheduleFailureTimeout() {
        // Delay from remote config is in seconds; falls back to 4
        val delay = getFailureDelayConfig().toIntOrNull() ?: 4
        val handler = Handler()
        val scheduledLoadId = loadId
        // Fires only if loadId is still the captured id, so a finished or restarted load is
        // ignored. For example, a config value of "10" waits 10 * 1000L = 10000 ms.
        handler.postDelayed({ if (loadId == scheduledLoadId) reportLoadFailure() }, delay * 1000L)
    }

    private fun sendLoadEvent(chatLoadEvent: ChatLoadEvent) {
        if (!shouldTrackLoad()) return
        loadDisposable = viewModel.sendChatLoadEvent(
            ChatLoadEventRequestBody.build(
                chatLoadEvent.value, privateThreadId,
                loadId.toString(), "Chat List", requestManager.apiAuthToken
            )
        ).subscribe { _, throwable ->
            if (throwable != null) CrashLogger.logThrowable(throwable)
        }
        // The intent event keeps the id open so the closing event is sent under the same id. Any
        // other event ends the load.
        if (chatLoadEvent != ChatLoadEvent.LOAD_INTENT) loadId = null
    }

    private fun shouldTrackLoad(): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean("should_track_chat_load") && loadId != null
    }

    private fun getFailureDelayConfig(): String {
        return FirebaseRemoteConfig.getInstance().getString("chat_load_failure_delay")
    }
}
