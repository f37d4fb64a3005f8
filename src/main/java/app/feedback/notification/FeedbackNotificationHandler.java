/*
 * Turns a feedback push payload into a system notification that opens a feedback screen. onReceive
 * parses the JSON, picks a recommendation or patient-experience route from the subtype, and passes
 * a Gson-parsed title and message to showNotification, which builds the pending intent and posts
 * it. onReceive stores the context and NotificationManager in fields that showNotification reads,
 * so onReceive must run first. Each route has a fixed notification id, and cancelNotifications
 * clears both.
 */
package app.feedback.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.priridex.droid.notification.provider.entity.Notification;
import com.priridex.droid.notification.provider.entity.NotificationApi;

import app.base.NotificationBuilder;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.DeviceInfo;
import app.feedback.FeedbackDrawables;
import app.feedback.StringResourceIds;

import androidx.core.app.NotificationCompat;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackNotificationHandler extends NotificationBuilder {
    public Context context;
    public NotificationManager notificationManager;

    @Override
    public Notification getParsedNotificationForSync(Context context, NotificationApi notificationApi) {
        return null;
    }

    @Override
    public void onReceive(Context context, Bundle bundle) {
        // no-op
    }

    @Override
    public void onReceive(Context context, JSONObject payload) {
        try {
            this.context = context;
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // getInt and getString throw JSONException when a key is missing; the catch below logs
            // it and no notification is shown.
            int messageId = payload.getInt("message_id");
            String message = payload.getString("message");
            String subtype = payload.getString("sub_type");
            Bundle bundle = new Bundle();
            bundle.putBoolean("from_notification", true);
            bundle.putString("message_id", String.valueOf(messageId));

            // message is itself a JSON string. Gson returns null for empty input, and then nothing
            // is posted; malformed JSON throws JsonSyntaxException into the catch.
            NotificationPayload notificationPayload = new Gson().fromJson(message, NotificationPayload.class);
            if (notificationPayload != null) {
                if (AndroidUtils.isEmptyString(subtype)) {
                    subtype = "FEEDBACK_REVIEW_SUMMARY";
                }
                bundle.putString("notification_type", subtype);
                int notificationId;
                String action;
                // The match ignores case, so "recommendation" routes the same way; every other
                // subtype, including the defaulted summary, takes the patient-experience action
                // and id.
                if ("RECOMMENDATION".equalsIgnoreCase(subtype)) {
                    action = "com.priridex.droid.feedback.action.FEEDBACK_RECOMMENDATION_FROM_NOTIFICATION";
                    notificationId = 12358;
                } else {
                    notificationId = 12357;
                    action = "com.priridex.droid.feedback.action.FEEDBACK_PATIENT_EXPERIENCE_FROM_NOTIFICATION";
                }
                if (AndroidUtils.isEmptyString(notificationPayload.title)) {
                    notificationPayload.title = this.context.getString(StringResourceIds.priridex_feedback);
                }
                // Because the id is fixed, a later notification of the same kind replaces the one
                // already shown.
                showNotification(notificationPayload, action, bundle, notificationId,
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            }
        } catch (JSONException | JsonSyntaxException e) {
            CrashLogger.logThrowable(e);
        }
    }

    /**
     * The intent names only an action, so the system resolves the target activity from it. With
     * request code 0 and FLAG_UPDATE_CURRENT, intents with the same action share one PendingIntent
     * whose extras are replaced, while the two actions stay distinct.
     */
    public final void showNotification(NotificationPayload payload, String action, Bundle bundle,
                                       int notificationId, int flags) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtras(bundle);
        intent.addFlags(flags);

        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        int notificationDrawable = FeedbackDrawables.ic_home_feedback;

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(payload.message);
        NotificationCompat.Builder notification = buildNotification(context,
                payload.title,
                payload.message,
                bigTextStyle,
                BitmapFactory.decodeResource(context.getResources(), notificationDrawable),
                pendingIntent, true);

        // Skipped below Oreo, because notification channels start there.
        if (DeviceInfo.isAtLeastOreo()) {
            notification.setChannelId("notification.channel.informational");
        }

        notificationManager.notify(notificationId, notification.build());
    }

    /**
     * Static, so it needs no prior onReceive; it clears both fixed ids whether or not they are
     * showing.
     */
    public static void cancelNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(12357);
        notificationManager.cancel(12358);
    }
}
