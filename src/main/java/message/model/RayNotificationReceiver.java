/*
 * Builds and posts the Ray notifications and manages the alarms that trigger them. Every alarm set
 * here targets NotificationBroadcastReceiver with a "data" bundle whose sub_type
 * onReceive(Context, Bundle) branches on: the daily upcoming-appointments summary, per-practice
 * subscription near-expiry reminders and a trial creation prompt. Per-practice state lives in
 * AccountSettings flags keyed by practice id (weekly, daily and trial expiry). checkSubscriptions
 * resets these flags, and processSubscription and scheduleExpiryReminder then act on them. The
 * practice id is also the PendingIntent request code and the notification id, so it must parse as
 * an int. onReceive(Context, JSONObject) handles push payloads: it starts syncs or posts leave and
 * reminder notifications.
 */
package message.model;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.utils.FileUtils;
import com.priridex.droid.notification.NotificationBroadcastReceiver;
import com.priridex.droid.notification.provider.entity.NotificationApi;
import com.priridex.droid.ray.activity.RayOnBoardingActivity;
import com.priridex.droid.ray.events.CalendarEventActivity;
import com.priridex.droid.ray.home.NearExpiryActivity;
import com.priridex.droid.ray.home.RayHomeActivity;
import com.priridex.droid.ray.sync.entity.Subscription;
import com.priridex.mozart.entity.RayPushMessage;

import app.base.NotificationBuilder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.util.PhoneUtils;
import app.util.CrashLogger;
import app.util.PreferenceStore;
import app.util.NetworkUtils;
import app.util.CursorUtils;
import app.util.SqlUtils;
import app.util.DeviceInfo;
import app.util.DateHelper;
import app.util.AndroidUtils;
import app.util.DeepLinks;

import app.res3.MipmapIds;
import app.client.core.ray.PluralIds;
import app.res3.StringIds;
import app.res3.StringResources;
import app.res3.AppDrawables;

import app.consultation.data.SyncScheduler;

import app.analytics.events.AccountSettings;
import app.analytics.events.PracticeSubscriptionManager;
import app.analytics.events.PrefsUtils;

import app.res3.ProviderContracts;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of NotificationBuilder, whose buildNotification and insertForNotificationManager
 * helpers produce the notifications here. Most members are static, so alarms can be set up and
 * cancelled from a Context without an instance.
 */
public class RayNotificationReceiver extends NotificationBuilder {

    @Override
    public void onReceive(Context context, Bundle data) {
        // Dispatches an alarm broadcast by the sub_type that the build*PendingIntent methods put
        // into the bundle. A null or unrecognised sub_type matches no branch, so nothing happens.
        String subType = data.getString("sub_type");
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SyncScheduler syncScheduler = new SyncScheduler(context);
        if ("com.priridex.droid.UPCOMING_APPOINTMENTS".equals(subType)) {
            // A missing sync_last reads as 0, so an install that has never synced counts as stale
            // and takes the sync branch whenever the network is available.
            long lastSyncTime = defaultSharedPreferences.getLong("sync_last", 0);

            // Sync first when the last sync is older than 15 minutes, otherwise show the summary
            if (NetworkUtils.isNetworkAvailable(context) &&
                    System.currentTimeMillis() - lastSyncTime > TimeUnit.MINUTES.toMillis(15)) {
                // This method posts nothing on this branch. On the other branch, when offline or
                // recently synced, the summary is built straight from local data.
                syncScheduler.requestAppointmentNotification();
            } else {
                showUpcomingSummary(context);
            }
        } else if ("com.priridex.droid.NEAR_EXPIRY".equals(subType)) {
            String practiceId = data.getString("practice_id");
            String practiceName = data.getString("practice_name");
            // Bundle.getBoolean returns false for an absent key. A trial alarm carries no weekly
            // extra, so isWeekly is false. Daily and weekly alarms carry trial=false, so they take
            // the non-trial path in showNearExpiry.
            boolean isWeekly = data.getBoolean("weekly");
            boolean isTrialExpiry = data.getBoolean("trial");
            showNearExpiry(context, practiceId, practiceName, isWeekly, isTrialExpiry,
                    new PracticeSubscriptionManager(context));
        } else if ("com.priridex.droid.TRIAL_CREATION".equals(subType)
                && shouldShowTrialCreation(context)) {
            showTrialCreationNotification(context);
        }
    }

