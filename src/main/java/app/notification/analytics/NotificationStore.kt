package app.notification.analytics

import android.content.Context
import app.util.SharedPrefsHelper

/**
 * Every instance passes the same name, notifications, so all of them share one store.
 */
class NotificationStore(context: Context) : SharedPrefsHelper(context,
        "notifications")
