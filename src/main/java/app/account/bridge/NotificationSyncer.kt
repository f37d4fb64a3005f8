/*
 * Parses a batch of fetched notifications by their source. Consult and dorreZa entries go through
 * their own handlers, and the non-null results are returned. Instant entries that carry
 * notification data are collected and handed, together with the caller's operations list, to
 * InstantAppointmentSync. The payload map given through NotificationParser is simply the request
 * headers.
 */
package app.account.bridge

import android.content.ContentProviderOperation
import android.content.Context
import androidx.collection.ArrayMap
import app.notification.model.ConsultNotificationHandler
import app.dorreza.notification.DorrezaNotificationHandler
import app.base.NotificationParser
import instant.notification.InstantAppointmentSync
import app.session2.HeaderProvider
import app.session2.ResultCallback
import com.priridex.droid.notification.provider.entity.Notification
import com.priridex.droid.notification.provider.entity.NotificationApi

/**
 * Turns fetched notifications into local entries for consult and dorreZa. Instant appointments
 * are handled separately.
 */
class NotificationSyncer(
    private val context: Context,
    private val requestManager: HeaderProvider,
    private val appRatingManager: ResultCallback
) : NotificationParser {

    override fun getColumnNames(): Array<String> {
        return arrayOf(
            "PAID_CONSULTATION_DOCTOR_REMINDER",
            "PAID_CONSULTATION_ASSIGNED"
        )
    }

    override fun getPayloadMap(): ArrayMap<String, String> {
        return requestManager.getHeaders()
    }

    /**
     * notificationOperations is not read or changed here; it is passed straight through to
     * InstantAppointmentSync.
     */
    override fun buildNotifications(
        notificationList: ArrayList<NotificationApi>,
        notificationOperations: ArrayList<ContentProviderOperation>
    ): ArrayList<Notification> {
        // Sources other than consult, dorreZa and instant are ignored.
        val notifications: ArrayList<Notification> = ArrayList()
        val instantAppointmentNotifications: ArrayList<NotificationApi> = ArrayList()

        for (notification in notificationList) {
            val service = notification.source
            when {
                "consult" == service -> {
                    // A new handler is created for each notification. A null result means the
                    // handler produced no entry, and that notification is skipped.
                    val parsedNotification = ConsultNotificationHandler().getParsedNotificationForSync(context, notification)
                    if (parsedNotification != null) {
                        notifications.add(parsedNotification)
                    }
                }

                "dorreZa" == service -> {
                    // Each dorreZa handler gets appRatingManager as a constructor argument, so
                    // every notification is parsed with the same callback.
                    val parsedNotification = DorrezaNotificationHandler(appRatingManager).getParsedNotificationForSync(context, notification)
                    if (parsedNotification != null) {
                        notifications.add(parsedNotification)
                    }
                }

                "instant" == notification.source -> {
                    // Instant notifications without notificationData are dropped before the sync.
                    val notificationData = notification.notificationData
                    if (null != notificationData) {
                        instantAppointmentNotifications.add(notification)
                    }
                }
            }
        }
        // Runs even when no instant notifications were collected, so InstantAppointmentSync is
        // called once per batch.
        InstantAppointmentSync().sync(context, instantAppointmentNotifications, notificationOperations)
        return notifications
    }
}
