/*
 * Handles dorreza push messages and notification sync. onReceive reads the message fields, parses
 * the nested message string into a NotificationPayload with Gson, and picks a notification id,
 * target action, sub-component, intent flags and extras from sub_type. It then stores a row
 * through insertForNotificationManager, adds that row id to the extras and calls showNotification.
 * onReceive also sets the context and notificationManager fields that showNotification and
 * createShareAction read, so those two need onReceive to run first. Static helpers cancel the
 * fixed ids and adjust text for grouped display, and getParsedNotificationForSync maps server
 * records to the same actions.
 */
package app.dorreza.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.priridex.droid.notification.provider.entity.Notification;
import com.priridex.droid.notification.provider.entity.NotificationApi;

import app.base.NotificationBuilder;
import app.feedback.resources.DorrezaDrawableIds;
import app.dorreza.StringResources;
import app.session2.ResultCallback;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns dorreza push messages into a stored notification row and a system notification, using
 * one fixed notification id per sub_type.
 */
public class DorrezaNotificationHandler extends NotificationBuilder {

    /**
     * Receives onResult with the context and 3 for featured posts, or 4 for like milestones;
     * nothing else is passed to it here.
     */
    public ResultCallback notificationConfig;

    public NotificationManager notificationManager;

    public Context context;

    public DorrezaNotificationHandler(ResultCallback notificationConfig) {
        this.notificationConfig = notificationConfig;
    }

    @Override
    public void onReceive(Context context, Bundle extras) {

        // Parse apiNotification json if required

    }

