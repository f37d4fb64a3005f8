/*
 * Declares the contract for a push-notification handler: taking an incoming bundle, parsing and
 * logging payloads, building titles, messages and launch configuration, posting notifications, and
 * showing or dismissing banners. NotificationConfig carries the Intent plus an icon resource id
 * and a local notification id.
 */
package app.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.priridex.droid.notification.provider.entity.GCMBannerMessage
import com.priridex.droid.notification.provider.entity.GCMCustomMessage
import com.priridex.droid.notification.provider.entity.Notification
import java.util.Random
import org.json.JSONException
import org.json.JSONObject

interface NotificationHandler {

    /**
     * This empty companion gives a receiver for extension members written as
     * NotificationHandler.name.
     */
    companion object

    fun handleBundle(context: Context, action: String, bundle: Bundle)

    fun onTokenRefreshed(token: String)

    fun getChannelId(): String

    @Throws(JSONException::class)
    fun parseAction(message: String, payload: JSONObject): Pair<String, Boolean>

    fun postNotification(context: Context, notification: Notification)

    fun logPayload(action: String, payload: JSONObject)

    fun showBanner(message: GCMBannerMessage)

    fun dismissBanner(message: GCMBannerMessage)

    fun buildConfig(context: Context, action: String, message: GCMCustomMessage): NotificationConfig

    fun handleCustomPayload(context: Context, action: String, payload: JSONObject)

    fun buildTitle(count: Int,
                   service: String,
                   type: String,
                   subject: String,
                   message: String): String

    fun formatMessage(service: String, type: String, message: String): String

    /**
     * By default iconResId is -1, and localNotificationId is drawn anew for each config, from 0 up
     * to 9998.
     */
    data class NotificationConfig(
            val intent: Intent,
            val iconResId: Int = -1,
            val localNotificationId: Int = Random().nextInt(9999)
    )
}