    @TargetApi(16)
    public static void showUpcomingSummary(Context context) {
        // The intent has only an action and no component. SINGLE_TOP with CLEAR_TOP reuses a
        // running instance of the target by clearing the activities above it, instead of stacking
        // a new copy.
        Intent intent = new Intent();
        intent.setAction("com.priridex.droid.ray.action.NOTIFICATION_VIEW_APPOINTMENTS");
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Bundle bundle = new Bundle();
        // from_notification tells the opened screen that it was reached by tapping this summary.
        bundle.putBoolean("from_notification", true);

        Calendar today = Calendar.getInstance();
        Calendar alarmCalendar = (Calendar) today.clone();

        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        int notificationHour = defaultSharedPreferences.
                getInt("upcoming_notification_hour", 21);
        int notificationMinute = defaultSharedPreferences.
                getInt("upcoming_notification_min", 30);

        alarmCalendar.set(Calendar.HOUR_OF_DAY, notificationHour);
        alarmCalendar.set(Calendar.MINUTE, notificationMinute);
        alarmCalendar.set(Calendar.SECOND, 0);

        // The summary always covers the day after the current date. That day's Calendar goes into
        // the extras under "calendar" for the opened screen.
        Calendar tomorrow = (Calendar) today.clone();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        bundle.putSerializable("calendar", tomorrow);

        Resources resources = context.getResources();
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

        // query from database for tomorrow's appointments and events
        Cursor appointmentCursor = queryAppointments(context, tomorrow.getTime());
        Cursor eventCursor = queryEvents(context, tomorrow.getTime());

        // notify only when at least one of the cursors has rows
        if (!CursorUtils.isEmptyCursor(appointmentCursor) || !CursorUtils.isEmptyCursor(eventCursor)) {
            // The greeting uses the current hour, not tomorrow's, because the summary is shown the
            // evening before.
            String greeting = buildGreeting(context, today);
            // The list holds appointment rows first and then event rows, each in ascending
            // practice id. The merge loop below relies on appointments coming before events for
            // the same practice.
            ArrayList<PracticeSummary> summaries = loadSummaries(appointmentCursor, eventCursor);

            // Both cursors are closed once their rows are copied into summaries. The else branch
            // closes them too, so every path releases them.
            CursorUtils.closeCursor(appointmentCursor);
            CursorUtils.closeCursor(eventCursor);

            // These are running totals for the collapsed text. totalClinics goes up once per line
            // emitted, which is once per distinct practice.
            int totalClinics = 0;
            int totalAppointments = 0;
            int totalEvents = 0;
            String intermediateText = "";
            String inboxLine = "";

            // Example: with entries [practice 1 appt 3, practice 2 appt 1, practice 1 event 2],
            // i=0 matches j=2 and writes one line for 3 appointments and 2 events, then marks j=2
            // DUPLICATE. i=1 finds no match and writes an appointment line, and i=2 is skipped.
            // The totals come to 2 clinics, 4 appointments and 2 events.
            for (int i = 0; i < summaries.size(); i++) {
                // Entries already folded into an earlier line are skipped, so they neither emit a
                // line nor add to the totals.
                if (getKind(summaries.get(i)) != PracticeSummary.DUPLICATE) {
                    PracticeSummary summary = summaries.get(i);
                    boolean foundMatch = false;
                    int appointmentCount = 0;
                    int eventCount = 0;

                    // a practice with both appointments and events is merged into one line
                    for (int j = i; j < summaries.size(); j++) {
                        // Only later entries can be partners. An earlier entry with the same id
                        // would already have claimed this one and marked it DUPLICATE.
                        if (j != i) {
                            PracticeSummary nextSummary = summaries.get(j);

                            if (getPracticeId(summary).equals(getPracticeId(nextSummary))) {
                                totalClinics++;
                                String clinicName = getPracticeName(summary);

                                // The earlier entry supplies the appointment count and the later
                                // one the event count, which matches the appointments-then-events
                                // order from loadSummaries. eventCount is assigned inside the
                                // argument list, so the same value feeds the plural string and the
                                // totals below.
                                appointmentCount = getCount(summary);
                                inboxLine = resources.getQuantityString(PluralIds.upcoming_appointments_with_events, appointmentCount, appointmentCount)
                                        + resources.getQuantityString(PluralIds.upcoming_events, eventCount = getCount(nextSummary), eventCount)
                                        + resources.getString(StringResources.clinic_name, clinicName);

                                // Marking the partner stops the outer loop from emitting it again
                                // and from counting it a second time.
                                setKind(summaries.get(j), PracticeSummary.DUPLICATE);
                                foundMatch = true;
                                // Only the first partner is merged; the inner search stops there.
                                break;
                            }
                        }
                    }

                    if (!foundMatch) {
                        totalClinics++;
                        String clinicName = getPracticeName(summary);

                        // A lone entry is phrased by its kind: APPOINTMENT uses the appointments
                        // plural, and anything else uses the events plural.
                        if (isAppointment(summary)) {
                            appointmentCount = getCount(summary);
                            inboxLine = resources.getQuantityString(PluralIds.upcoming_appointments, appointmentCount, appointmentCount) + resources.getString(StringResources.clinic_name, clinicName);
                        } else {
                            eventCount = getCount(summary);
                            inboxLine = resources.getQuantityString(PluralIds.upcoming_events, eventCount, eventCount) + resources.getString(StringResources.clinic_name, clinicName);
                        }
                    }

                    // Each line goes into the expanded inbox view. The same line is also joined
                    // into intermediateText, which is passed to insertForNotificationManager.
                    inboxStyle.addLine(inboxLine);

                    // The <br/> separator goes only between lines, so the text never starts with
                    // one.
                    if (!TextUtils.isEmpty(intermediateText)) {
                        intermediateText = intermediateText + "<br/>" + inboxLine;
                    } else {
                        intermediateText += inboxLine;
                    }

                    totalAppointments += appointmentCount;
                    totalEvents += eventCount;
                }
            }

            // The in-clinic plural is chosen by the number of distinct practices. Example: lines
            // for 2 practices give its form for 2.
            String subText = resources.getQuantityString(PluralIds.in_clinic, totalClinics, totalClinics);
            String finalText;

            // Picks the collapsed wording. Both totals positive gives appointments with events;
            // otherwise it is appointments alone, or else events alone. Example: 4 appointments
            // and 2 events give the appointments-with-events plural for 4, then the events plural
            // for 2, then the in-clinic text.
            if (totalAppointments > 0 && totalEvents > 0) {
                finalText = resources.getQuantityString(PluralIds.upcoming_appointments_with_events, totalAppointments, totalAppointments)
                        + resources.getQuantityString(PluralIds.upcoming_events, totalEvents, totalEvents)
                        + subText;
            } else if (totalAppointments > 0) {
                finalText = resources.getQuantityString(PluralIds.upcoming_appointments, totalAppointments, totalAppointments) + subText;
            } else {
                finalText = resources.getQuantityString(PluralIds.upcoming_events, totalEvents, totalEvents) + subText;
            }

            // A tap leads to the first entry's practice. That is the lowest practice id with
            // appointments when there are any, or otherwise the lowest with events.
            String redirectId = getPracticeId(summaries.get(0));

            bundle.putString("redirect_id", redirectId);

            // Records the summary through the shared helper before posting it. The row id it
            // returns is put into the extras below, so the opened screen receives it.
            long rowId = NotificationBuilder.insertForNotificationManager(context,
                    1,
                    1002,
                    finalText,
                    intermediateText,
                    "com.priridex.droid.ray.action.NOTIFICATION_VIEW_APPOINTMENTS",
                    "com.priridex.droid.ray.action.NOTIFICATION_VIEW_APPOINTMENTS",
                    "ray",
                    "ray_calendar",
                    null,
                    redirectId,
                    null, 0, null);

            bundle.putString("row_id", String.valueOf(rowId));
            intent.putExtras(bundle);

            // The back stack starts at the home screen, so Back from the opened screen returns
            // there instead of leaving the app.
            TaskStackBuilder pendingStack = TaskStackBuilder.create(context);
            pendingStack.addNextIntentWithParentStack(DeepLinks.homeIntent(context));
            pendingStack.addNextIntent(intent);

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across summaries
            // and overwrites its extras. A tap therefore delivers the newest row_id and
            // redirect_id.
            PendingIntent pendingIntent = pendingStack.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

            inboxStyle.setBigContentTitle(greeting);

            NotificationCompat.Builder notificationBuilder = NotificationBuilder.buildNotification(context, greeting,
                    finalText,
                    inboxStyle, BitmapFactory.decodeResource(context.getResources(), AppDrawables.ic_home_calendar), pendingIntent, false);

            // Notification channels exist only from Oreo on, so the channel id is set only there.
            if (DeviceInfo.isAtLeastOreo()) {
                notificationBuilder.setChannelId("notification.channel.reminders");
            }

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed id 1002 means each new summary replaces the previous one.
            // cancelUpcomingNotification removes it by the same id.
            notificationManager.notify(1002, notificationBuilder.build());
        } else {
            CursorUtils.closeCursor(appointmentCursor);
            CursorUtils.closeCursor(eventCursor);
        }
    }

    /**
     * One per-practice count row for tomorrow. kind tells whether count means appointments or
     * events. It becomes DUPLICATE once the merge in showUpcomingSummary has folded it into an
     * earlier entry. Its fields are private and are read and written through the static accessors
     * that follow.
     */
    public static class PracticeSummary {
        public static final int APPOINTMENT = 0;
        public static final int EVENT = 1;
        public static final int DUPLICATE = 2;

        private String practiceId;
        private String practiceName;
        private int kind;
        private int count;
    }

    /**
     * Each setter stores the value and returns it, so a call can be used inline.
     */
    public static int setCount(PracticeSummary summary, int value) {
        summary.count = value;
        return summary.count;
    }