    @Override
    public void onReceive(Context context, JSONObject jsonObject) {
        // Parse json and dispatch local notification
        try {
            this.context = context;
            // Both fields are overwritten on every message and read later by showNotification and
            // createShareAction.
            notificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);

            // getInt and getString throw JSONException when a key is missing, which the catch
            // below logs; in that case no row is stored and nothing is shown.
            int messageId = jsonObject.getInt("message_id");
            String payload = jsonObject.getString("message");
            String createdAt = jsonObject.getString("created_at");
            String type = jsonObject.getString("sub_type");
            int notificationId = 0;
            // Both targets default to the dashboard; only the featured, editor feedback and
            // sharing cases change them.
            String mActivity = "com.priridex.droid.dorreza.action.DORREZA_DASHBOARD_ACTIVITY_VIEW";
            String mActivitySubComponent = "com.priridex.droid.dorreza.action.DORREZA_DASHBOARD_ACTIVITY_VIEW";
            // CLEAR_TOP with SINGLE_TOP brings back an existing dashboard instead of stacking a
            // new one; the featured, editor feedback and sharing cases switch to NEW_TASK with
            // MULTIPLE_TASK.
            int mFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP;
            NotificationCompat.Action shareAction = null;

            Bundle bundle = new Bundle();
            bundle.putBoolean("from_notification", true);
            // message_id goes into the extras as a string, while the row insert below takes the
            // int.
            bundle.putString("message_id", String.valueOf(messageId));

            Gson gson = new Gson();
            // Gson returns null for an empty message string, and malformed JSON throws
            // JsonSyntaxException, which is logged below.
            NotificationPayload notificationPayload =
                    gson.fromJson(payload, NotificationPayload.class);

            if (notificationPayload == null) {
                // NULL payload, could not parse json
                return;
            }

            // Add notification type
            type = !AndroidUtils.isEmptyString(type)
                    ? type : "DORREZA_MISC";
            // An empty sub_type has just become DORREZA_MISC, which has no case below and so takes
            // the default id 12351; the extra carries that final type.
            bundle.putString("notification_type", type);

            // Update content based on type field
            switch (type) {
                // Each type keeps one fixed id, so a newer message of the same type replaces the
                // shown notification instead of adding another. These ids must stay in step with
                // cancelNotifications.
                case "DRAFTS":
                    notificationId = 12354;
                    break;

                case "WEEKLY_UPDATE":
                    notificationId = 12350;
                    break;

                case "FEATURED_NOTIFICATION":
                    notificationId = 12347;
                    notificationConfig.onResult(context, 3);
                    mActivity = "com.priridex.droid.dorreza.action.DORREZA_POST_ACTIVITY_VIEW";
                    mFlags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
                    bundle.putInt("post_id", notificationPayload.postId);
                    bundle.putString("post_image_url", notificationPayload.postImageUrl);
                    break;

                case "PROFILE_IMPRESSIONS":
                    notificationId = 12355;
                    break;

                case "MILESTONE_NOTIFICATION_LIKE":
                    notificationConfig.onResult(context, 4);
                    notificationId = 12349;
                    break;

                case "MILESTONE_NOTIFICATION_VIEW":
                    notificationId = 12348;
                    break;

                case "EDITOR_FEEDBACK":
                    mActivity = "com.priridex.droid.dorreza.action.DORREZA_POST_EDITOR_FEEDBACK";
                    mActivitySubComponent = "com.priridex.droid.dorreza.action.DORREZA_PUBLISHED_ARTICLES_VIEW";
                    notificationId = 12353;
                    mFlags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
                    bundle.putInt("post_id", notificationPayload.postId);
                    bundle.putString("post_image_url", notificationPayload.postImageUrl);
                    break;

                case "ARTICLE_SHARING":
                    mActivity = "com.priridex.droid.dorreza.action.DORREZA_POST_ACTIVITY_VIEW";
                    mActivitySubComponent = "com.priridex.droid.dorreza.action.DORREZA_PUBLISHED_ARTICLES_VIEW";
                    notificationId = 12352;
                    bundle.putInt("post_id", notificationPayload.postId);
                    bundle.putString("post_image_url", notificationPayload.postImageUrl);
                    // The clone carries post_id and post_image_url; share_post is added only to
                    // the clone, so tapping the notification body opens the post without sharing.
                    Bundle shareInstruction = (Bundle) bundle.clone();
                    shareInstruction.putBoolean("share_post", true);
                    String title = context.getString(StringResources.dorreza_share);
                    int drawable = DorrezaDrawableIds.ic_share_system;
                    String action = "com.priridex.droid.dorreza.action.DORREZA_POST_ACTIVITY_SHARE";
                    int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
                    shareAction = createShareAction(
                            action,
                            flags,
                            shareInstruction,
                            drawable,
                            title.toUpperCase());
                    // The main tap intent takes the same NEW_TASK and MULTIPLE_TASK flags as the
                    // share button.
                    mFlags = flags;
                    break;

                default:
                    notificationId = 12351;
                    break;
            }

            // An empty payload title is replaced with the app name before both storing and
            // showing, so the stored row and the notification agree.
            if (AndroidUtils.isEmptyString(notificationPayload.title)) {
                notificationPayload.title = context.getString(StringResources.priridex_dorreza);
            }

            // The post id is stored as text; a payload without postId stores "0", the int default.
            long rowId = NotificationBuilder.insertForNotificationManager(
                    context,
                    1,
                    messageId,
                    notificationPayload.title,
                    notificationPayload.notificationText,
                    mActivity,
                    mActivitySubComponent,
                    "dorreZa",
                    type,
                    createdAt,
                    String.valueOf(notificationPayload.postId),
                    null,
                    0,
                    null);

            // row_id is known only after the insert, so it is added to the extras here, just
            // before the intent is built.
            bundle.putString("row_id", String.valueOf(rowId));
            showNotification(notificationPayload, mActivity, bundle, notificationId, mFlags, shareAction);
        } catch (JSONException | JsonSyntaxException e) {
            CrashLogger.logThrowable(e);
        }
    }

    /**
     * Builds the tap intent from the chosen action, extras and flags, wraps it as an activity
     * PendingIntent, and posts a big-text notification under notificationId with the optional
     * share button.
     */
    public final void showNotification(NotificationPayload payload, String action, Bundle bundle,
                                  int notificationId, int mFlags, NotificationCompat.Action shareAction) {
        // show notification
        Intent nextIntent = new Intent();
        // Every extra collected in onReceive, including row_id, travels with the tap intent.
        nextIntent.setAction(action);
        nextIntent.putExtras(bundle);
        nextIntent.addFlags(mFlags);

        // The notification id is the request code with FLAG_UPDATE_CURRENT: only a later
        // notification of the same id overwrites the extras of the earlier pending intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId,
                nextIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(),
                DorrezaDrawableIds.ic_home_dorreza);

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(payload.notificationText);
        NotificationCompat.Builder b = NotificationBuilder.buildNotification(context,
                payload.title, payload.notificationText, style, largeIcon, pendingIntent, true);

        // Only ARTICLE_SHARING passes a share action; every other type gets a notification without
        // buttons.
        if (shareAction != null) {
            b.addAction(shareAction);
        }

        // Notification channels exist only from Oreo on, so the channel id is set only there.
        if (DeviceInfo.isAtLeastOreo()) {
            b.setChannelId("notification.channel.informational");
        }

        // Posting with an id that is already shown replaces that notification.
        notificationManager.notify(notificationId, b.build());
    }

    public final NotificationCompat.Action createShareAction(String action, int flags, Bundle bundle,
                                                        int drawable, String actionText) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.addFlags(flags);
        intent.putExtras(bundle);

        // Request code 0 and the fixed share action make every share button resolve to the same
        // PendingIntent, so FLAG_UPDATE_CURRENT gives it the extras of the newest share
        // notification.
        PendingIntent shareIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        return new NotificationCompat.Action(drawable, actionText, shareIntent);
    }

    /**
     * Cancels the nine ids assigned in onReceive's switch; an id added there must also be added
     * here to be cleared.
     */
    public static void cancelNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Clearing all notification ids of dorreza/FIT
        notificationManager.cancel(12350);
        notificationManager.cancel(12349);
        notificationManager.cancel(12348);
        notificationManager.cancel(12354);
        notificationManager.cancel(12351);
        notificationManager.cancel(12353);
        notificationManager.cancel(12355);
        notificationManager.cancel(12347);
        notificationManager.cancel(12352);
    }

    public static void cancelNotification(Context context, int notificationId) {
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationId);
    }

    public static String resolveText(String type, String actualMessage) {
        String message = actualMessage;
        // Switching on a null type throws NullPointerException. The three post-linked types get an
        // empty message; any other type keeps the given text.
        switch (type) {
            case "FEATURED_NOTIFICATION":
            case "EDITOR_FEEDBACK":
            case "ARTICLE_SHARING":
                message = "";
        }

        return message;
    }

    public static String buildGroupedText(Context context, int messageCount, String type, String actualMessage) {
        String message = actualMessage;
        // Only the featured type uses messageCount, formatted into its template; editor feedback
        // and sharing use fixed strings, and other types keep the given text.
        switch (type) {
            case "FEATURED_NOTIFICATION":
                message = String.format(context.getString(StringResources.dorreza_grouped_featured_article),
                        messageCount);
                break;
            case "EDITOR_FEEDBACK":
                message = context.getString(StringResources.dorreza_grouped_editor_feedback);
                break;
            case "ARTICLE_SHARING":
                message = context.getString(StringResources.dorreza_grouped_share_article);
                break;
        }

        return message;
    }

    @Override
    public Notification getParsedNotificationForSync(Context context, NotificationApi notificationApi) {
        Notification notification = null;
        // A record without notificationData produces null, so callers must handle a null result.
        if (notificationApi.notificationData != null) {
            String type = notificationApi.type;
            String activity, activitySubComponent = null;
            String componentName = "dorreZa";
            String time = notificationApi.createdAt;
            int messageId = notificationApi.messageId;
            // Mirrors the action and sub-component chosen in onReceive for these three types;
            // every other type opens the dashboard.
            if ("FEATURED_NOTIFICATION".equals(type)) {
                activity = "com.priridex.droid.dorreza.action.DORREZA_POST_ACTIVITY_VIEW";
                activitySubComponent = "com.priridex.droid.dorreza.action.DORREZA_DASHBOARD_ACTIVITY_VIEW";
            } else if ("EDITOR_FEEDBACK".equals(type)) {
                activity = "com.priridex.droid.dorreza.action.DORREZA_POST_EDITOR_FEEDBACK";
                activitySubComponent = "com.priridex.droid.dorreza.action.DORREZA_PUBLISHED_ARTICLES_VIEW";
            } else if ("ARTICLE_SHARING".equals(type)) {
                activity = "com.priridex.droid.dorreza.action.DORREZA_POST_ACTIVITY_VIEW";
                activitySubComponent = "com.priridex.droid.dorreza.action.DORREZA_PUBLISHED_ARTICLES_VIEW";
            } else {
                // Everything else goes to main list view from top
                activity = "com.priridex.droid.dorreza.action.DORREZA_DASHBOARD_ACTIVITY_VIEW";
                activitySubComponent = "com.priridex.droid.dorreza.action.DORREZA_DASHBOARD_ACTIVITY_VIEW";
            }

            String title = notificationApi.notificationData.title;
            title = !AndroidUtils.isEmptyString(title) ? title : context.getString(StringResources.priridex_dorreza);
            // The type fallback runs after the branch choice, so an empty type has already taken
            // the dashboard branch.
            type = !AndroidUtils.isEmptyString(type) ? type : "DORREZA_MISC";
            notification = getNotification(notificationApi.status, messageId, title, notificationApi.notificationData.notificationText,
                    activity, activitySubComponent, componentName, type, time, String.valueOf(notificationApi.notificationData.postId),
                    null, 0, 0, null);
        }

        return notification;
    }
}
