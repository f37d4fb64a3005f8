/*
 * Turns a pushed JSON payload into a system notification. onReceive parses the "message" string
 * into a PrimeNotification, stamps it with a fixed id and the "sub_type" as its type, reserialises
 * it into a Bundle and passes it to showNotification. showNotification picks a tap target, either
 * an internal link built from the url or the transaction screen, then builds and posts the
 * notification. cancelNotification clears the same fixed id, so a new notification replaces a
 * shown one. The Bundle-based onReceive and the sync parser do nothing.
 */
package app.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.core.app.NotificationCompat
import app.base.NotificationBuilder
import app.resources3.DrawableRes
import app.session2.SessionManager
import app.util.CrashLogger
import app.util.DeepLinks
import app.util.DeviceInfo
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.priridex.droid.notification.provider.entity.Notification
import com.priridex.droid.notification.provider.entity.NotificationApi
import org.json.JSONException
import org.json.JSONObject

class PrimeNotificationReceiver(private val sessionManager: SessionManager) : NotificationBuilder() {

    override fun onReceive(context: Context, notificationJson: JSONObject) {
        try {
            // If the "message" or "sub_type" key is missing, getString throws a JSONException, and
            // malformed message JSON throws a JsonSyntaxException; both are caught and logged
            // below.
            val primeNotification: PrimeNotification? = Gson().fromJson(
                notificationJson.getString("message"),
                PrimeNotification::class.java
            )
            // fromJson can yield null, and in that case nothing is shown.
            primeNotification?.let {
                it.notificationId = 12360
                it.notificationType = notificationJson.getString("sub_type")

                val bundle = Bundle()
                // The notification is serialised after the id and type are set, so the extras
                // carry both values.
                bundle.putString("message", Gson().toJson(primeNotification))

                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // The last argument is used as Intent flags on the fallback intent, not as a
                // PendingIntent request code.
                showNotification(context, it, bundle, notificationManager,
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
        } catch (e: JSONException) {
            CrashLogger.logThrowable(e)
        } catch (e: JsonSyntaxException) {
            CrashLogger.logThrowable(e)
        }
    }

    private fun showNotification(context: Context, primeNotification: PrimeNotification, bundle: Bundle,
                                 notificationManager: NotificationManager, requestCode: Int) {
        // Fallback intent used when the notification url does not resolve to an internal link.
        var skipUrlIntent: Intent? = DeepLinks.transactionIntent(context)
        // Flags and the bundle are applied only to the fallback intent; the internal-link intent
        // gets its own extras below.
        skipUrlIntent?.let {
            it.flags = requestCode
            it.putExtras(bundle)
        }

        val url = primeNotification.url
        // This is null when the url does not map to an internal link, and then the fallback at 313
        // is used.
        var contentIntent = DeepLinks.internalLinkIntent(context, DeepLinks.toInternalUrl(url), sessionManager)
        contentIntent?.let {
            it.putExtra("should_open_transactions", true)
            it.putExtra("extra_campaign_id", primeNotification.campaignId)
        }
        contentIntent = contentIntent ?: skipUrlIntent

        // PendingIntent is flagged FLAG_UPDATE_CURRENT meaning that if a previous PendingIntent already
        // exists, then its extras are updated with the ones in the new Intent.
        val pendingIntent = PendingIntent.getActivity(context, 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        val subject = primeNotification.subject
        val text = primeNotification.text

        val bigTextStyle = NotificationCompat.BigTextStyle().also {
            it.bigText(primeNotification.text)
        }
        // The large icon is decoded from the transactions home drawable, and the BigTextStyle
        // shows the full text when expanded.
        val builder = buildNotification(context, subject, text, bigTextStyle,
                BitmapFactory.decodeResource(context.resources, DrawableRes.ic_home_transactions), pendingIntent, true)

        // The action button reuses the same PendingIntent, so it opens the same screen as tapping
        // the notification body.
        if (primeNotification.ctaText.isNotBlank()) {
            builder.addAction(0, primeNotification.ctaText, pendingIntent)
        }

        // Channels exist only from Android 8.0 (API 26), so the channel id is set only there.
        if (DeviceInfo.isAtLeastOreo()) {
            builder.setChannelId("notification.channel.subscriptions")
        }

        // Because the id is fixed, posting a new notification replaces any one already shown.
        notificationManager.notify(primeNotification.notificationId, builder.build())
    }

    /**
     * This always returns null, so this receiver offers nothing for sync.
     */
    override fun getParsedNotificationForSync(context: Context?, api: NotificationApi?): Notification? {
        return null
    }

    override fun onReceive(context: Context?, bundle: Bundle?) {
    }

    companion object {
        /**
         * This uses the same fixed id that onReceive assigns, so it removes whichever notification
         * is currently shown.
         */
        fun cancelNotification(context: Context) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(12360)
        }
    }
}
