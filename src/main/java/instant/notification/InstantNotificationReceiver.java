/*
 * Receives a JSON push payload, flattens it into a Bundle of strings and starts InstantService
 * with the insert-data action. The Bundle and sync overrides do no work, the latter returning
 * null. A static helper formats the plural pending-reminder text.
 */
package instant.notification;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.priridex.droid.notification.provider.entity.Notification;
import com.priridex.droid.notification.provider.entity.NotificationApi;
import com.priridex.droid.ray.instant.service.InstantService;

import app.base.NotificationBuilder;
import app.res3.StringIds;
import app.util.CrashLogger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives instant appointment push payloads and hands them to InstantService.
 */
public class InstantNotificationReceiver extends NotificationBuilder {
    @Override
    public void onReceive(Context context, JSONObject json) {
        try {
            // If flattening throws a JSONException, it is logged and the service is not started.
            Bundle bundle = toBundle(json);
            InstantService.start(context, "com.priridex.droid.ray.action.INSERT_DATA", bundle);
        } catch (JSONException ex) {
            CrashLogger.logThrowable(ex);
        }
    }

    @Override
    public void onReceive(Context context, Bundle bundle) {
        // Unimplemented
    }

    @Override
    public Notification getParsedNotificationForSync(Context context, NotificationApi notificationApi) {
        //Unimplemented
        return null;
    }

    /**
     * Copies every top-level key as a string. JSON nulls are stored as null, and other values such
     * as numbers are coerced to their string form by getString.
     */
    public final Bundle toBundle(JSONObject json) throws JSONException {
        Bundle bundle = new Bundle();
        Iterator<String> iterator = json.keys();

        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = null;
            if (!json.isNull(key)) {
                value = json.getString(key);
            }
            bundle.putString(key, value);
        }
        return bundle;
    }

    /**
     * count both selects the plural form and fills its placeholder, so 3 gives the plural wording
     * showing 3.
     */
    public static String buildPendingText(Context context, int count) {
        Resources resources = context.getResources();
        return resources.getQuantityString(StringIds.instant_reminder_notification_pending,
                count, count);
    }
}
