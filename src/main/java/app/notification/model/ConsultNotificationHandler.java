/*
 * Turns consult push messages into stored notification rows, system notifications, on-demand
 * screens and local broadcasts, and rebuilds the same kind of rows from server records during
 * sync. A JSON push enters through onReceive(JSONObject), which sets the shared context and
 * notification manager, then routes by sub_type: verification and reactivation notices, doctor
 * block state, banners, or a Gson-parsed question passed to handleQuestion. handleQuestion then
 * picks a renderer from the question's consultType. Several renderers first record the event with
 * insertForNotificationManager and pass the returned row key to the opened screen as "row_id".
 * Notification ids are fixed per kind, so a newer notification of the same kind replaces the older
 * one; chat notifications use the question id, so there is one per thread.
 */
package app.notification.model;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannedString;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.priridex.droid.consult.dashboard.ConsultDashboardTabsActivity;
import com.priridex.droid.consult.notification.GCMConsultQuestion;
import com.priridex.droid.consult.ondemand.OnDemandNotificationActivity;
import com.priridex.droid.consult.provider.entity.ConsultNotificationContract;
import com.priridex.droid.consult.service.ConsultService;
import com.priridex.droid.notification.provider.entity.GCMBannerMessage;
import com.priridex.droid.notification.provider.entity.GCMCustomMessage;
import com.priridex.droid.notification.provider.entity.Notification;
import com.priridex.droid.notification.provider.entity.NotificationApi;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util.CrashLogger;
import app.util.AndroidUtils;
import app.util.PermissionHelper;
import app.util.DeepLinks;
import app.util.CursorUtils;
import app.util.DeviceInfo;
import app.util.BitmapUtils;
import app.util.DateHelper;
import app.chat.ColorRes;
import app.chat.DrawableIds;
import app.chat.StringIds2;
import app.consult.async.ConsultApi;
import app.consult.api.ConsultPreferences;
import app.consult.api.ConsultUtils;
import app.chat.ChatIntents;
import app.base.NotificationBuilder;
import app.notification.banner.BannerController;
import app.session2.ResultCallback;
import app.session2.AuthStatus;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/*
    Supported types of notifications
        - consult_public_question
        - consult_private_question
        - consult_public_question_assigned
        - consult_paid_private_question
        - consult_doctor_blocked
        - consult_doctor_unblocked
        - consult_auto_toggle
        - consult_verified
        - consult_earning
 */
public class ConsultNotificationHandler extends NotificationBuilder {
    /**
     * Assigned at the top of onReceive(JSONObject); createOnDemandIntent, handleQuestion and every
     * show method read it, so it must be set before any of them is called. Several methods also
     * take a Context parameter that shadows this field.
     */
    public Context context;
    /**
     * Assigned in onReceive(JSONObject) and again by cancelNotification; every notify and cancel
     * call in the instance methods goes through it.
     */
    public NotificationManager notificationManager;
    /**
     * Set through setCallback; handleQuestion reports the value 2 to it after showing a settlement
     * (earnings) notification. When it is null nothing is reported.
     */
    public ResultCallback callback;

    /**
     * Clears the fixed ids used by the single-slot notifications, then cancelAll also removes this
     * app's other notifications, such as per-thread chat notifications keyed by question id and
     * the onboarding one.
     */
    public static void cancelNotifications(Context context) {
        NotificationManager nManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nManager.cancel(12342);
        nManager.cancel(12343);
        nManager.cancel(12344);
        nManager.cancel(12345);
        nManager.cancelAll();
    }

    /**
     * Builds the title for a grouped set of notifications of one type. Question types format
     * answeredCount into a type-specific string resource, for example 3 becomes that resource's
     * text with 3 substituted; status types return singleMessage unchanged. screenName is not
     * read.
     */
    public static String getGroupTitle(
            Context context,
            int answeredCount,
            String groupType,
            String singleMessage,
            String screenName) {
        // Switching on a String throws NullPointerException when groupType is null, so callers
        // must pass a non-null type.
        switch (groupType) {
            case "consult_private_question":
                return String.format(
                        context.getString(StringIds2.consult_question_grouped_private),
                        answeredCount);
            case "consult_auto_toggle":
            case "consult_doctor_unblocked":
            case "consult_verified":
            case "consult_earning":
            case "consult_doctor_blocked":
                // These status notices stand alone, so no count is shown and the incoming message
                // is used as the title.
                return singleMessage;
            case "consult_public_question":
                return String.format(context.getString(StringIds2.consult_question_grouped_public),
                        answeredCount);
            case "consult_paid_private_question":
                return String.format(
                        context.getString(StringIds2.consult_question_grouped_direct),
                        answeredCount);
            case "consult_public_question_assigned":
                return String.format(
                        context.getString(StringIds2.consult_question_grouped_assigned),
                        answeredCount);
            // Unknown types, including "consult_paid_private_question" spelled any other way, get
            // an empty title.
            default:
                return "";
        }
    }

    /**
     * Builds the full-screen on-demand request intent, or returns null when the request has
     * already expired. An expired request is reported to the server as "expired" instead, so both
     * callers must treat null as "show nothing".
     */
    public final Intent createOnDemandIntent(GCMConsultQuestion question) {
        String expiry = question.expiresAt;
        int duration = question.ringDuration;
        // A missing or empty expiry skips the check, so the request is shown with no time limit.
        if (!AndroidUtils.isEmptyString(expiry)) {
            // An unparseable date falls back to 0, which is earlier than now, so it is handled as
            // expired. Example: an expiry one minute in the past gives a time below the current
            // millis and returns null.
            final long expiryTime = DateHelper.parseGmtDateOrDefault(expiry, 0L);
            if (expiryTime < Calendar.getInstance().getTimeInMillis()) {
                // Reports the expiry with the question's notification id and the current time in
                // milliseconds as a string.
                ConsultApi cd = new ConsultApi(context);
                cd.requestOnDemand(String.valueOf(question.notificationId), "expired", null,
                        String.valueOf(Calendar.getInstance().getTimeInMillis()));
                return null;
            }
        }

        Intent intent = new Intent(context, OnDemandNotificationActivity.class);
        Bundle extras = new Bundle();
        extras.putString("extra_title", question.title);
        extras.putString("extra_text", question.text);
        extras.putString("extra_description", question.description);
        // ringDuration arrives in seconds and the activity receives milliseconds, for example 30
        // becomes 30000.
        extras.putLong("extra_ring_duration", duration * 1000L);
        extras.putString("extra_notification_id", String.valueOf(question.notificationId));
        intent.putExtras(extras);

        // NEW_TASK is needed because startOnDemandActivity launches this intent from a
        // non-Activity context; SINGLE_TOP reuses a visible instance, and the screen is kept out
        // of recents.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        return intent;
    }

