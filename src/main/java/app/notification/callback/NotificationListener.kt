/*
 * Callback contract that delivers a single Notification to its implementer.
 */
package app.notification.callback

import com.priridex.droid.notification.provider.entity.Notification

interface NotificationListener {

    fun onNotification(notification: Notification)
}
