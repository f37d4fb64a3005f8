/*
 * Binds the PreferenceStore base to the name "notifications" for a given Context.
 */
package app.notification.analytics

import android.content.Context
import app.util.PreferenceStore

class NotificationStore(context: Context) : PreferenceStore(context,
        "notifications")