    /**
     * Does nothing for a null context; otherwise it replaces the shared notificationManager field
     * with one from the given context before cancelling.
     */
    public void cancelNotification(Context context, int notificationId) {
        if (context != null) {
            notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(notificationId);
        }
    }

    /**
     * Maps a custom message's screenName to the screen it opens. Any unlisted name, such as an
     * empty or missing one, opens the consult dashboard.
     */
    public Intent createCustomIntent(Context context, GCMCustomMessage message) {
        Intent intent;
        switch (message.screenName == null ? "" : message.screenName) {
            case "Unanswered Queue Screen":
            case "Explore Questions Screen":
                intent = new Intent();
                // Resolved by action only, with no component, so the matching activity is found
                // through intent filters.
                intent.setAction("com.priridex.droid.consult.action.CONSULT_PUBLIC_LIST_VIEW");
                break;
            case "Edit Public Profile Screen":
                intent = DeepLinks.doctorProfileEditIntent(this.context);
                // The profile editor is opened with every field required except the registration
                // proof.
                intent.putExtra("is_all_fields_mandatory", true);
                intent.putExtra("is_reg_proof_mandatory", false);
                break;
            default:
                intent = new Intent(context, ConsultDashboardTabsActivity.class);
                break;
        }
        return intent;
    }

