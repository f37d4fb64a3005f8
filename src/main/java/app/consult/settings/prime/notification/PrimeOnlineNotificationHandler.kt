/*
 * Turns prime online push payloads into system notifications. The JSON overload of onReceive
 * parses the "message" string with Gson and passes the result to showNotification. JSON and Gson
 * syntax errors are logged and no notification is posted. showNotification copies the deeplink
 * parameters into intent extras and builds one PendingIntent for both the notification tap and the
 * optional action button. Every notification is posted under one fixed id, so a new one replaces
 * the previous one and cancelNotification removes it. The Bundle overload and the sync parse do
 * nothing.
 */
package app.consult.settings.prime.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import app.base.NotificationBuilder
import app.chat.DrawableIds
import app.session2.SessionManager
import app.util.CrashLogger
import app.util.DeepLinks
import app.util.DeviceInfo
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.priridex.droid.notification.provider.entity.NotificationApi
import androidx.core.app.NotificationCompat
import org.json.JSONException
import org.json.JSONObject

class PrimeOnlineNotificationHandler(private val sessionManager: SessionManager) :
    NotificationBuilder() {

    override fun getParsedNotificationForSync(
        context: Context?,
        notificationApi: NotificationApi?
    ) = null

    override fun onReceive(context: Context, notificationJson: JSONObject) {
        try {
            // getString throws JSONException when "message" is absent; the catch below logs it.
            val primeNotification =
                Gson().fromJson(notificationJson.getString("message"), PrimeOnlineNotification::class.java)
            // Gson returns null for an empty message string, and then nothing is shown.
            primeNotification?.let {
                showNotification(
                    context,
                    it,
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                )
            }
        } catch (e: JSONException) {
            CrashLogger.logException(e)
        } catch (e: JsonSyntaxException) {
            CrashLogger.logException(e)
        }
    }

    override fun onReceive(context: Context?, extras: Bundle?) {
        // no op
    }

    private fun showNotification(
        context: Context,
        notification: PrimeOnlineNotification,
        manager: NotificationManager
    ) {
        val extras = Bundle()
        // Only Int, Long and String values, and whole-number Doubles (copied as Int or Long), are
        // copied into the extras; values of other types are dropped.
        notification.deeplinkParams.entries.forEach {
            // Gson reads JSON numbers in an Any map as Double. So 42 arrives as 42.0 and goes
            // through putInt, 5000000000.0 is beyond Int range and goes through putLong, and 1.5
            // fails the whole-number check and is dropped.
            if (it.value is Double) {
                val number = it.value as Double
                if (number % 1.0 == 0.0) {
                    if (number >= Int.MIN_VALUE && number <= Int.MAX_VALUE) extras.putInt(it.key, number.toInt())
                    else extras.putLong(it.key, number.toLong())
                }
            }
            if (it.value is Int) extras.putInt(it.key, it.value as Int)
            if (it.value is Long) extras.putLong(it.key, it.value as Long)
            if (it.value is String) extras.putString(it.key, it.value as String?)
        }
        // intentFor may return null, and the null-safe calls below then skip the flags and extras.
        val intent = DeepLinks.intentFor(context, notification.deeplink, sessionManager)
        // If the target activity is already in the task, the activities above it are cleared and
        // it gets the intent through onNewIntent rather than being recreated.
        intent?.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent?.putExtras(extras)
        val contentIntent =
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val title = notification.title
        val body = notification.body
        // Big text style shows the full body when the notification is expanded.
        val builder = NotificationCompat.BigTextStyle().bigText(notification.body)
        val builderNotification = buildNotification(
            context,
            title,
            body,
            builder,
            BitmapFactory.decodeResource(context.resources, DrawableIds.ic_home_consult),
            contentIntent,
            true
        )
        // The button is added only for non-blank CTA text; it uses no icon and opens the same
        // intent as tapping the notification.
        if (notification.ctaText.isNotBlank()){
            builderNotification.addAction(0, notification.ctaText, contentIntent)
        }
        // Notification channels exist only from Android 8.0 onward, so the channel id is set only
        // there.
        if (DeviceInfo.isAtLeastOreo()) {
            builderNotification.setChannelId("notification.channel.subscriptions")
        }
        manager.notify(NOTIFICATION_TAG, builderNotification.build())
    }

    companion object {

        /**
         * Used as the notification id by both notify and cancel, which is why each post replaces
         * the previous one.
         */
        private const val NOTIFICATION_TAG = 12361

        fun cancelNotification(context: Context) {
            val manager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.cancel(NOTIFICATION_TAG)
        }
    }
}
