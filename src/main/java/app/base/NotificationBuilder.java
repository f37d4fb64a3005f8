/*
 * Abstract base for push handlers. It declares the two onReceive entry points and sync parsing,
 * and adds static helpers. buildNotification gives notifications a common appearance.
 * insertForNotificationManager and updateUnreadStatus write rows through the notification
 * ContentProvider, and updateUnreadStatusAsync runs the same update on a background thread and
 * then syncs. getNotification builds an entity in memory, with the same fields as an inserted row.
 */
package app.base;

import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.util.AndroidUtils;
import app.util.DateHelper;
import app.util.DeviceInfo;
import app.util.SqlUtils;
import app.notification.sync.NotificationSyncer;

import com.priridex.droid.notification.provider.entity.Notification;
import com.priridex.droid.notification.provider.entity.NotificationApi;
import com.priridex.droid.notification.provider.entity.NotificationContract;

import org.json.JSONObject;

public abstract class NotificationBuilder {

    public abstract void onReceive(Context context, JSONObject notificationData);

    public abstract void onReceive(Context context, Bundle bundle);

    public abstract Notification getParsedNotificationForSync(Context context, NotificationApi notificationApi);

    public static final int NOTIFICATION_DEFAULT_LED_RATE_ON = 300;

    public static final int NOTIFICATION_DEFAULT_LED_RATE_OFF = 4000;

    /**
     * -1 as an ARGB int has every bit set, which is opaque white.
     */
    public static final int NOTIFICATION_DEFAULT_LED_ARGB = -1;

    /**
     * Helper method that builds preformated Notification.Builder, so that
     * most of the notifications in the app will have unified appearance.
     *
     * @param ctx           {@link Context} of the caller.
     * @param subject       notification title
     * @param content       notification text
     * @param style         text style. if it's beyond needs of default builder
     * @param identity      additional bitmap, representing the notification
     * @param intent        {@link PendingIntent} of the actual notification.
     * @param autoCancelled set to true notification will be automatically cancelled
     *                      while clicked.
     * @return partially initialized builder.
     */
    public static NotificationCompat.Builder buildNotification(final Context ctx, final String subject, final String content,
                                                                                final NotificationCompat.Style style, final Bitmap identity,
                                                                                final PendingIntent intent, boolean autoCancelled) {

        // No channel is set here; the callers shown set the channel id themselves on Oreo and
        // later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx);
        // colorPrimary is only a default, and callers may override it after this returns.
        builder.setColor(ContextCompat.getColor(ctx, ViewIds.colorPrimary));
        builder.setSmallIcon(LayoutIds.ic_status_bar_icon);
        builder.setContentIntent(intent);
        if (style != null) {
            builder.setStyle(style);
        }
        // Subject and content are parsed as HTML, so markup in a payload renders as formatting. An
        // empty value leaves that field unset.
        if (!AndroidUtils.isEmptyString(subject)) {
            builder.setContentTitle(Html.fromHtml(subject));
        }

        if (!AndroidUtils.isEmptyString(content)) {
            builder.setContentText(Html.fromHtml(content));
        }

        // A non-null identity bitmap is applied only on Lollipop and later; on earlier versions it
        // is ignored.
        if (identity != null) {
            if (DeviceInfo.isAtLeastLollipop()) {
                builder.setLargeIcon(identity);
            }
        }
        builder.setAutoCancel(autoCancelled);

        return builder;
    }

    /**
     * Inserts one row and returns the id taken from the last segment of the URI the provider
     * returns. status goes straight into the unread column. A new row is marked not soft-deleted
     * and unsynced, and modifiedAt is normalised by DateHelper first.
     */
    public static long insertForNotificationManager(Context context,
                                                    int status,
                                                    int notificationId,
                                                    String subject,
                                                    String message,
                                                    String action,
                                                    String groupAction,
                                                    String service,
                                                    String type,
                                                    String modifiedAt,
                                                    String redirectId,
                                                    String entityId,
                                                    int entityCount,
                                                    String expiryTime) {

        ContentValues values = new ContentValues();
        values.put("notification_unread_status", status);
        values.put("notification_id", notificationId);
        values.put("notification_subject", subject);
        values.put("notification_message", message);
        values.put("notification_action", action);
        values.put("notification_group_action", groupAction);
        values.put("modified_at", DateHelper.normalizeDateTime(modifiedAt));
        values.put("notification_service", service);
        values.put("notification_type", type);
        values.put("notification_redirect_id", redirectId);
        values.put("soft_deleted", 0);
        values.put("entity_id", entityId);
        values.put("entity_count", entityCount);
        values.put("synced", false);
        values.put("notification_expiry_time", expiryTime);
        Uri uri = context.getContentResolver().insert(NotificationContract.CONTENT_URI, values);
        return ContentUris.parseId(uri);
    }

    /**
     * Marks the matched rows read, and soft-deleted as well when the flag is true. Rows match when
     * their _id satisfies the clause that SqlUtils.inList builds from notificationAction. A null
     * Boolean flag throws on unboxing.
     */
    public static void updateUnreadStatus(Context context, String notificationAction, Boolean softDeleteNotification) {
        ContentValues values = new ContentValues();
        values.put("notification_unread_status", 0);
        if (softDeleteNotification) {
            values.put("soft_deleted", 1);
        }
        String selection = "_id" + SqlUtils.inList(notificationAction);
        context.getContentResolver().update(NotificationContract.CONTENT_URI, values, selection, null);
    }

    /**
     * The values and selection are built on the calling thread. doInBackground runs the update
     * first and then NotificationSyncer.syncUnsynced, so the sync sees the rows just changed. The
     * callback goes only to the syncer, and nothing runs on completion here.
     */
    public static void updateUnreadStatusAsync(final Context context, String notificationAction, Boolean softDeleteNotification,
                                               final NotificationParser callback) {
        final ContentValues values = new ContentValues();
        values.put("notification_unread_status", 0);
        if (softDeleteNotification) {
            values.put("soft_deleted", 1);
        }
        final String selection = "_id" + SqlUtils.inList(notificationAction);
        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... params) {
                context.getContentResolver().update(NotificationContract.CONTENT_URI, values, selection, null);
                new NotificationSyncer(context, true, callback).syncUnsynced();
                return null;
            }
        }.execute();
    }

    /**
     * The synced flag sets two fields together: true gives status 0 and synced "1", and false
     * gives status 1 and synced "0". Unlike the insert, softDeleted comes from the argument.
     */
    public Notification getNotification(boolean synced, int notificationId, String subject, String message, String action, String groupAction, String service,
                           String type, String modifiedAt, String redirectId, String entityId, int entityCount, int softDeleted, String expiryTime) {
        Notification notification = new Notification();
        if (synced) {
            notification.status = 0;
            notification.synced = String.valueOf(1);
        } else {
            notification.status = 1;
            notification.synced = String.valueOf(0);
        }
        notification.notificationId = notificationId;
        notification.subject = subject;
        notification.message = message;
        notification.action = action;
        notification.groupAction = groupAction;
        notification.modifiedAt = DateHelper.normalizeDateTime(modifiedAt);
        notification.service = service;
        notification.type = type;
        notification.redirectId = redirectId;
        notification.entityId = entityId;
        notification.entityCount = entityCount;
        notification.softDeleted = softDeleted;
        notification.expiryTime = expiryTime;
        return notification;
    }
}
