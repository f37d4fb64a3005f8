/*
 * Turns a profile push into one status-bar notification. The Bundle form unwraps the JSON string
 * under "payload" and hands it to the JSONObject form. That form builds an intent for the pushed
 * action, wraps it in a PendingIntent and posts it. Every post and cancel uses the same fixed id,
 * so a new push replaces the one before it and cancelNotifications clears it.
 */
package com.priridex.droid.profile.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.priridex.droid.R;
import com.priridex.droid.notification.provider.entity.Notification;
import com.priridex.droid.notification.provider.entity.NotificationApi;

import app.base.NotificationBuilder;
import app.util.CrashLogger;
import app.util.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pushes of the profile service ({"message_id", "subject", "message", "action"}): one notification,
 * which opens the profile screen the push names (the doctor's profile by default). Profile pushes
 * are not kept for the notification list.
 */
public class ProfileNotificationRequestHelper extends NotificationBuilder {

    /**
     * Serves as both the notification id and the PendingIntent request code. Because it never
     * changes, each push overwrites the previous notification instead of stacking.
     */
    private static final int NOTIFICATION_ID = 12359;

    /**
     * optString falls back to this only when the "action" key is absent; an empty "action" string
     * is used as it is.
     */
    private static final String DEFAULT_ACTION = "com.priridex.droid.profile.action.EDIT_DOCTOR";

    public static void cancelNotifications(Context context) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels by id alone, with no tag, which matches the untagged notify call below.
        notificationManager.cancel(NOTIFICATION_ID);
    }

    /**
     * The profile push reminds the doctor to finish the profile; it goes once the profile is sent.
     */
    public static void dismissReminderNotification(Context context) {
        cancelNotifications(context);
    }

    @Override
    public void onReceive(Context context, Bundle bundle) {
        // A null bundle, or one without a "payload" string, drops the push without showing
        // anything. Malformed JSON is logged and dropped the same way.
        String payload = bundle == null ? null : bundle.getString("payload");
        if (payload == null) {
            return;
        }
        try {
            onReceive(context, new JSONObject(payload));
        } catch (JSONException e) {
            CrashLogger.logThrowable(e);
        }
    }

    @Override
    public void onReceive(Context context, JSONObject payload) {
        Intent intent = new Intent(payload.optString("action", DEFAULT_ACTION));
        // setPackage limits resolution of the action to this app, so no other app that declares
        // the same action receives the tap.
        intent.setPackage(context.getPackageName());
        // These extras let the opened screen tell a notification launch apart and see which
        // message opened it; message_id becomes "" when the key is missing.
        intent.putExtra("from_notification", true);
        intent.putExtra("message_id", payload.optString("message_id"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_IMMUTABLE fixes the intent once it is created. FLAG_UPDATE_CURRENT makes a matching
        // earlier pending intent carry this push's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String message = payload.optString("message");
        // The subject falls back to the profile tile label. The message is used both as the
        // collapsed text and as the expanded BigTextStyle body, so a long message can be read in
        // full when the notification is expanded.
        NotificationCompat.Builder builder = buildNotification(context,
                payload.optString("subject", context.getString(R.string.tile_profile)), message,
                new NotificationCompat.BigTextStyle().bigText(message), null, pendingIntent, true);
        // Notification channels exist only from Android O; on older versions the builder is posted
        // without one.
        if (DeviceInfo.isAtLeastOreo()) {
            builder.setChannelId("notification.channel.informational");
        }
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    @Override
    public Notification getParsedNotificationForSync(Context context, NotificationApi notificationApi) {
        return null;
    }
}