    public static int getCount(PracticeSummary summary) {
        return summary.count;
    }

    public static String setPracticeName(PracticeSummary summary, String value) {
        summary.practiceName = value;
        return summary.practiceName;
    }

    public static String getPracticeName(PracticeSummary summary) {
        return summary.practiceName;
    }

    public static String setPracticeId(PracticeSummary summary, String value) {
        summary.practiceId = value;
        return summary.practiceId;
    }

    public static String getPracticeId(PracticeSummary summary) {
        return summary.practiceId;
    }

    public static int setKind(PracticeSummary summary, int value) {
        summary.kind = value;
        return summary.kind;
    }

    public static int getKind(PracticeSummary summary) {
        return summary.kind;
    }

    /**
     * False for both EVENT and DUPLICATE entries.
     */
    public static boolean isAppointment(PracticeSummary summary) {
        return getKind(summary) == PracticeSummary.APPOINTMENT;
    }

    /**
     * Adds a subscriptions near expiry notification
     */
    public final void showNearExpiry(Context context, String practiceId, String practiceName, boolean isWeekly,
                                     boolean isTrial, PracticeSubscriptionManager subscriptionsManager) {
        // Posts the reminder, then reconciles the alarm with the end date now stored. A trial
        // reminder cancels its alarm and stops. Otherwise an expired or missing end date cancels
        // everything. A weekly alarm that finds 0 to 7 days left switches to daily, and a daily
        // alarm that finds 8 to 28 days left switches to weekly.
        Intent intent = new Intent(context, RayHomeActivity.class);
        intent.setAction("com.priridex.droid.ray.action.NOTIFICATION_VIEW_APPOINTMENTS");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        Bundle bundle = new Bundle();
        // The same bundle goes to the home intent and to the expiry screen, so both get
        // redirect_id and practice_name.
        bundle.putString("redirect_id", practiceId);
        bundle.putBoolean("near_expiry_notification", true);
        bundle.putString("practice_name", practiceName);
        intent.putExtras(bundle);

        Intent nearExpiryIntent = new Intent(context, NearExpiryActivity.class);
        nearExpiryIntent.putExtras(bundle);

        // The action tells NearExpiryActivity whether a trial or a paid subscription is ending.
        if (isTrial) {
            nearExpiryIntent.setAction("com.priridex.droid.ray.action.NEAR_TRIAL_EXPIRY");
        } else {
            nearExpiryIntent.setAction("com.priridex.droid.ray.action.NEAR_EXPIRY");
        }

        // The stack is RayHomeActivity and then NearExpiryActivity, so Back from the expiry screen
        // lands on home.
        TaskStackBuilder pendingStack = TaskStackBuilder.create(context);
        pendingStack.addNextIntent(intent);
        pendingStack.addNextIntent(nearExpiryIntent);
        // Using the practice id as request code gives each practice its own PendingIntent.
        // Integer.parseInt throws NumberFormatException on a non-numeric id.
        PendingIntent action = pendingStack.getPendingIntent(Integer.parseInt(practiceId), PendingIntent.FLAG_UPDATE_CURRENT);

        String detail = context.getString(StringResources.subscription_expire_near_notification);

        // The trial wording replaces the default detail, which is built first.
        if (isTrial) {
            detail = context.getString(StringResources.subscription_expire_trail_near_notification);
        }

        //Using bigtext as stylist to show longer messages
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        // The expanded view shows the detail and a second message on the next line; the collapsed
        // view shows only the detail.
        style.bigText(detail + "\n" + context.getString(StringResources.subscription_expiry_near_notification_message));

        NotificationCompat.Builder notificationBuilder =
                buildNotification(context, practiceName, detail, style,
                        null, action, false);
        // White LED, on for 300 ms and off for 4000 ms, on devices that honour the light setting.
        notificationBuilder.setLights(Color.WHITE, 300, 4000);
        notificationBuilder.setWhen(System.currentTimeMillis());

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (DeviceInfo.isAtLeastOreo()) {
            notificationBuilder.setChannelId("notification.channel.subscriptions");
        }

        // The notification id is the practice id, so a later reminder for the same practice
        // replaces this one, and cancelNotificationById removes it.
        notificationManager.notify(Integer.parseInt(practiceId), notificationBuilder.build());

        // The end date is read from the local practices table now, after posting, and not from the
        // alarm extras. A change stored since scheduling therefore takes effect.
        String endDate = getSubscriptionEndDate(practiceId, context);

        // Trial alarms are one-shot (scheduleTrialExpiryAlarm uses set). Any expiry alarm still
        // registered for this practice is cancelled, and nothing is rescheduled.
        if (isTrial) {
            if (isExpiryScheduled(context, practiceId)) {
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                PendingIntent expireIntent = buildExpiryPendingIntent(context, practiceId, null, null, null);
                alarmManager.cancel(expireIntent);
            }

            return;
        }

        if (!AndroidUtils.isEmptyString(endDate)) {
            boolean newIsNearExpiry = isNearExpiry(endDate);
            boolean newIsWeekly = isNearExpiryWeekly(endDate);

            // An expired date cancels the alarm. When an alarm is found, this also removes the
            // notification just posted and clears both flags.
            if (subscriptionsManager.isDateExpired(endDate)) {
                cancelExpiryReminders(context, practiceId, true, true);
            } else if (isWeekly && newIsNearExpiry) {
                // The weekly alarm shares the daily alarm's identity, so scheduling the daily one
                // replaces it; only the weekly flag is cleared, keeping the posted reminder.
                setExpiryFlag(context, true, false, practiceId);
                setExpiryFlag(context, false, true, practiceId);
                // Example: a weekly alarm firing with 5 days left sets the weekly flag false and
                // the daily flag true, then schedules a daily alarm at 08:00.
                scheduleExpiryAlarm(false, context, practiceId, practiceName);
            } else if (!isWeekly && newIsWeekly) {
                // Likewise, scheduling the weekly alarm replaces the daily one.
                setExpiryFlag(context, false, false, practiceId);
                setExpiryFlag(context, true, true, practiceId);
                // Example: a daily alarm finding 20 days left sets the daily flag false and the
                // weekly flag true, then schedules an alarm repeating every 7 days.
                scheduleExpiryAlarm(true, context, practiceId, practiceName);
            }
        } else {
            // An end date that reads as empty cancels the alarm and clears both flags, the same as
            // an expired one.
            cancelExpiryReminders(context, practiceId, true, true);
        }
    }

    /**
     * Reads the practice's stored subscription end date. It returns null when no row or more than
     * one row matches, or when the query throws; the exception is logged.
     */
    public final String getSubscriptionEndDate(String practiceId, Context context) {
        String[] projection = new String[]{"practice_subscription_enddate"};
        String endDate = null;
        Cursor cursor = null;

        try {
            String[] selectionArgs = new String[]{practiceId};
            cursor = context.getContentResolver().query(ProviderContracts.PRACTICES_URI,
                    projection, "practice_id =  ? ", selectionArgs, null);

            // A value is taken only when exactly one row matches the practice id.
            if (!CursorUtils.isEmptyCursor(cursor) && cursor.getCount() == 1) {
                cursor.moveToNext();
                endDate = cursor.getString(cursor.getColumnIndex("practice_subscription_enddate"));
                cursor.close();
            }
        } catch (Exception e) {
            CrashLogger.logThrowable(e);
        } finally {
            CursorUtils.closeCursor(cursor);
        }

        return endDate;
    }

