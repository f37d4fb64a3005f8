/*
 * Holds two groups of notification helpers. The static helpers open the system notification
 * settings screens and check whether notifications, or one channel, are enabled; they keep no
 * state and take a Context on each call. The instance keeps sync dates, a full-sync flag and
 * banner state in a NotificationStore built from the constructor's Context, and each getter reads
 * the key its matching setter writes.
 */
package com.priridex.droid.notification.utils

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import app.util.DeviceInfo
import app.notification.analytics.NotificationStore

class NotificationUtils(context: Context) {

    companion object {

        @JvmStatic
        fun create(context: Context): NotificationUtils {
            return NotificationUtils(context)
        }

        @JvmStatic
        fun newInstance(context: Context): NotificationUtils = create(context)

        @JvmStatic
        fun openAppNotificationSettings(context: Context) {
            // When DeviceInfo.isAtLeastOreo() is false, nothing runs, so older devices get no
            // settings screen and no error.
            if (DeviceInfo.isAtLeastOreo()) {
                val intent: Intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                // FLAG_ACTIVITY_NEW_TASK lets the screen start from a non-Activity context such as
                // an Application or Service.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        }

        fun openChannelSettings(context: Context, channelId: String) {
            if (DeviceInfo.isAtLeastOreo()) {
                val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }

        }

        @JvmStatic
        fun openChatChannelSettings(context: Context) {
            openChannelSettings(context, "notification.channel.chats")
        }

        @JvmStatic
        fun isNotificationEnabled(context: Context): Boolean {
            return NotificationManagerCompat.from(context).areNotificationsEnabled()
        }

        @JvmStatic
        fun isChatChannelEnabled(context: Context): Boolean {
            return isChannelEnabled(context, "notification.channel.chats")
        }

        /**
         * On the newer path, an empty id gives false without querying, and a channel counts as
         * enabled only when app-level notifications are on and its importance is not
         * IMPORTANCE_NONE. On the older path the id is ignored and only the app-level switch is
         * read.
         */
        fun isChannelEnabled(context: Context, channelId: String): Boolean {
            return if (DeviceInfo.isAtLeastOreo()) {
                if (channelId.isNotEmpty()) {
                    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    val channel = notificationManager.getNotificationChannel(channelId)
                    NotificationManagerCompat.from(context).areNotificationsEnabled() && channel.importance != NotificationManager.IMPORTANCE_NONE
                } else {
                    false
                }
            } else {
                NotificationManagerCompat.from(context).areNotificationsEnabled()
            }
        }

        /**
         * Quotes each entry and joins the entries with commas, so ["a", "b"] gives 'a','b' and an
         * empty array gives an empty string.
         */
        @JvmStatic
        fun formatServiceList(serviceList: Array<String>): String {
            val serviceIgnoreBuilder: StringBuilder = StringBuilder()
            for (service: String in serviceList) {
                val formatedString: String = String.format("'%s'", service)
                serviceIgnoreBuilder.append(formatedString).append(",")
            }
            // Drops the trailing comma left by the loop; the emptiness check keeps deleteCharAt
            // from running on an empty builder.
            if (!TextUtils.isEmpty(serviceIgnoreBuilder)) serviceIgnoreBuilder.deleteCharAt(serviceIgnoreBuilder.length - 1)
            return serviceIgnoreBuilder.toString()
        }

    }

    /**
     * Created on first use and reused after that, so no store exists until a getter or setter
     * below runs.
     */
    val notificationPreferenceUtils: NotificationStore by lazy {
        NotificationStore(context)
    }

    fun setLastSyncedNotificationDate(lastSyncedNotificationDate: String) {
        notificationPreferenceUtils.set("last_synced_notification_date", lastSyncedNotificationDate)
    }

    fun setFirstSyncedNotificationDate(firstSyncedNotificationDate: String) {
        notificationPreferenceUtils.set("first_synced_notification_date", firstSyncedNotificationDate)
    }

    fun getFirstSyncedNotificationDate(): String {
        return notificationPreferenceUtils.getStringPrefs("first_synced_notification_date")
    }

    fun getNotificationFullSync(): Boolean? {
        return notificationPreferenceUtils.getBooleanPrefs("notification_full_sync")
    }

    fun markNotificationFullSync() {
        notificationPreferenceUtils.set("notification_full_sync", true)
    }

    /**
     * Sets the flag and the message together, so isAppBannerAvailable and getBannerMessage agree
     * afterwards.
     */
    fun showAppBanner(gcmBannerMessage: String) {
        notificationPreferenceUtils.set("is_app_banner_available", true)
        notificationPreferenceUtils.set("app_banner_message", gcmBannerMessage)
    }

    fun isAppBannerAvailable(): Boolean {
        return notificationPreferenceUtils.getBooleanPrefs("is_app_banner_available", false)
    }

    /**
     * Changes only the flag; the stored message stays until showAppBanner overwrites it.
     */
    fun setAppBannerAvailable(status: Boolean) {
        notificationPreferenceUtils.set("is_app_banner_available", status)
    }

    fun getBannerMessage(): String {
        return notificationPreferenceUtils.getStringPrefs("app_banner_message")
    }

}
