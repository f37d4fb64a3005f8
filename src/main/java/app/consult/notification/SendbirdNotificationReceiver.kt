/*
 * Turns Sendbird chat push payloads into a system notification that opens the chat detail screen
 * on top of the consult dashboard. A JSON payload is logged, parsed with Gson into a
 * SendbirdNotificationPayload and shown, and then its channel is marked as delivered; parse
 * failures are only logged. Bundle payloads are logged and go no further, and no notification is
 * offered for sync.
 */
package app.consult.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.collection.ArrayMap
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import app.base.NotificationBuilder
import app.chat.ChatIntents
import app.chat.DrawableIds
import app.chat.StringIds2
import app.util.CrashLogger
import app.util.DeviceInfo
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.priridex.droid.notification.provider.entity.Notification
import com.priridex.droid.notification.provider.entity.NotificationApi
import com.priridex.feature.chats.sendbird.data.model.SendbirdNotificationPayload
import com.sendbird.android.SendBird
import org.json.JSONException
import org.json.JSONObject

class SendbirdNotificationReceiver : NotificationBuilder() {

    override fun onReceive(context: Context?, jsonPayload: JSONObject?) {
        CrashLogger.isLoggable(jsonPayload.toString(), "SendbirdNotificationReq")
        handlePayload(context, jsonPayload)
    }

    override fun onReceive(context: Context?, bundle: Bundle?) {
        CrashLogger.isLoggable(bundle.toString(), "SendbirdNotificationReq")

    }

    override fun getParsedNotificationForSync(context: Context?, notificationService: NotificationApi?)
            : Notification? {
        return null
    }

    /**
     * Parse errors from org.json or Gson are caught and reported with the exception text under one
     * key, and then nothing is shown. Delivery is marked only after showNotification returns.
     */
    fun handlePayload(context: Context?, jsonPayload: JSONObject?) {
        try {
            val payload = Gson().fromJson(jsonPayload.toString(),
                    SendbirdNotificationPayload::class.java)
            showNotification(context, payload)
            SendBird.markAsDelivered(payload.channel?.channelUrl)
        } catch (exception: JSONException) {
            val keys = ArrayMap<String, String>()
            keys["Sendbird Payload Exception"] = exception.toString()
            CrashLogger.logExceptionWithKeys(exception, keys)
        } catch (exception: JsonParseException) {
            val keys = ArrayMap<String, String>()
            keys["Sendbird Payload Exception"] = exception.toString()
            CrashLogger.logExceptionWithKeys(exception, keys)
        }
    }

    fun showNotification(context: Context?, payload: SendbirdNotificationPayload) {
        val artIntent = Intent().apply {
            action = "com.priridex.droid.consult.action.CONSULT_DASHBOARD_ACTIVITY_VIEW"

        }
        // A missing privateThreadId becomes an empty string; CLEAR_TOP closes any activities above
        // an existing chat detail activity in the task.
        val resultIntent = ChatIntents.chatDetailLauncherIntent(context!!, payload.privateThreadId ?: "").apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        // Create the TaskStackBuilder and add the intents, which inflate the back stack
        val pendingIntent = context?.let { TaskStackBuilder.create(it) }?.run {
            // The dashboard intent goes first with its parent stack, so pressing back from the
            // chat lands on the dashboard.
            addNextIntentWithParentStack(artIntent)
            addNextIntent(resultIntent)
            // Request code 0 with FLAG_UPDATE_CURRENT makes every notification update the extras
            // of one shared pending intent instead of creating a new one.
            getPendingIntent(0,
                    PendingIntent.FLAG_UPDATE_CURRENT)
        }

        val nm = context?.getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager

        val title = context.getString(StringIds2.priridex_consult)
        val message = payload.message

        val contentText = NotificationCompat.BigTextStyle().bigText(payload.message)
        NotificationBuilder.buildNotification(context, title, message, contentText,
                BitmapFactory.decodeResource(context.resources, DrawableIds.ic_home_consult),
                pendingIntent, true).apply {
            // Notification channels exist only from Android O, so the chat channel id is set only
            // there.
            if (DeviceInfo.isAtLeastOreo()) {
                setChannelId("notification.channel.chats")
            }
            // The fixed id means each new chat notification replaces the previous one instead of
            // stacking.
            nm.notify(12355, this.build())
        }
    }

}