    /**
     * Posts a notification that opens the downloaded file with its MIME type, under the id the
     * caller passes. Nothing is posted when no file exists at localPath.
     */
    public void showFileDownloaded(int notificationId, String localPath, Context context) {
        File file = new File(localPath);

        if (file.exists()) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            String mimeType = FileUtils.getMimeType(file);

            if (DeviceInfo.isAtLeastNougat()) {
                Uri contentUri = FileProvider.getUriForFile(context, "com.priridex.droid.provider", file);
                intent.setDataAndType(contentUri, mimeType);
            } else {
                intent.setDataAndType(Uri.fromFile(file), mimeType);
            }

            // The data URI takes part in intent matching, so each file gets its own PendingIntent
            // even though every file uses request code 0.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

            NotificationCompat.Builder notificationBuilder =
                    buildNotification(context, (file.exists() ? file.getName() : context.getString(StringResources.patient_file)),
                            file.getName(), null,
                            BitmapFactory.decodeResource(context.getResources(), MipmapIds.ic_launcher),
                            pendingIntent, true);
            notificationBuilder.setLights(Color.WHITE, NOTIFICATION_DEFAULT_LED_RATE_ON, NOTIFICATION_DEFAULT_LED_RATE_OFF);
            notificationBuilder.setWhen(System.currentTimeMillis());
            // Adds the default sound and vibration on top of the builder's settings.
            notificationBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);
            notificationBuilder.setTicker(context.getString(StringResources.patient_file_downloaded));