    /**
     * Routes one parsed question by consultType: onboarding types, paid chat types, settlement,
     * public questions and new paid requests each go to their own renderer. A consultType matching
     * none of these shows nothing. Requires context and notificationManager to be set first.
     */
    public final void handleQuestion(GCMConsultQuestion question,
                                     int messageId,
                                     String createdAt) {
        // Queues a settings sync when no consult status is stored yet; it does not wait for the
        // sync before showing the notification.
        if (!ConsultUtils.hasConsultStatus(context)) {
            ConsultService.enqueueSyncConsultSettings(context);
        }
        // This bundle is shared with showPaidConsultation and showEarningsNotification, which add
        // their own keys before attaching it to their intents.
        Bundle extras = new Bundle();
        extras.putInt("bundle_notification_id", question.notificationId);
        extras.putBoolean("from_notification", true);
        // These five types are only informational prompts and are rendered by
        // showOnboardingNotification, which chooses the target screen from the same type string.
        final boolean isOnboardingQuestionType = "APPOINTMENT_SHARE_DISABLED"
                .equals(question.consultType)
                || "APPOINTMENT_SHARE_FYI"
                .equals(question.consultType)
                || "ACTIVATE_FOLLOWUP"
                .equals(question.consultType)
                || "ONBOARD_CONSULT"
                .equals(question.consultType)
                || "RAY_FOLLOW_UP_ONBOARDING"
                .equals(question.consultType);
        // Home and the consult dashboard sit under the target screen in the back stack, so Back
        // from a notification lands on the dashboard, then home.
        Intent home = DeepLinks.homeIntent(context);
        Intent consultDashboard = new Intent(context, ConsultDashboardTabsActivity.class);
        if (isOnboardingQuestionType) {
            showOnboardingNotification(question, question.consultType);
        } else if ("PAID_CONSULTATION_NEW_CONVERSATION"
                .equals(question.consultType)
                || "PAID_CONSULTATION_DOCTOR_REMINDER"
                .equals(question.consultType)
                || "PAID_CONSULTATION_ASSIGNED"
                .equals(question.consultType)
                || "RAY_FOLLOW_UP_ASSIGNED"
                .equals(question.consultType)
                || "RAY_FOLLOW_UP_DELETED"
                .equals(question.consultType)) {
            showPaidConsultation(question, messageId, createdAt, extras, question.consultType);
        } else if ("PAID_CONSULTATION_SETTLEMENT".equals(question.consultType)) {
            // Settlement notices are stored and shown first, then the optional callback is told
            // with result 2.
            showEarningsNotification(question, messageId, createdAt, extras);
            if (callback != null) {
                callback.onResult(context, 2);
            }
        } else if ("PUBLIC_QUESTION".equalsIgnoreCase(question.consultType)) {
            // An assigned public question arrives either as 'QUESTION_ASSIGNED'
            // or as 'PRIVATE_QUESTION_ASSIGNED'
            Intent notificationIntent = new Intent();
            // Order matters for getActivities: the last intent is shown on top and the earlier
            // ones form its back stack.
            final Intent[] intentArray = new Intent[3];
            intentArray[0] = home;
            intentArray[1] = consultDashboard;
            intentArray[2] = notificationIntent;

            notificationIntent.setAction("com.priridex.droid.consult.action.QUESTION_VIEW_NOTIFICATION");
            extras.putInt("bundle_id", question.questionId);
            extras.putString("bundle_source", "System Notification Screen");

            new JSONObject();
            String message = context.getResources().getString(StringIds2.consult_notification_feedback,
                    question.title);
            GCMConsultQuestion.BasicDetails bd = question.basicDetails;
            String consultSubType = question.consultSubtype;

            // Private is true only when the subtype is exactly "QUESTION_ASSIGNED" or
            // "PRIVATE_QUESTION_ASSIGNED"; an empty or other subtype leaves it a plain public
            // question.
            boolean isPrivate = !AndroidUtils.isEmptyString(consultSubType);
            if (isPrivate) {
                isPrivate = "QUESTION_ASSIGNED".equals(consultSubType)
                        || "PRIVATE_QUESTION_ASSIGNED".equals(consultSubType);
            }
            // Starts as an empty span so the big-text style is never given null when the title is
            // empty; a non-empty title is rendered from HTML.
            CharSequence bigText = new SpannedString("");
            if (!AndroidUtils.isEmptyString(question.title)) {
                bigText = Html.fromHtml(question.title);
            }
            String questionTitle = question.text;
            String action = "com.priridex.droid.consult.action.CONSULT_PUBLIC_LIST_VIEW_RESPONDED";
            String consultType;
            // Example: subtype "QUESTION_ASSIGNED" stores the raw title as message with type
            // "consult_public_question_assigned" and the plain list action;
            // "PRIVATE_QUESTION_ASSIGNED" keeps type "consult_public_question" but uses the
            // private text and title strings.
            if (isPrivate) {
                if ("QUESTION_ASSIGNED".equals(consultSubType)) {
                    questionTitle = context.getString(StringIds2.consult_question_public_new);
                    bigText = question.title;
                    message = question.title;
                    consultType = "consult_public_question_assigned";
                    action = "com.priridex.droid.consult.action.CONSULT_PUBLIC_LIST_VIEW";
                } else {
                    // Formats with the HTML-rendered title before bigText is replaced by the raw
                    // title on the next lines, so swapping these lines would change the message.
                    message = context.getString(StringIds2.content_private_notification_text,
                            bigText);
                    questionTitle = context.getString(StringIds2.consult_question_private_new);
                    bigText = question.title;
                    consultType = "consult_public_question";
                }
            } else {
                consultType = "consult_public_question";
            }

            // Records the question in the notification table before building the notification; the
            // returned key is passed to the opened screen as "row_id" and the unanswered count is
            // stored with the row.
            long primaryKey = insertForNotificationManager(
                    this.context,
                    1,
                    messageId,
                    message,
                    "",
                    "com.priridex.droid.consult.action.QUESTION_VIEW_NOTIFICATION",
                    action,
                    "consult",
                    consultType,
                    createdAt,
                    String.valueOf(question.questionId),
                    null,
                    question.unansweredCount, null);
            extras.putString("row_id", String.valueOf(primaryKey));
            extras.putString("type", consultType);
            notificationIntent.putExtras(extras);

            // Request code 1 is used for the content tap; the answer and list buttons below use 2
            // and 3, which keeps the three pending intents separate under FLAG_UPDATE_CURRENT.
            final PendingIntent pendingNotificationIntent = PendingIntent.getActivities(
                    this.context,
                    1,
                    intentArray,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder builderObject;
            // The richer layout with two buttons and a count avatar is used only for assigned
            // questions that include patient basic details; everything else gets the plain layout
            // below.
            if ("PUBLIC_QUESTION".equalsIgnoreCase(question.consultType) && isPrivate && bd != null) {
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText(bigText);
                builderObject = buildNotification(
                        context,
                        questionTitle,
                        question.title,
                        bigTextStyle,
                        BitmapUtils.createLetterAvatar(
                                context,
                                String.valueOf(question.unansweredCount),
                                ColorRes.colorAccent,
                                128,
                                50),
                        pendingNotificationIntent,
                        true);
                // The content PendingIntent was already created from this intent, and the system
                // keeps a copy taken at creation, so these changes reach only the answer-button
                // PendingIntent built next.
                extras.putString("bundle_action", "action_button_click");
                notificationIntent.putExtras(extras);
                notificationIntent.setAction(
                        "com.priridex.droid.consult.action.QUESTION_VIEW_NOTIFICATION_FROM_ACTION_BTN_CLICK");

                // Same back stack as the content tap, but its top intent now carries the button
                // action and "bundle_action" extra.
                final Intent[] responseActionIntentArray = new Intent[3];
                responseActionIntentArray[0] = home;
                responseActionIntentArray[1] = consultDashboard;
                responseActionIntentArray[2] = notificationIntent;
                PendingIntent responseActionPendingIntent = PendingIntent.getActivities(
                        this.context,
                        2,
                        responseActionIntentArray,
                        PendingIntent.FLAG_UPDATE_CURRENT);

                // The list button gets its own extras so it carries the source, notification id,
                // question id and row key without the content tap's "type" and "bundle_action"
                // keys.
                Bundle actionIntentExtras = new Bundle();
                actionIntentExtras.putBoolean("from_notification", true);
                actionIntentExtras.putString("bundle_source", "System Notification Screen");
                actionIntentExtras.putInt("bundle_notification_id", question.notificationId);
                actionIntentExtras.putString("bundle_id", String.valueOf(question.questionId));
                actionIntentExtras.putString("row_id", String.valueOf(primaryKey));

                Intent listActionIntent = new Intent();
                listActionIntent.setAction("com.priridex.droid.consult.action.CONSULT_PUBLIC_LIST_VIEW");
                // CLEAR_TOP with SINGLE_TOP brings an existing list screen forward instead of
                // stacking a second copy.
                listActionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                listActionIntent.putExtras(actionIntentExtras);

                final Intent[] intentArr = new Intent[2];
                intentArr[0] = home;
                intentArr[1] = listActionIntent;
                // The list button's stack is just home under the list, skipping the dashboard.
                PendingIntent contentIntent = PendingIntent.getActivities(this.context,
                        3,
                        intentArr,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                // Button labels are upper-cased from the string resources before being shown.
                builderObject.addAction(DrawableIds.ic_answer,
                        this.context.getString(StringIds2.view_question).toUpperCase(),
                        responseActionPendingIntent);
                builderObject.addAction(DrawableIds.ic_list,
                        this.context.getString(StringIds2.consult_notification_action_list)
                                .toUpperCase(),
                        contentIntent);
            } else {
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText(bigText);
                builderObject = buildNotification(
                        context,
                        questionTitle,
                        question.title,
                        bigTextStyle,
                        BitmapFactory.decodeResource(this.context.getResources(),
                                DrawableIds.ic_home_consult),
                        pendingNotificationIntent,
                        true);
            }
            // Notification channels exist only from Android 8.0, so the channel id is set only
            // there.
            if (DeviceInfo.isAtLeastOreo()) {
                builderObject.setChannelId("notification.channel.informational");
            }
            // Uses the shared id 12342, so this replaces any earlier question, paid-conversation,
            // earnings or reply notification still showing.
            notificationManager.notify(12342, builderObject.build());
        } else if ("PAID_NEW_CONSULTATION_REQUEST"
                .equalsIgnoreCase(question.consultType)) {
            // New paid requests are not stored in the notification table here; handlePaidRequest
            // shows them directly.
            handlePaidRequest(question);
        }
    }

    /**
     * Shows the reactivation (auto toggle) notice under id 12345; primaryKey is the stored row key
     * and is passed on as "row_id".
     */
    public final void showAutoToggleNotification(
            String title,
            String message,
            long primaryKey) {
        Intent notificationIntent = new Intent();
        // Doctors who have not confirmed their details are sent to the confirmation screen instead
        // of the toggle screen.
        if (new ConsultPreferences(context).isDoctorDetailsConfirmed()) {
            notificationIntent.setAction("com.priridex.droid.consult.action.CONSULT_DASHBOARD_PROVIDER_AUTO_TOGGLE");
        } else {
            notificationIntent.setAction(
                    "com.priridex.droid.consult.action.CONSULT_DOCTOR_DETAILS_CONFIRMATION_ACTIVITY_VIEW");
        }
        Bundle extras = new Bundle();
        extras.putBoolean("from_notification", true);
        extras.putString("row_id", String.valueOf(primaryKey));
        notificationIntent.putExtras(extras);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // The stack builder adds the target activity's declared parents under it, so Back leads up
        // through them rather than out of the app.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this.context);
        stackBuilder.addNextIntentWithParentStack(notificationIntent);
        PendingIntent pendingNotificationIntent =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(message);
        NotificationCompat.Builder builderObject = buildNotification(
                this.context,
                title,
                message,
                bigTextStyle,
                BitmapFactory.decodeResource(context.getResources(), DrawableIds.ic_home_consult),
                pendingNotificationIntent,
                true);
        if (DeviceInfo.isAtLeastOreo()) {
            builderObject.setChannelId("notification.channel.informational");
        }
        // Id 12345 is also cleared by cancelNotifications.
        notificationManager.notify(
                12345,
                builderObject.build());
    }

    /**
     * Same flow as showAutoToggleNotification but opens the dashboard once details are confirmed
     * and posts under id 12343.
     */
    public final void showDashboardNotification(
            String title,
            String message,
            long primaryKey) {
        Intent notificationIntent = new Intent();
        if (new ConsultPreferences(context).isDoctorDetailsConfirmed()) {
            notificationIntent.setAction("com.priridex.droid.consult.action.CONSULT_DASHBOARD_ACTIVITY_VIEW");
        } else {
            notificationIntent.setAction(
                    "com.priridex.droid.consult.action.CONSULT_DOCTOR_DETAILS_CONFIRMATION_ACTIVITY_VIEW");
        }
        Bundle extras = new Bundle();
        extras.putBoolean("from_notification", true);
        extras.putString("row_id", String.valueOf(primaryKey));
        notificationIntent.putExtras(extras);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this.context);
        stackBuilder.addNextIntentWithParentStack(notificationIntent);
        PendingIntent pendingNotificationIntent =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(message);
        NotificationCompat.Builder builderObject = buildNotification(
                this.context,
                title,
                message,
                bigTextStyle,
                BitmapFactory.decodeResource(context.getResources(), DrawableIds.ic_home_consult),
                pendingNotificationIntent,
                true);
        if (DeviceInfo.isAtLeastOreo()) {
            builderObject.setChannelId("notification.channel.informational");
        }
        notificationManager.notify(
                12343,
                builderObject.build());
    }

    /**
     * Converts one server notification record into a Notification entity for the local list, using
     * the same type strings and actions the push path stores, but showing nothing. Returns null
     * when the record has no data or its type and consult type match no branch.
     */
    @Override
    public Notification getParsedNotificationForSync(Context context, NotificationApi api) {
        Notification notification = null;
        String message;
        // Records without notificationData are skipped and produce null.
        if (api.notificationData != null) {
            final String type = api.type;
            final String createdAt = api.createdAt;
            int messageId = api.messageId;
            final NotificationApi.NotificationData gsonParsedData = api.notificationData;
            if ("consult_verified".equals(type)) {
                String title = context.getString(StringIds2.priridex_consult);
                // The server subject replaces the default title only when it is non-empty.
                title = AndroidUtils.isEmptyString(gsonParsedData.subject) ? title : gsonParsedData.subject;
                notification = getNotification(
                        api.status,
                        messageId,
                        context.getString(StringIds2.priridex_consult),
                        title,
                        "com.priridex.droid.consult.action.CONSULT_DOCTOR_DETAILS_CONFIRMATION_ACTIVITY_VIEW",
                        "com.priridex.droid.consult.action.CONSULT_DOCTOR_DETAILS_CONFIRMATION_ACTIVITY_VIEW",
                        "consult",
                        "consult_verified",
                        createdAt,
                        String.valueOf(0),
                        null,
                        0, 0, null);
            } else if ("consult_doctor_reactivate".equals(type)) {
                String title = context.getString(StringIds2.priridex_consult);
                title = AndroidUtils.isEmptyString(gsonParsedData.subject) ? title : gsonParsedData.subject;
                notification = getNotification(
                        api.status,
                        messageId,
                        context.getString(StringIds2.priridex_consult),
                        title,
                        "com.priridex.droid.consult.action.CONSULT_DASHBOARD_PROVIDER_AUTO_TOGGLE",
                        "com.priridex.droid.consult.action.CONSULT_DASHBOARD_PROVIDER_AUTO_TOGGLE",
                        "consult",
                        "consult_auto_toggle",
                        createdAt,
                        String.valueOf(0),
                        null,
                        0, 0, null);
            } else if ("consult_doctor_blocked".equals(type)) {
                // The record's block flag decides between the blocked and unblocked message and
                // type; both open the dashboard.
                String notificationType;
                String msg;
                if (gsonParsedData.block) {
                    msg = context.getString(StringIds2.consult_blocked);
                    notificationType = "consult_doctor_blocked";
                } else {
                    msg = context.getString(StringIds2.consult_unblocked);
                    notificationType = "consult_doctor_unblocked";
                }
                notification = getNotification(
                        api.status,
                        messageId,
                        msg,
                        "",
                        "com.priridex.droid.consult.action.CONSULT_DASHBOARD_ACTIVITY_VIEW",
                        "com.priridex.droid.consult.action.CONSULT_DASHBOARD_ACTIVITY_VIEW",
                        "consult",
                        notificationType,
                        createdAt,
                        String.valueOf(0),
                        null,
                        0, 0, null);
            } else {
                // Any other record type is classified by the consult type inside its data.
                final String subType = gsonParsedData.consultType;
                String consultSubType;
                if ("PAID_CONSULTATION_NEW_CONVERSATION"
                        .equals(subType)) {
                    // Paid conversations open the chat thread, with the paid thread list as the
                    // list-level action, and store the question id.
                    notification = getNotification(
                            api.status,
                            messageId,
                            gsonParsedData.subject,
                            gsonParsedData.text,
                            ChatIntents.getPaidThreadNotificationAction(),
                            "com.priridex.droid.consult.action.PAID_THREADS_LIST",
                            "consult",
                            "consult_paid_private_question",
                            createdAt,
                            String.valueOf(gsonParsedData.questionId),
                            null,
                            0, 0, null);
                } else if ("PAID_CONSULTATION_SETTLEMENT"
                        .equals(subType)) {
                    // Settlement records open the earnings screen from both actions and carry no
                    // question id.
                    notification = getNotification(
                            api.status,
                            messageId,
                            gsonParsedData.subject,
                            gsonParsedData.text,
                            "com.priridex.droid.consult.action.EARNINGS",
                            "com.priridex.droid.consult.action.EARNINGS",
                            "consult",
                            "consult_earning",
                            createdAt,
                            String.valueOf(0),
                            null,
                            0, 0, null);
                } else if ("PUBLIC_QUESTION".equalsIgnoreCase(subType)
                        || gsonParsedData.isPrivate
                        || "PRIVATE_THREAD".equalsIgnoreCase(subType)) {
                    // When the record is entered through the isPrivate flag or "PRIVATE_THREAD",
                    // these defaults stay empty or null unless the subtype below sets them.
                    String consultType = "";
                    String action = null;
                    String publicAction = null;
                    String messageTitle = "";
                    // Public questions get the feedback message built from the subject plus the
                    // question and responded-list actions.
                    if ("PUBLIC_QUESTION".equalsIgnoreCase(subType)) {
                        messageTitle = context.getString(
                                StringIds2.consult_notification_feedback,
                                gsonParsedData.subject);
                        consultType = "consult_public_question";
                        action = "com.priridex.droid.consult.action.QUESTION_VIEW_NOTIFICATION";
                        publicAction = "com.priridex.droid.consult.action.CONSULT_PUBLIC_LIST_VIEW_RESPONDED";
                    }

                    consultSubType = gsonParsedData.consultSubtype;
                    // Same rule as handleQuestion: only "QUESTION_ASSIGNED" and
                    // "PRIVATE_QUESTION_ASSIGNED" count as private.
                    boolean isPrivate = !AndroidUtils.isEmptyString(consultSubType);
                    if (isPrivate) {
                        isPrivate = "QUESTION_ASSIGNED".equals(consultSubType)
                                || "PRIVATE_QUESTION_ASSIGNED".equals(consultSubType);
                    }

                    message = messageTitle;
                    // Example: subType "PUBLIC_QUESTION" with consultSubtype "QUESTION_ASSIGNED"
                    // stores the raw text, type "consult_public_question_assigned" and the plain
                    // list action; with "PRIVATE_QUESTION_ASSIGNED" it stores the private text
                    // formatted with the subject.
                    if (isPrivate) {
                        message = gsonParsedData.text;
                        if ("QUESTION_ASSIGNED".equals(consultSubType)) {
                            consultType = "consult_public_question_assigned";
                            publicAction = "com.priridex.droid.consult.action.CONSULT_PUBLIC_LIST_VIEW";
                        } else {
                            message = context.getString(StringIds2.content_private_notification_text,
                                    gsonParsedData.subject);
                        }
                    }

                    // The unanswered count is stored with the row, matching what handleQuestion
                    // stores for pushes.
                    notification = getNotification(
                            api.status,
                            messageId,
                            message,
                            "",
                            action,
                            publicAction,
                            "consult",
                            consultType,
                            createdAt,
                            String.valueOf(gsonParsedData.questionId),
                            null,
                            gsonParsedData.unansweredCount,
                            0, null);
                }
            }
        }
        // Null here means the caller has nothing to store for this record.
        return notification;
    }

    /**
     * Shows an informational prompt for one of the onboarding types, opening the screen the
     * subtype maps to. Both branches post under id 13344, so a newer prompt replaces an older one.
     */
    public final void showOnboardingNotification(GCMConsultQuestion question,
                                                 String subtype) {
        Intent notificationIntent = new Intent();
        // A subtype outside these cases leaves the intent with no action; handleQuestion only
        // passes the five listed types.
        switch (subtype) {
            case "RAY_FOLLOW_UP_ONBOARDING":
                notificationIntent.setAction("com.priridex.droid.consult.action.CONSULT_FOLLOWUP_ONBOARDING_VIEW");
                break;
            case "ONBOARD_CONSULT":
                notificationIntent.setAction("com.priridex.droid.consult.action.ONBOARD_CONSULT");
                break;
            case "APPOINTMENT_SHARE_DISABLED":
            case "APPOINTMENT_SHARE_FYI":
                notificationIntent.setAction("com.priridex.droid.consult.action.CONSULT_DASHBOARD_ACTIVITY_VIEW");
                break;
            case "ACTIVATE_FOLLOWUP":
                notificationIntent.setAction("com.priridex.droid.consult.action.CONSULT_FOLLOWUP_SETTINGS_VIEW");
                break;
            default:
                break;
        }
        Bundle extras = new Bundle();
        extras.putBoolean("from_notification", true);
        notificationIntent.putExtras(extras);
        // CLEAR_TOP with SINGLE_TOP brings an existing instance of the target screen to the front
        // instead of adding another.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        Intent home = DeepLinks.homeIntent(context);
        Intent consultDashboard = new Intent(context, ConsultDashboardTabsActivity.class);
        final Intent[] intentArray = new Intent[]{home,
                consultDashboard,
                notificationIntent};
        // The consult onboarding screen opens over home alone, while the other prompts open over
        // home and the dashboard.
        if ("ONBOARD_CONSULT".equals(subtype)) {
            final Intent[] intentArr = new Intent[2];
            intentArr[0] = home;
            intentArr[1] = notificationIntent;
            // The notification id from the push is the request code, so prompts with different ids
            // keep separate pending intents.
            PendingIntent pendingNotificationIntent = PendingIntent.getActivities(this.context,
                    question.notificationId,
                    intentArr,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // show notification
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(question.text);
            NotificationCompat.Builder builderObject = buildNotification(
                    this.context,
                    question.title,
                    question.text,
                    bigTextStyle,
                    BitmapFactory.decodeResource(context.getResources(),
                            DrawableIds.ic_home_consult),
                    pendingNotificationIntent,
                    true);
            if (DeviceInfo.isAtLeastOreo()) {
                builderObject.setChannelId("notification.channel.informational");
            }
            notificationManager.notify(
                    13344,
                    builderObject.build());
        } else {
            PendingIntent pendingNotificationIntent = PendingIntent.getActivities(this.context,
                    question.notificationId,
                    intentArray,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // show notification
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(question.text);
            NotificationCompat.Builder builderObject = buildNotification(
                    this.context,
                    question.title,
                    question.text,
                    bigTextStyle,
                    BitmapFactory.decodeResource(context.getResources(),
                            DrawableIds.ic_home_consult),
                    pendingNotificationIntent,
                    true);
            if (DeviceInfo.isAtLeastOreo()) {
                builderObject.setChannelId("notification.channel.informational");
            }
            notificationManager.notify(13344,
                    builderObject.build());
        }
    }

    /**
     * Adds a chat message to the per-thread history table and shows an inbox-style notification of
     * the latest messages, unless the user is already in that chat. A deleted follow-up only
     * broadcasts a refresh. Every shown case ends with a new-message broadcast for open chat
     * screens.
     */
    public final void showChatNotification(GCMConsultQuestion question,
                                           String message,
                                           PendingIntent contentIntent,
                                           String messageType) {
        // Deleted follow-ups post no notification and store nothing; listeners are just told the
        // thread changed.
        if ("RAY_FOLLOW_UP_DELETED"
                .equals(messageType)) {
            Intent intent = ChatIntents.newMessageIntent(question.questionId);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } else {
            // Reminders and assigned chats get their own channel; other types leave the channel
            // unset here.
            String channelId = null;
            if ("PAID_CONSULTATION_DOCTOR_REMINDER"
                    .equalsIgnoreCase(messageType)) {
                channelId = "notification.channel.reminders";
            } else if ("PAID_CONSULTATION_ASSIGNED"
                    .equals(messageType) || "RAY_FOLLOW_UP_ASSIGNED"
                    .equals(messageType)) {
                channelId = "notification.channel.chats";
            }
            // modified_at holds a formatted local date, while created_at holds epoch milliseconds
            // as a string, which is what the timestamp parse below relies on.
            DateFormat dtf = DateFormat.getDateTimeInstance();
            String createdAt = dtf.format(new Date());

            ContentValues contentValues = new ContentValues();
            contentValues.put("thread_id", question.questionId);
            // HTML in the message is reduced to plain text before storage, so the inbox lines show
            // no markup.
            contentValues.put("message",
                    Html.fromHtml(message).toString());
            contentValues.put("modified_at", createdAt);
            contentValues.put("created_at",
                    String.valueOf(System.currentTimeMillis()));
            ArrayList<ContentValues> queries = new ArrayList<>();
            queries.add(contentValues);

            //insert into db
            context.getContentResolver().bulkInsert(ConsultNotificationContract.CONTENT_URI,
                    queries.toArray(new ContentValues[queries.size()]));

            //query db
            String selection = "thread_id=" + question.questionId;
            // The selection concatenates the integer thread id directly, returning every stored
            // message for this thread, including the one just inserted.
            Cursor cursor = context.getContentResolver().query(ConsultNotificationContract.CONTENT_URI, null, selection, null, null);

            if (!CursorUtils.isEmptyCursor(cursor)) {
                cursor.moveToFirst();
                int size = cursor.getCount();
                if (size > 5) {
                    // Skips to the last five rows. Example: with 8 rows the cursor moves from
                    // index 0 by 3 to index 3, so rows 3 to 7 are read.
                    cursor.move(size - 5);
                }
                NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
                int i = 0;
                long firstMessageTimeStamp = 0;
                // Reads at most the five remaining rows into the inbox lines, counting them in i.
                do {
                    message = cursor.getString(cursor.getColumnIndex("message"));
                    if (i < 5) {
                        style.addLine(message);
                    } else {
                        style.addLine("...");
                    }
                    // Example: with 3 rows the second row, i == 1, is the message before the
                    // newest; with a single row the target is -1, so the timestamp stays 0.
                    if (i == Math.min(size, 5) - 2) {//timestamp of the second-to-last message
                        firstMessageTimeStamp = Long.parseLong(cursor.getString(cursor.getColumnIndex("created_at")));
                    }
                    i++;
                }
                while (cursor.moveToNext() && i <= 5);
                // The last row is taken as the newest message and becomes the collapsed text.
                cursor.moveToLast();
                message = cursor.getString(cursor.getColumnIndex("message"));
                cursor.close();

                // Follow-up assignments use the availability label as the expanded header; other
                // chats use the direct consultation label.
                String header = context.getString("RAY_FOLLOW_UP_ASSIGNED"
                        .equals(messageType) ?
                        StringIds2.consult_settings_label_availability : StringIds2.consult_direct_consultation);
                // Without basic details the patient name is null, which leaves the title and
                // summary empty.
                String patientName = question.basicDetails != null ? question.basicDetails.name : null;
                style.setBigContentTitle(header);
                style.setSummaryText(patientName);
                NotificationCompat.Builder builderObject = buildNotification(
                        this.context,
                        patientName,
                        message,
                        style,
                        BitmapFactory.decodeResource(this.context.getResources(),
                                DrawableIds.ic_person_placeholder),
                        contentIntent,
                        true);

                // The channel is set only on Android 8.0 and later and only when one was chosen
                // above.
                if (DeviceInfo.isAtLeastOreo() && !AndroidUtils.isEmptyString(channelId)) {
                    builderObject.setChannelId(channelId);
                }
                // The notification is marked as the summary of the "consult" group.
                builderObject.setGroup("consult");
                builderObject.setGroupSummary(true);
                builderObject.addAction(DrawableIds.ic_answer,
                        context.getString(StringIds2.reply).toUpperCase(), contentIntent);

                // Alert loudly when the previous message is older than two minutes
                // or when this is the only message
                if ((System.currentTimeMillis() - firstMessageTimeStamp) > 120000L || i == 1) {
                    // Example: the previous message came at now minus 150000 ms, which is over
                    // 120000, so sound, vibration and max priority are used; a message 30 seconds
                    // after the previous one updates silently.
                    builderObject.setDefaults(NotificationCompat.DEFAULT_ALL);
                    builderObject.setPriority(NotificationCompat.PRIORITY_MAX);
                }

                // The application object must be an AuthStatus here, or this cast throws
                // ClassCastException.
                String reCheckForegroundActivity = ((AuthStatus) this.context.getApplicationContext())
                        .getForegroundActivity();
                if (ChatIntents.isForegroundActivityNotChat(reCheckForegroundActivity)) {
                    // Posted under the question id, so each thread keeps one notification that is
                    // updated with every new message.
                    notificationManager.notify(question.questionId, builderObject.build());
                } else {
                    // If we are already inside chat screen but if the chat screen
                    // is actually the wrong chat then we should still notify the user
                    // But if we are in the correct chat then we should not show the notification
                    if (!ChatIntents.isForegroundActivityNotChat(reCheckForegroundActivity)) {
                        // The value read from ConsultPreferences is compared with the question id;
                        // a different thread still gets the notification.
                        int currentChatId = ConsultPreferences.create(context).getRetryCount();
                        if (question.questionId != currentChatId) {
                            notificationManager.notify(question.questionId, builderObject.build());
                        } else {
                            // In the open chat itself only the default notification sound plays;
                            // the player releases itself when playback completes.
                            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                            if (notification != null) {
                                MediaPlayer mediaPlayer = MediaPlayer.create(context, notification);
                                if (mediaPlayer != null) {
                                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            mp.release();
                                        }
                                    });
                                    mediaPlayer.start();
                                }
                            }

                        }
                    }
                }
                // Open chat screens are told about the new message along with the patient name.
                Intent intent = ChatIntents.newMessageIntentWithPatient(
                        question.questionId,
                        question.basicDetails != null ? question.basicDetails.name : null);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        }
    }

    /**
     * With overlay permission the on-demand screen is launched directly; otherwise a notification
     * is shown whose tap opens the same screen.
     */
    public final void handlePaidRequest(GCMConsultQuestion question) {
        if (PermissionHelper.isOverlayAllowed(context)) {
            startOnDemandActivity(question);
        } else {
            showReplyNotification(question);
        }
    }

    /**
     * Shows a paid consultation message: a new conversation is stored and posted as a loud
     * notification under id 12342, while reminders and assignments go through
     * showChatNotification. All of them open the chat over home and the paid thread list.
     */
    public final void showPaidConsultation(GCMConsultQuestion question,
                                           int messageId,
                                           String createdAt,
                                           Bundle extras,
                                           String messageType) {
        final Intent home = DeepLinks.homeIntent(context);
        final Intent paid = new Intent("com.priridex.droid.consult.action.PAID_THREADS_LIST");
        Intent chatIntent = ChatIntents.paidThreadNotificationIntent(question.questionId);

        // Only new conversations are recorded in the notification table, so only they carry a
        // "row_id".
        if ("PAID_CONSULTATION_NEW_CONVERSATION".equals(messageType)) {
            String action = ChatIntents.getPaidThreadNotificationAction();
            long primaryKey = insertForNotificationManager(
                    this.context,
                    1,
                    messageId,
                    question.title,
                    question.text,
                    action,
                    "com.priridex.droid.consult.action.PAID_THREADS_LIST",
                    "consult",
                    "consult_paid_private_question",
                    createdAt,
                    String.valueOf(question.questionId),
                    null, 0, null);
            extras.putString("row_id", String.valueOf(primaryKey));
        }
        // Attaches the caller's bundle, including the notification id and "from_notification",
        // before the chat-specific extras are added.
        chatIntent.putExtras(extras);
        String imageUrl = null;
        if (question.basicDetails != null && !AndroidUtils.isEmptyString(question.basicDetails.imageUrl)) {
            imageUrl = question.basicDetails.imageUrl;
        }
        // The patient image URL is passed only when basic details exist and the URL is non-empty,
        // otherwise null.
        ChatIntents.putChatExtras(chatIntent, question.questionId, question.title, imageUrl);
        chatIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        final Intent[] intentArr = new Intent[3];
        intentArr[0] = home;
        intentArr[1] = paid;
        intentArr[2] = chatIntent;
        // The question id is the request code, so each thread has its own PendingIntent and
        // updating one thread's extras does not change another's.
        PendingIntent contentIntent = PendingIntent.getActivities(context,
                question.questionId,
                intentArr,
                PendingIntent.FLAG_UPDATE_CURRENT);

        String message = question.text;
        if ("PAID_CONSULTATION_NEW_CONVERSATION".equals(messageType)) {
            // show notification
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(message);
            NotificationCompat.Builder builderObject = buildNotification(
                    this.context,
                    question.title,
                    message,
                    bigTextStyle,
                    BitmapFactory.decodeResource(this.context.getResources(),
                            DrawableIds.ic_home_consult),
                    contentIntent,
                    true);
            // New conversations alert with max priority plus default sound, vibration and lights.
            builderObject.setPriority(NotificationCompat.PRIORITY_MAX);
            builderObject.setDefaults(NotificationCompat.DEFAULT_ALL);
            builderObject.addAction(DrawableIds.ic_answer,
                    this.context.getString(StringIds2.reply).toUpperCase(), contentIntent);

            if (DeviceInfo.isAtLeastOreo()) {
                builderObject.setChannelId("notification.channel.informational");
            }
            // Shares id 12342 with question, earnings and reply notifications, so it replaces
            // whichever of those is showing.
            notificationManager.notify(12342,
                    builderObject.build());
            Intent intent = ChatIntents.newMessageIntentWithPatient(
                    question.questionId,
                    question.basicDetails != null ? question.basicDetails.name : null);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } else {
            // Reminders, assignments and follow-ups reuse the chat content intent built above.
            showChatNotification(question, message, contentIntent, messageType);
        }
    }

    /**
     * Records a settlement in the notification table and shows a loud notification that opens the
     * earnings screen over home and the dashboard, under the shared id 12342.
     */
    public final void showEarningsNotification(GCMConsultQuestion question,
                                               int messageId,
                                               String createdAt,
                                               Bundle extras) {
        Intent earnings = new Intent();
        earnings.setAction("com.priridex.droid.consult.action.EARNINGS");
        // The question id is passed as "thread_id" alongside the keys handleQuestion already put
        // in the shared bundle.
        extras.putInt("thread_id", question.questionId);
        extras.putString("bundle_source", "System Notification Screen");
        long primaryKey = insertForNotificationManager(
                this.context,
                1,
                messageId,
                question.title,
                question.text,
                "com.priridex.droid.consult.action.EARNINGS",
                "com.priridex.droid.consult.action.EARNINGS",
                "consult",
                "consult_earning",
                createdAt,
                String.valueOf(0),
                null, 0, null);
        extras.putString("row_id", String.valueOf(primaryKey));
        earnings.putExtras(extras);
        earnings.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        final Intent home = DeepLinks.homeIntent(context);
        final Intent consultDashboard = new Intent(context, ConsultDashboardTabsActivity.class);
        final Intent[] intentArr = new Intent[3];
        intentArr[0] = home;
        intentArr[1] = consultDashboard;
        intentArr[2] = earnings;
        // The push notification id is the request code for the pending intent.
        PendingIntent contentIntent = PendingIntent.getActivities(this.context,
                question.notificationId,
                intentArr,
                PendingIntent.FLAG_UPDATE_CURRENT);

        String message = question.text;
        // show notification
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(message);
        NotificationCompat.Builder builderObject = buildNotification(
                this.context,
                question.title,
                message,
                bigTextStyle,
                BitmapFactory.decodeResource(this.context.getResources(),
                        DrawableIds.ic_home_consult),
                contentIntent,
                true);
        // Earnings use max priority, all default alerts and the chats channel rather than the
        // informational one.
        builderObject.setPriority(NotificationCompat.PRIORITY_MAX);
        builderObject.setDefaults(NotificationCompat.DEFAULT_ALL);
        if (DeviceInfo.isAtLeastOreo()) {
            builderObject.setChannelId("notification.channel.chats");
        }
        notificationManager.notify(12342,
                builderObject.build());
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Posts a tappable notification for a new paid request when the on-demand screen cannot be
     * drawn over other apps. An expired request produces nothing, since createOnDemandIntent has
     * already reported it.
     */
    public final void showReplyNotification(GCMConsultQuestion question) {

        Intent onDemand = createOnDemandIntent(question);
        if (onDemand == null) {
            return;
        }

        // A single activity PendingIntent is used with no back stack, keyed by the push
        // notification id.
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                question.notificationId,
                onDemand,
                PendingIntent.FLAG_UPDATE_CURRENT);

        String message = question.text;

        // show notification
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(message);
        NotificationCompat.Builder builderObject = buildNotification(
                this.context,
                question.title,
                message,
                bigTextStyle,
                BitmapFactory.decodeResource(this.context.getResources(),
                        DrawableIds.ic_home_consult),
                contentIntent,
                true);
        builderObject.setPriority(NotificationCompat.PRIORITY_MAX);
        builderObject.setDefaults(NotificationCompat.DEFAULT_ALL);
        // The reply button fires the same intent as tapping the notification body.
        builderObject.addAction(DrawableIds.ic_answer,
                this.context.getString(StringIds2.reply).toUpperCase(), contentIntent);

        if (DeviceInfo.isAtLeastOreo()) {
            builderObject.setChannelId("notification.channel.chats");
        }
        // Posts under the shared id 12342, replacing any question, paid-conversation or earnings
        // notification showing there.
        notificationManager.notify(12342,
                builderObject.build());
    }

    /**
     * Launches the on-demand screen at once; an expired request returns null from
     * createOnDemandIntent and nothing starts.
     */
    public final void startOnDemandActivity(GCMConsultQuestion question) {
        Intent onDemand = createOnDemandIntent(question);
        if (onDemand != null) {
            context.startActivity(onDemand);
        }
    }

    @Override
    public void onReceive(Context context, Bundle data) {

    }

    /**
     * Entry point for a consult JSON push. It first stores the context and notification manager
     * that every other instance method uses, reads the common fields, then routes by sub_type.
     * Missing fields or malformed JSON are logged and show nothing.
     */
    @Override
    public void onReceive(Context context, JSONObject json) {
        String notificationTitle;
        try {
            String notificationType = "consult_doctor_blocked";
            // Must come first: handleQuestion and every show method read these fields.
            this.context = context;
            notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            ConsultPreferences consultPreferences = new ConsultPreferences(context);
            // getInt and getString throw JSONException when a key is missing, which ends the whole
            // handler in the catch below.
            int messageId = json.getInt("message_id");
            String message = json.getString("message");
            String createdAt = json.getString("created_at");
            final Intent settingsIntent = new Intent("com.priridex.droid.consult.action.CONSULT_SETTINGS_CHANGED");
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);

            String subType = json.getString("sub_type");
            // Verification and reactivation notices are dropped while the doctor is marked
            // blocked.
            if ("consult_verified".equals(subType)
                    && !consultPreferences.isConsultDoctorBlocked()) {
                notificationTitle = this.context.getString(StringIds2.priridex_consult);
                String notificationMessage = context.getApplicationContext().getResources()
                        .getString(StringIds2.priridex_consult);
                try {
                    // Gson yields null for an empty message, which keeps the default text; a parse
                    // error is logged and the default is kept too.
                    NotificationBlock block = new Gson().fromJson(message, NotificationBlock.class);
                    if (block != null) {
                        notificationMessage = block.subject;
                    }
                } catch (JsonSyntaxException jse) {
                    CrashLogger.logThrowable(jse);
                }
                // Listeners are told the consult settings changed before the row is stored and the
                // notification shown.
                localBroadcastManager.sendBroadcast(settingsIntent);
                long primaryKey = NotificationBuilder.insertForNotificationManager(
                        this.context,
                        1,
                        messageId,
                        notificationTitle,
                        notificationMessage,
                        "com.priridex.droid.consult.action.CONSULT_DOCTOR_DETAILS_CONFIRMATION_ACTIVITY_VIEW",
                        "com.priridex.droid.consult.action.CONSULT_DOCTOR_DETAILS_CONFIRMATION_ACTIVITY_VIEW",
                        "consult",
                        "consult_verified",
                        createdAt,
                        String.valueOf(0),
                        null, 0, null);
                // The stored row's key is passed so the opened screen receives it as "row_id".
                showDashboardNotification(notificationTitle, notificationMessage, primaryKey);
            } else if ("consult_doctor_reactivate".equals(subType)
                    && !consultPreferences.isConsultDoctorBlocked()) {
                notificationTitle = this.context.getString(StringIds2.priridex_consult);
                String notificationMessage = context.getApplicationContext().getResources()
                        .getString(StringIds2.priridex_consult);
                try {
                    NotificationBlock block = new Gson().fromJson(message, NotificationBlock.class);
                    if (block != null) {
                        notificationMessage = block.subject;
                    }
                } catch (JsonSyntaxException jse) {
                    CrashLogger.logThrowable(jse);
                }
                localBroadcastManager.sendBroadcast(settingsIntent);
                long primaryKey = NotificationBuilder.insertForNotificationManager(
                        this.context,
                        1,
                        messageId,
                        notificationTitle,
                        notificationMessage,
                        "com.priridex.droid.consult.action.CONSULT_DASHBOARD_PROVIDER_AUTO_TOGGLE",
                        "com.priridex.droid.consult.action.CONSULT_DOCTOR_DETAILS_CONFIRMATION_ACTIVITY_VIEW",
                        "consult",
                        "consult_auto_toggle",
                        createdAt,
                        String.valueOf(0),
                        null, 0, null);
                // Posts the reactivation notice under id 12345.
                showAutoToggleNotification(notificationTitle, notificationMessage, primaryKey);
            } else if ("consult_doctor_blocked".equals(subType)) {
                // Block notices are handled even while blocked, since they are what clears that
                // state.
                NotificationBlock block = null;
                try {
                    block = new Gson().fromJson(message, NotificationBlock.class);
                } catch (JsonSyntaxException jse) {
                    CrashLogger.logThrowable(jse);
                }
                if (block != null) {
                    // Stores the new block state before the broadcast, so listeners reading
                    // preferences see the updated value.
                    consultPreferences.setConsultDoctorBlocked(block.blocked);
                    if (block.blocked) {
                        notificationTitle = context.getApplicationContext().getResources()
                                .getString(StringIds2.consult_blocked);
                    } else {
                        // The type switches from its default only on unblock, and only then is the
                        // "bundle_doc_blocked" extra added to the broadcast.
                        notificationType = "consult_doctor_unblocked";
                        notificationTitle = context.getApplicationContext().getResources()
                                .getString(StringIds2.consult_unblocked);
                        settingsIntent.putExtra("bundle_doc_blocked",
                                block.blocked);
                    }
                    localBroadcastManager.sendBroadcast(settingsIntent);
                    NotificationBuilder.insertForNotificationManager(
                            this.context,
                            1,
                            messageId,
                            notificationTitle,
                            "",
                            "com.priridex.droid.consult.action.CONSULT_DOCTOR_DETAILS_CONFIRMATION_ACTIVITY_VIEW",
                            "com.priridex.droid.consult.action.CONSULT_DOCTOR_DETAILS_CONFIRMATION_ACTIVITY_VIEW",
                            "consult",
                            notificationType,
                            createdAt,
                            String.valueOf(0),
                            null, 0, null);
                    // No notification is posted for a block change; the one under id 12342, such
                    // as a pending question, is cleared instead.
                    notificationManager.cancel(12342);
                }
            } else if ("gcm_type_banner".equalsIgnoreCase(subType)) {
                // A malformed banner throws JsonSyntaxException, which the outer catch logs.
                GCMBannerMessage bannerMessage = new Gson()
                        .fromJson(message, GCMBannerMessage.class);
                BannerController bannerController = new BannerController(this.context);
                bannerController.saveBanner(bannerMessage);
            } else if (!consultPreferences.isConsultDoctorBlocked()) {
                // Any other sub_type is parsed as a question and shown only while the doctor is
                // not blocked.
                GCMConsultQuestion question = null;
                try {
                    question = new Gson().fromJson(message, GCMConsultQuestion.class);
                } catch (JsonSyntaxException jse) {
                    CrashLogger.logThrowable(jse);
                }
                if (question != null) {
                    handleQuestion(question, messageId, createdAt);
                }
            }
        } catch (JSONException | JsonSyntaxException jsonException) {
            // Both missing JSON fields and Gson parse failures end here after logging, with
            // nothing shown.
            CrashLogger.logThrowable(jsonException);
        }
    }
}
