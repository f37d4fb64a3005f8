/*
 * Declares how a list of NotificationApi records becomes Notification entities, with a list of
 * ContentProviderOperation passed alongside. It also exposes a payload key map and an array of
 * column names.
 */
package app.base

import android.content.ContentProviderOperation
import com.priridex.droid.notification.provider.entity.Notification
import com.priridex.droid.notification.provider.entity.NotificationApi
import androidx.collection.ArrayMap

interface NotificationParser {

    fun buildNotifications(notifications: ArrayList<NotificationApi>,
                           operations: ArrayList<ContentProviderOperation>): ArrayList<Notification>

    fun getPayloadMap(): ArrayMap<String, String>

    fun getColumnNames(): Array<String>
}