            if (DeviceInfo.isAtLeastOreo()) {
                notificationBuilder.setChannelId("notification.channel.informational");
            }

            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
    }

    /**
     * Builds a titled notification without posting it; the caller decides how it is shown. Only
     * the title is set, with no text, style, icon or tap action.
     */
    public Notification createSyncInProgressNotification(Context context) {
        NotificationCompat.Builder notificationBuilder =
                buildNotification(context, context.getString(StringResources.sync_in_progress), null, null,
                        null, null, false);

        if (DeviceInfo.isAtLeastOreo()) {
            notificationBuilder.setChannelId("notification.channel.others");
        }

        return notificationBuilder.build();
    }

    /**
     * Same as the sync variant, but with the call-in-progress title on the informational channel.
     */
    public Notification createCallInProgressNotification(Context context) {
        NotificationCompat.Builder notificationBuilder =
                buildNotification(context, context.getString(StringResources.call_in_progress), null, null,
                        null, null, false);

        if (DeviceInfo.isAtLeastOreo()) {
            notificationBuilder.setChannelId("notification.channel.informational");
        }

        return notificationBuilder.build();

    }

    /*Schedule the trial creation notification only when it should be shown*/
    public static void scheduleTrialCreationIfNeeded(Context context) {
        if (shouldShowTrialCreation(context)) {
            scheduleTrialCreation(context);
        }
    }

    /**
     * Schedules the trial prompt for tomorrow at the time of day read from remote config. Example:
     * "10:30:00" gives tomorrow at 10:30:00. An empty value or one that fails to parse keeps the
     * current time of day.
     */
    public static void scheduleTrialCreation(Context context) {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        String hour = remoteConfig.getString("trial_creation_notification_time");
        Date date = new Date();

        try {
            if (!TextUtils.isEmpty(hour)) {
                // Only the hour, minute and second of the parsed Date are used below; its date
                // part is ignored.
                date = new SimpleDateFormat("HH:mm:ss", PhoneUtils.getUsLocale()).parse(hour);
            }
        } catch (ParseException e) {
            // On a parse failure, date keeps the current time set above.
            CrashLogger.logThrowable(e);
        }

        Calendar currentTime = Calendar.getInstance();
        currentTime.setTime(date);

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Adding the day before setting the time keeps the alarm on the next calendar day,
        // whatever the current hour.
        tomorrow.set(Calendar.HOUR_OF_DAY, currentTime.get(Calendar.HOUR_OF_DAY));
        tomorrow.set(Calendar.MINUTE, currentTime.get(Calendar.MINUTE));
        tomorrow.set(Calendar.SECOND, currentTime.get(Calendar.SECOND));

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        PendingIntent pendingIntent = buildTrialPendingIntent(context);
        // A one-shot alarm. AlarmManager.set first cancels any alarm with a matching
        // PendingIntent, so calling this again replaces the earlier alarm (request code 2005).
        alarmManager.set(AlarmManager.RTC_WAKEUP, tomorrow.getTimeInMillis(), pendingIntent);
    }

    /**
     * Posts the trial prompt. It then records it as displayed, so shouldShowTrialCreation returns
     * false afterwards and both the alarm path and scheduleTrialCreationIfNeeded stop.
     */
    public final void showTrialCreationNotification(Context context) {
        Intent intent = new Intent(context, RayOnBoardingActivity.class);
        intent.putExtra("from_notification", true);

        TaskStackBuilder pendingStack = TaskStackBuilder.create(context);
        // addParentStack adds the parent activities declared for RayOnBoardingActivity, so Back
        // leads to them.
        pendingStack.addParentStack(RayOnBoardingActivity.class);
        pendingStack.addNextIntent(intent);
        // Request code 2 keeps this PendingIntent apart from the others that open activities here.
        PendingIntent action = pendingStack.getPendingIntent(2, PendingIntent.FLAG_UPDATE_CURRENT);

        String title = context.getString(StringResources.trial_creation_notification_title);
        String detail = context.getString(StringResources.trial_creation_notification_text);

        //Using bigtext as stylist to show longer messages
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(detail);

        NotificationCompat.Builder notificationBuilder =
                buildNotification(context, title, detail, style, null, action, true);

        String learnMore = context.getString(StringResources.learn_more).toUpperCase();
        // The Learn more button fires the same PendingIntent as tapping the body.
        notificationBuilder.addAction(AppDrawables.ic_done_open_system, learnMore, action);

        if (DeviceInfo.isAtLeastOreo()) {
            notificationBuilder.setChannelId("notification.channel.informational");
        }

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelTrialNotification removes it by the id 2006.
        notificationManager.notify(2006, notificationBuilder.build());

        PreferenceStore preferenceStore = new AccountSettings(context);
        preferenceStore.set("is_trial_creation_notification_displayed", true);
    }

    /**
     * Builds the broadcast for the trial prompt alarm. Its sub_type is the one onReceive(Context,
     * Bundle) checks. FLAG_CANCEL_CURRENT drops any existing PendingIntent with request code 2005
     * before creating this one.
     */
    public static PendingIntent buildTrialPendingIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.priridex.droid.TRIAL_CREATION")
                .setClass(context, NotificationBroadcastReceiver.class);

        Bundle bundle = new Bundle();
        bundle.putString("type", "ray");
        bundle.putString("sub_type", "com.priridex.droid.TRIAL_CREATION");
        intent.putExtra("data", bundle);

        return PendingIntent.getBroadcast(context, 2005, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /*Cancel the trial creation alarm and its notification*/
    public static void cancelTrialAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Rebuilding the same action, component and request code lets AlarmManager.cancel match
        // the alarm set by scheduleTrialCreation.
        PendingIntent intent = buildTrialPendingIntent(context);
        alarmManager.cancel(intent);

        cancelTrialNotification(context);
    }

    /**
     * A trial counts as started once either preference is true: a trial practice with a
     * subscription was created, or the trial verification email was sent.
     */
    public static boolean hasTrialStarted(Context context) {
        PreferenceStore preferenceStore = new AccountSettings(context);
        return preferenceStore.getBooleanPrefs("trial_practice_with_subscription_created")
                || preferenceStore.getBooleanPrefs("trial_email_verification_sent");
    }

    /**
     * True only when all four hold: remote config enables the prompt, Ray is not enabled for the
     * account, no trial has started, and the prompt has not been displayed.
     */
    public static boolean shouldShowTrialCreation(Context context) {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        AccountUtils accountUtils = AccountUtils.newInstance(context);
        PreferenceStore preferenceStore = new AccountSettings(context);

        return remoteConfig.getBoolean("is_trial_creation_notification_enabled")
                && !accountUtils.isServiceEnabledRay()
                && !hasTrialStarted(context)
                && !preferenceStore.getBooleanPrefs("is_trial_creation_notification_displayed");
    }

    /**
     * For Ray accounts, walks every practice with a usable subscription status. For each one it
     * resets the expiry flags and hands the row to processSubscription. When Ray is not enabled,
     * it does nothing.
     */
    public static void checkSubscriptions(Context context, PracticeSubscriptionManager subscriptionsManager) {
        AccountUtils accountUtils = AccountUtils.newInstance(context);

        if (accountUtils.isServiceEnabledRay()) {
            // The selection keeps rows whose status is non-null, non-empty and not BLOCKED.
            Cursor cursor = context.getContentResolver().query(
                    ProviderContracts.PRACTICES_URI,
                    null,
                    "practice_subscription_status IS NOT NULL  AND practice_subscription_status !=  ''  AND practice_subscription_status != 'BLOCKED'",
                    null,
                    null
            );

            if (!CursorUtils.isEmptyCursor(cursor)) {
                while (cursor.moveToNext()) {
                    String endDate =
                            cursor.getString(cursor.getColumnIndex("practice_subscription_enddate"));
                    String id =
                            cursor.getString(cursor.getColumnIndex("practice_id"));
                    String name =
                            cursor.getString(cursor.getColumnIndex("name"));
                    String status =
                            cursor.getString(cursor.getColumnIndex("practice_subscription_status"));
                    String isTrial =
                            cursor.getString(cursor.getColumnIndex("trial"));

                    // The role column holds text that AndroidUtils.getBooleanValue turns into the
                    // flag checked by isSubscriptionActive.
                    boolean rolesRayEnabled = AndroidUtils.getBooleanValue(cursor.getString(
                            cursor.getColumnIndex("role_ray_subscription_active")));

                    Subscription subscription = new Subscription();
                    subscription.endDate = endDate;
                    subscription.status = status;
                    subscription.trial = AndroidUtils.getBooleanValue(isTrial);

                    // Trial practices clear only the trial flag, and paid ones clear both the
                    // weekly and daily flags. Because of this reset, the checks in
                    // scheduleTrialExpiry and checkAndMarkExpiryFlag find the flags false and
                    // schedule again on every run.
                    if (subscription.trial) {
                        setTrialExpiryFlag(context, false, id);
                    } else {
                        setExpiryFlag(context, true, false, id);
                        setExpiryFlag(context, false, false, id);
                    }

                    processSubscription(context, id, name, subscription,
                            rolesRayEnabled, subscriptionsManager);
                }
            }

            CursorUtils.closeCursor(cursor);
        }
    }

    /**
     * Chooses the reminder action for one practice. An inactive subscription cancels everything. A
     * trial expiring today gets a one-shot trial alarm. A paid subscription within 0 to 28 days
     * goes to scheduleExpiryReminder, and anything else cancels. Example: paid with 30 days left
     * cancels, while 20 days left schedules the weekly reminder.
     */
    public static void processSubscription(Context context, String id, String name,
                                           Subscription subscription, boolean rolesRayEnabled, PracticeSubscriptionManager manager) {

        String date = subscription.endDate;

        if (!manager.isSubscriptionActive(subscription, rolesRayEnabled)) {
            cancelExpiryReminders(context, id, true, true);
        } else if (subscription.trial) {
            // A trial is acted on only when daysSinceDate gives 0; at any other value nothing is
            // scheduled or cancelled.
            if (isExpiringToday(date)) {
                scheduleTrialExpiry(context, id, name);
            }
        } else if (isWithin28Days(date)) {
            scheduleExpiryReminder(context, id, name, date, manager);
        } else {
            cancelExpiryReminders(context, id, true, true);
        }
    }

    public static boolean isExpiringToday(String date) {
        // Example: a daysSinceDate result of 0 gives true, and 1 gives false.
        return DateHelper.daysSinceDate(date, PhoneUtils.getUsLocale()) == 0;
    }

    public static boolean isNearExpiry(String date) {
        long days = DateHelper.daysSinceDate(date, PhoneUtils.getUsLocale());
        // The range is 0 to 7 inclusive. Example: 7 gives true, while 8 falls to
        // isNearExpiryWeekly.
        return days >= 0 && days <= 7;
    }

    public static boolean isNearExpiryWeekly(String date) {
        long days = DateHelper.daysSinceDate(date, PhoneUtils.getUsLocale());
        // The range is 8 to 28, so it does not overlap isNearExpiry. Example: 8 and 28 give true,
        // and 7 and 29 give false.
        return days > 7 && days <= 28;
    }

    public static boolean isWithin28Days(String date) {
        long days = DateHelper.daysSinceDate(date, PhoneUtils.getUsLocale());
        // The union of the daily and weekly ranges, 0 to 28 inclusive.
        return days <= 28 && days >= 0;
    }

    /**
     * Schedules at most one alarm per call. The weekly range wins over daily, and each branch runs
     * only when its flag was not yet set. Example: 20 days left with the weekly flag clear marks
     * the flag, cancels any existing alarm while clearing only the daily flag, and schedules the
     * weekly alarm.
     */
    public static void scheduleExpiryReminder(Context context, String id, String practiceName,
                                              String date,
                                              PracticeSubscriptionManager subscriptionManager) {
        boolean weekly = isNearExpiryWeekly(date);
        boolean daily = isNearExpiry(date);

        // checkAndMarkExpiryFlag sets the flag as a side effect. When this condition is evaluated,
        // a fresh call marks it before scheduling.
        if (weekly && !checkAndMarkExpiryFlag(context, id, true)) {
            // resetWeekly is false, so the weekly flag just marked survives the cancel.
            cancelExpiryReminders(context, id, false, true);
            scheduleExpiryAlarm(true, context, id, practiceName);
        } else if (daily && !checkAndMarkExpiryFlag(context, id, false)) {
            cancelExpiryReminders(context, id, true, false);
            scheduleExpiryAlarm(false, context, id, practiceName);
        } else if (subscriptionManager.isDateExpired(date)) {
            cancelExpiryReminders(context, id, true, true);
        }
    }

    /**
     * Writes one of two per-practice keys. Example: id "42" with isWeekly true writes
     * "42-weekly-expiry", and with isWeekly false writes "42-daily-expiry".
     */
    public static void setExpiryFlag(Context context, boolean isWeekly, boolean flag, String id) {
        PreferenceStore preferenceStore = new AccountSettings(context);

        if (isWeekly) {
            preferenceStore.set(id + "-weekly-expiry", flag);
        } else {
            preferenceStore.set(id + "-daily-expiry", flag);
        }
    }

    // Returns true when the flag is already set, otherwise sets it and returns false
    public static boolean checkAndMarkExpiryFlag(Context context, String id, boolean isWeekly) {
        PreferenceStore preferenceStore = new AccountSettings(context);
        String key;

        if (isWeekly) {
            key = "weekly";
        } else {
            key = "daily";
        }

        // The key is built the same way as in setExpiryFlag, so both methods read and write the
        // same flag.
        if (preferenceStore.getBooleanPrefs(id + "-" + key + "-expiry", false)) {
            return true;
        }

        preferenceStore.set(id + "-" + key + "-expiry", true);
        return false;
    }

    /**
     * Sets a repeating expiry alarm, daily or every 7 days. The PendingIntent for this practice
     * carries the weekly extra, which tells showNearExpiry which cadence fired.
     */
    public static void scheduleExpiryAlarm(boolean isWeekly, Context context, String id, String name) {
        long repeatInterval = AlarmManager.INTERVAL_DAY;

        if (isWeekly) {
            repeatInterval = AlarmManager.INTERVAL_DAY * 7;
        }

        // The Calendar keeps today's date at 08:00:00. After that hour the first trigger time has
        // already passed, and AlarmManager delivers it right away, then keeps to the interval.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.set(Calendar.HOUR_OF_DAY, 8);
        tomorrow.set(Calendar.MINUTE, 0);
        tomorrow.set(Calendar.SECOND, 0);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = buildExpiryPendingIntent(context, id, name, isWeekly, false);

        // setRepeating replaces any alarm with a matching PendingIntent. Since the request code is
        // the practice id, a practice has at most one expiry alarm, daily or weekly.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, tomorrow.getTimeInMillis(),
                repeatInterval, pendingIntent);
    }

    /**
     * Does nothing unless an expiry alarm is registered for the practice. When one is, it cancels
     * the alarm and the posted reminder, then clears whichever flags are requested.
     */
    public static void cancelExpiryReminders(Context context, String id, boolean resetWeekly,
                                             boolean resetDaily) {
        if (isExpiryScheduled(context, id)) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Intent matching ignores extras, so building with null name and flags still matches
            // the alarm by action, component and request code.
            PendingIntent expireIntent = buildExpiryPendingIntent(context, id, null, null, null);
            alarmManager.cancel(expireIntent);

            cancelNotificationById(context, id);

            if (resetWeekly) {
                setExpiryFlag(context, true, false, id);
            }

            if (resetDaily) {
                setExpiryFlag(context, false, false, id);
            }
        }
    }

    /**
     * Schedules the trial alarm only once while the trial flag is set. checkSubscriptions clears
     * that flag before each run.
     */
    public static void scheduleTrialExpiry(Context context, String id, String practiceName) {
        if (!isTrialExpirySet(context, id)) {
            scheduleTrialExpiryAlarm(context, id, practiceName);
            setTrialExpiryFlag(context, true, id);
        }
    }

    /**
     * Reads the "<id>-trial-expiry" flag and defaults to false when the key is absent.
     */
    public static boolean isTrialExpirySet(Context context, String practiceId) {
        PreferenceStore preferenceStore = new AccountSettings(context);

        return preferenceStore.getBooleanPrefs(practiceId
                + "-trial-expiry", false);
    }

    public static void setTrialExpiryFlag(Context context, boolean flag, String id) {
        PreferenceStore preferenceStore = new AccountSettings(context);
        preferenceStore.set(id + "-trial-expiry", flag);
    }

    /**
     * One-shot trial expiry alarm at 08:00:00 on the current date. The trial extra is true and
     * there is no weekly extra, so showNearExpiry takes its trial branch.
     */
    public static void scheduleTrialExpiryAlarm(Context context, String id, String name) {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.set(Calendar.HOUR_OF_DAY, 8);
        tomorrow.set(Calendar.MINUTE, 0);
        tomorrow.set(Calendar.SECOND, 0);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        PendingIntent pendingIntent = buildExpiryPendingIntent(context, id, name, null, true);
        alarmManager.set(AlarmManager.RTC_WAKEUP, tomorrow.getTimeInMillis(), pendingIntent);
    }

    public static void cancelNotificationById(Context context, String id) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The practice id parsed as an int is the notification id that showNearExpiry uses.
        notificationManager.cancel(Integer.parseInt(id));
    }

    public static void cancelTrialNotification(Context context) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(2006);
    }

    /**
     * Sets the daily repeating alarm for the upcoming summary at the stored hour and minute, by
     * default 21:00. It uses the current date, so a time already passed today fires at once.
     */
    public static void scheduleUpcomingAlarm(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        int notificationHour = defaultSharedPreferences.
                getInt("upcoming_notification_hour", 21);
        int notificationMinute = defaultSharedPreferences.
                getInt("upcoming_notification_min", 0);

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.set(Calendar.HOUR_OF_DAY, notificationHour);
        tomorrow.set(Calendar.MINUTE, notificationMinute);
        tomorrow.set(Calendar.SECOND, 0);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        PendingIntent pendingIntent = buildUpcomingPendingIntent(context);
        // The request code 1001 PendingIntent is also rebuilt by cancelNotifications to cancel
        // this alarm.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, tomorrow.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * Clears expiry alarms, flags and reminders for every practice row. The notification is
     * cancelled directly as well, because cancelExpiryReminders removes it only when an alarm is
     * found.
     */
    public static void cancelPracticeNotifications(Context context) {
        String[] projection = new String[]{"practice_id"};

        Cursor cursor = context.getContentResolver().query(ProviderContracts.PRACTICES_URI,
                projection, null, null, null);

        if (!CursorUtils.isEmptyCursor(cursor)) {
            while (cursor.moveToNext()) {
                String id = String.valueOf(
                        cursor.getInt(cursor.getColumnIndex("practice_id"))
                );

                cancelExpiryReminders(context, id, true, true);
                cancelNotificationById(context, id);
            }
        }

        CursorUtils.closeCursor(cursor);
    }

    /**
     * Asks whether a broadcast PendingIntent with this practice's request code exists.
     * FLAG_NO_CREATE returns null instead of creating one. Matching ignores extras, so daily,
     * weekly and trial alarms all count.
     */
    public static boolean isExpiryScheduled(Context context, String id) {
        Intent intent = new Intent(context, NotificationBroadcastReceiver.class);
        intent.setAction("com.priridex.droid.NEAR_EXPIRY");

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, Integer.parseInt(id),
                intent, PendingIntent.FLAG_NO_CREATE);

        return pendingIntent != null;
    }

    /**
     * Counts tomorrow's non-deleted appointments in Scheduled status per practice for
     * subscriptions that pass the active filter, sorted by practice id. The date argument is the
     * same day as yyyy-MM-dd, compared against scheduled_at formatted by the SQL expression from
     * SqlUtils.strftimeFormat.
     */
    public static Cursor queryAppointments(Context context, Date date) {
        String[] projection = new String[]{"practice.practice_id AS practice_id",
                "name", SqlUtils.count("practice.practice_id") + " AS count"};

        String timeKey = "scheduled_at";
        String queryFormat = "%Y-%m-%d";
        String appointmentStrfTime = SqlUtils.strftimeFormat(queryFormat, timeKey);

        String appointmentSelection = "appointment.soft_deleted =  ?  AND "
                + "appointment.status =  ?  AND "
                + appointmentStrfTime + " =  ?  AND "
                + PracticeSubscriptionManager.ACTIVE_SUBSCRIPTION_FILTER;

        String[] selectionArgs = new String[]{SqlUtils.boolToString(false),
                "Scheduled", DateHelper.formatMillisWithPattern(date.getTime(), "yyyy-MM-dd")
        };

        String sortOrder = "practice.practice_id ASC ";

        return context.getContentResolver().query(ProviderContracts.PRACTICE_VIEW_APPOINTMENTS_URI,
                projection,
                appointmentSelection, selectionArgs, sortOrder);
    }

    /**
     * Same shape as queryAppointments for events, without a status condition. The projection gives
     * the practice_id, name and count columns that loadSummaries reads.
     */
    public static Cursor queryEvents(Context context, Date date) {
        String[] projection = new String[]{"practice.practice_id AS practice_id",
                "name", SqlUtils.count("practice.practice_id") + " AS count"};

        String timeKey = "scheduled_at";
        String queryFormat = "%Y-%m-%d";
        String eventStrfTime = SqlUtils.strftimeFormat(queryFormat, timeKey);

        String selection = "event.soft_deleted =  ?  AND "
                + eventStrfTime + " =  ?  AND "
                + PracticeSubscriptionManager.ACTIVE_SUBSCRIPTION_FILTER;

        String[] selectionArgs = new String[]{SqlUtils.boolToString(false),
                DateHelper.formatMillisWithPattern(date.getTime(), "yyyy-MM-dd")
        };

        String sortOrder = "practice.practice_id ASC ";

        return context.getContentResolver().query(ProviderContracts.EVENT_PRACTICE_VIEW_URI,
                projection, selection, selectionArgs, sortOrder);
    }

    /**
     * Chooses the greeting from the hour: 0 to 11 gives morning, 12 to 15 afternoon, and 16 to 23
     * evening. Example: 15 gives afternoon and 16 gives evening. The account name is filled into
     * the chosen string.
     */
    public static String buildGreeting(Context context, Calendar calendar) {
        AccountUtils utils = AccountUtils.newInstance(context);

        String name = utils.getName();
        String greeting;

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour >= 0 && hour < 12) {
            greeting = context.getString(StringResources.good_morning, name);
        } else if (hour >= 12 && hour < 16) {
            greeting = context.getString(StringResources.good_afternoon, name);
        } else {
            greeting = context.getString(StringResources.good_evening, name);
        }

        return greeting;
    }

    /**
     * Copies every appointment row, then every event row, into PracticeSummary objects, keeping
     * each cursor's order. It leaves the cursors open; the caller closes them.
     */
    public static ArrayList<PracticeSummary> loadSummaries(Cursor appointmentCursor, Cursor eventCursor) {
        ArrayList<PracticeSummary> summaries = new ArrayList<>();

        if (!CursorUtils.isEmptyCursor(appointmentCursor)) {
            // moveToFirst is needed because the cursor may have been moved by
            // CursorUtils.isEmptyCursor.
            if (appointmentCursor.moveToFirst()) {
                do {
                    PracticeSummary summary = new PracticeSummary();
                    setPracticeId(summary, appointmentCursor.getString(
                            appointmentCursor.getColumnIndex("practice_id")));
                    setPracticeName(summary, appointmentCursor.getString(
                            appointmentCursor.getColumnIndex("name")));
                    setKind(summary, PracticeSummary.APPOINTMENT);
                    setCount(summary, appointmentCursor.getInt(appointmentCursor.getColumnIndex("count")));

                    summaries.add(summary);
                } while (appointmentCursor.moveToNext());
            }
        }

        if (!CursorUtils.isEmptyCursor(eventCursor)) {
            if (eventCursor.moveToFirst()) {
                do {
                    PracticeSummary summary = new PracticeSummary();
                    setPracticeId(summary, eventCursor.getString(
                            eventCursor.getColumnIndex("practice_id")));
                    setPracticeName(summary, eventCursor.getString(
                            eventCursor.getColumnIndex("name")));
                    setKind(summary, PracticeSummary.EVENT);
                    setCount(summary, eventCursor.getInt(
                            eventCursor.getColumnIndex("count")));

                    summaries.add(summary);
                } while (eventCursor.moveToNext());
            }
        }

        return summaries;
    }

    public static void cancelUpcomingNotification(Context context) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(1002);
    }

    public static void cancelReadyNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(1003);
    }

    /**
     * Removes the upcoming summary and its daily alarm, the ready notification and both
     * informational ones (2003 and 2004).
     */
    public static void cancelNotifications(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        cancelUpcomingNotification(context);

        // Rebuilding the request code 1001 PendingIntent lets AlarmManager.cancel match the alarm
        // from scheduleUpcomingAlarm.
        PendingIntent intent = buildUpcomingPendingIntent(context);
        alarmManager.cancel(intent);

        cancelReadyNotification(context);
        cancelInformationalNotifications(context);
    }

    public static void cancelInformationalNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        // These are the ids showMarkNotification uses for leave (2003) and reminder (2004)
        // notifications.
        notificationManager.cancel(2003);
        notificationManager.cancel(2004);
    }

    /**
     * Posts the ready-to-use notification under id 1003, which opens the appointments view on
     * RayHomeActivity; cancelReadyNotification removes it.
     */
    public static void showReadyNotification(Context context) {
        Intent intent = new Intent(context, RayHomeActivity.class);
        intent.setAction("com.priridex.droid.ray.action.VIEW_APPOINTMENTS");
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        // Flags 0 keeps any existing matching PendingIntent unchanged, which works here because
        // this intent has no extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

        NotificationCompat.Builder notificationBuilder =
                buildNotification(context, context.getString(StringResources.ray_ready_to_use),
                        context.getString(StringResources.most_recent_data_synced),
                        null, null, pendingIntent, true);

        notificationBuilder.setLights(Color.WHITE, NOTIFICATION_DEFAULT_LED_RATE_ON, NOTIFICATION_DEFAULT_LED_RATE_OFF);
        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);

        if (DeviceInfo.isAtLeastOreo()) {
            notificationBuilder.setChannelId("notification.channel.informational");
        }

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(1003, notificationBuilder.build());
    }

    /**
     * Creates explicit broadcast pendingIntent for near expiry notifications.
     * <p></p>
     * Note: the practice id is used as the request code of the pending intent and as the
     * notification id.
     */
    public static PendingIntent buildExpiryPendingIntent(Context context, String id, String name,
                                                         Boolean isWeekly, Boolean isTrial) {
        // Name, weekly and trial are optional. A null Boolean leaves its key out, and onReceive
        // then reads it as false. FLAG_CANCEL_CURRENT drops any existing PendingIntent for this
        // request code, so the new extras take effect.
        Intent intent = new Intent();
        intent.setAction("com.priridex.droid.NEAR_EXPIRY")
                .setClass(context, NotificationBroadcastReceiver.class);

        Bundle bundle = new Bundle();
        bundle.putString("type", "ray");
        bundle.putString("sub_type", "com.priridex.droid.NEAR_EXPIRY");
        bundle.putString("practice_id", id);
        bundle.putString("practice_name", name);

        if (isTrial != null) {
            bundle.putBoolean("trial", isTrial);
        }

        if (isWeekly != null) {
            bundle.putBoolean("weekly", isWeekly);
        }

        intent.putExtra("data", bundle);

        return PendingIntent.getBroadcast(context, Integer.parseInt(id), intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Broadcast for the daily upcoming summary alarm under the fixed request code 1001.
     * FLAG_CANCEL_CURRENT makes the extras current on each build.
     */
    public static PendingIntent buildUpcomingPendingIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.priridex.droid.UPCOMING_APPOINTMENTS").setClass(context, NotificationBroadcastReceiver.class);

        Bundle bundle = new Bundle();
        bundle.putString("type", "ray");
        bundle.putString("sub_type", "com.priridex.droid.UPCOMING_APPOINTMENTS");
        intent.putExtra("data", bundle);

        return PendingIntent.getBroadcast(context, 1001, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public com.priridex.droid.notification.provider.entity.Notification getParsedNotificationForSync(
            Context context, NotificationApi notification) {
        // Returns null for every notification; this receiver provides no parsed entity for
        // notification sync.
        return null;
    }

    @Override
    public void onReceive(Context context, JSONObject jsonObject) {
        try {
            // getString throws JSONException when sub_type or message is missing. That exception,
            // and a JsonSyntaxException from Gson, are logged by the catch below.
            String subType = jsonObject.getString("sub_type");
            String message = jsonObject.getString("message");
            SyncScheduler syncScheduler = new SyncScheduler(context);

            if ("ray_appointment_push_notification".equalsIgnoreCase(subType)) {
                // The message field is itself JSON. Its modification time, practice, change type
                // and entity id tell SyncScheduler what to fetch.
                RayPushMessage rayPushMessage = new Gson().fromJson(message, RayPushMessage.class);

                // The null check covers a message that Gson maps to null.
                if (null != rayPushMessage) {
                    syncScheduler.getAppointments(rayPushMessage.modifiedAt,
                            rayPushMessage.practiceId,
                            rayPushMessage.changeType,
                            rayPushMessage.entityId);
                }
            } else if ("ray_event_push_notification".equalsIgnoreCase(subType)) {
                RayPushMessage rayPushMessage = new Gson().fromJson(message, RayPushMessage.class);

                if (null != rayPushMessage) {
                    syncScheduler.getEvents(rayPushMessage.modifiedAt,
                            rayPushMessage.practiceId,
                            rayPushMessage.changeType,
                            rayPushMessage.entityId);
                }
            } else if ("ray_mark_leave_push_notification".equalsIgnoreCase(subType)
                    || "ray_mark_reminder_push_notification".equalsIgnoreCase(subType)) {
                // Leave and reminder pushes share the Announcement payload and differ only in
                // sub_type.
                Announcement announcement = new Gson().fromJson(message, Announcement.class);

                if (null != announcement) {
                    String practiceId = PrefsUtils.getString(context, "current_practice_id");
                    AccountSettings settings = new AccountSettings(context);
                    // The doctor id is stored per current practice, and -1 means none is stored.
                    // In that case no notification is shown.
                    int doctorId = settings.getIntegerPrefs("calendar_doctor_" + practiceId, -1);

                    if (-1 != doctorId) {
                        showMarkNotification(context, subType, doctorId, announcement);
                    }
                }
            }
        } catch (JSONException | JsonSyntaxException e) {
            CrashLogger.logThrowable(e);
        }
    }

    /**
     * Posts a leave or reminder notification that opens CalendarEventActivity to add an entry. The
     * doctor id and the announcement's date range are filled in, and unparseable dates fall back
     * to the current time.
     */
    public final void showMarkNotification(Context context, String subType, int doctorId,
                                           Announcement announcement) {
        Intent intent = new Intent(context, CalendarEventActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (subType.equals("ray_mark_leave_push_notification")) {
            intent.setAction("com.priridex.droid.ray.action.NOTIFICATION_MARK_LEAVE");
        } else {
            intent.setAction("com.priridex.droid.ray.action.NOTIFICATION_MARK_REMINDER");
        }

        intent.putExtra("event_mode", 0);

        Bundle bundle = new Bundle();
        bundle.putInt("doctor_priridex_id", doctorId);

        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        // Example: a missing or unparseable toDate makes both ends of the range now when fromDate
        // also fails.
        long fromTimeMillis = DateHelper.parseDateTimeOrDefault(announcement.fromDate, currentTimeMillis);
        long toTimeMillis = DateHelper.parseDateTimeOrDefault(announcement.toDate, currentTimeMillis);

        bundle.putLong("add_edit_initial_date", fromTimeMillis);
        bundle.putLong("add_edit_final_date", toTimeMillis);
        bundle.putString("notification_type", subType);

        intent.putExtras(bundle);

        // The two kinds use different actions, so they get separate PendingIntents despite sharing
        // request code 0. FLAG_UPDATE_CURRENT gives each kind the newest dates.
        PendingIntent action = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder =
                buildNotification(context, announcement.title, announcement.message,
                        null, null, action, true);

        notificationBuilder.setLights(Color.WHITE, NOTIFICATION_DEFAULT_LED_RATE_ON, NOTIFICATION_DEFAULT_LED_RATE_OFF);
        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);

        if (DeviceInfo.isAtLeastOreo()) {
            notificationBuilder.setChannelId("notification.channel.informational");
        }

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Leave uses id 2003 and reminder uses 2004, so each kind replaces only its own earlier
        // notification.
        notificationManager.notify(subType.equals("ray_mark_leave_push_notification") ? 2003
                : 2004, notificationBuilder.build());
    }
}
