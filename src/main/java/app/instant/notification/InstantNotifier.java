/*
 * Keeps a local table of instant appointments in step with incoming push payloads, and drives two
 * kinds of system output from that table: one ongoing reminder notification under id 12345, and
 * one wake-up alarm per pending appointment that starts InstantService at that appointment's
 * expiry time. saveInstantAppointment inserts or updates a row from a message, then refreshes the
 * reminder and reschedules alarms. confirmAppointment and updateAppointmentStatus change a row's
 * status, mark the matching notification-provider entry read and refresh the reminder. An
 * appointment counts as pending when notification_status is NULL, appointment_status is CONFIRMED
 * and instant_status is SILVER. Alarms use the appointment id as the PendingIntent request code,
 * so scheduling again replaces an alarm and cancelling finds it.
 */
package app.instant.notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.priridex.droid.notification.provider.entity.NotificationContract;
import com.priridex.droid.ray.entity.InstantAppointments.Appointments;
import com.priridex.droid.ray.instant.service.InstantService;
import com.priridex.droid.ray.utils.RayUtils;

import androidx.core.app.NotificationCompat;

import app.base.NotificationBuilder;
import app.base.NotificationParser;
import app.res3.AppDrawables;
import app.res3.PluralResources;
import app.res3.StringResources;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.CursorUtils;
import app.util.DateHelper;
import app.util.DeviceInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class InstantNotifier {
    public Context context;
    public NotificationManager notificationManager;
    public AlarmManager alarmManager;
    public final static long VIBRATE_PATTERN[] = {1000};

    /**
     * Both system services are looked up once here, and every method below uses these fields.
     */
    public InstantNotifier(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Sets an alarm at the expiry time of each pending appointment whose expiry is still after the
     * current minute.
     */
    public void scheduleExpiryAlarms() {
        Calendar c = Calendar.getInstance();
        // Zeroing the seconds makes the cutoff the start of the current minute: at 10:15:42 the
        // cutoff is 10:15:00, so a row expiring at 10:15:00 is left out and one at 10:16:00 is
        // kept.
        c.set(Calendar.SECOND, 0);

        Date current_date = new Date(c.getTimeInMillis());
        // The fixed-width, most-significant-first pattern with US digits lets the SQL text
        // comparison against expiry_time order times correctly.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String current_datetime = sdf.format(current_date);

        // The order must match the three ? placeholders: appointment_status, instant_status, then
        // the expiry cutoff.
        String[] selectionArgs = {"CONFIRMED", "SILVER", current_datetime};
        String selection = "notification_status" + " IS NULL " + " " +
                "AND " + "appointment_status" + " == ? " + "AND " +
                "instant_status" + " == ? " + "AND " + "expiry_time" + " > ?";
        Cursor cursor = context.getContentResolver().query(Appointments.CONTENT_URI,
                Appointments.FULL_PROJECTION, selection, selectionArgs, null);
        if (!CursorUtils.isEmptyCursor(cursor)) {
            while (cursor.moveToNext()) {
                Intent intent = new Intent(context.getApplicationContext(), InstantService.class);
                intent.setAction("com.priridex.droid.ray.action.EXPIRY_UI");
                intent.putExtra("INSTANT_LAUNCH_FROM", "INSTANT_LAUNCH_EXPIRY");
                // The id is passed to the service as a string and parsed for the request code, so
                // a non-numeric value throws NumberFormatException.
                String appointment_id_string = cursor.getString(cursor.getColumnIndex("appointment_id"));
                intent.putExtra("appointment_id", appointment_id_string);
                int appointment_id = Integer.valueOf(appointment_id_string);
                String expiry_time_string = cursor.getString(cursor.getColumnIndex("expiry_time"));
                Date expiry_datetime = null;
                SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                try {
                    expiry_datetime = parseFormat.parse(expiry_time_string);
                } catch (ParseException e) {
                    CrashLogger.logThrowable(e);
                    // A row with an unparseable expiry is logged and skipped, and the remaining
                    // rows are still scheduled.
                    continue;
                }
                Calendar expiry_calendar = Calendar.getInstance();
                expiry_calendar.setTime(expiry_datetime);

                // With the appointment id as request code each appointment gets its own alarm, and
                // FLAG_UPDATE_CURRENT refreshes the extras of an existing one instead of adding a
                // duplicate.
                PendingIntent pendingIntent = PendingIntent.getService(context, appointment_id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                // From API 19 plain set() may be deferred or batched by the system, so setExact is
                // used there to fire at the expiry instant.
                if (DeviceInfo.isAtLeastKitKat()) {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, expiry_calendar.getTimeInMillis(),
                            pendingIntent);
                } else {
                    alarmManager.set(AlarmManager.RTC_WAKEUP, expiry_calendar.getTimeInMillis(),
                            pendingIntent);
                }

            }
        }
        // Runs whether or not rows were found, so the cursor is released on the empty path too.
        CursorUtils.closeCursor(cursor);
    }

    /**
     * Unlike scheduling, this query has no expiry cutoff, so it also cancels alarms of pending
     * rows whose expiry has passed.
     */
    public void cancelExpiryAlarms() {
        String[] selectionArgs = {"CONFIRMED", "SILVER"};
        String selection = "notification_status" + " IS NULL " + " " +
                "AND " + "appointment_status" + " == ? " + "AND " +
                "instant_status" + " == ? ";
        Cursor cursor = context.getContentResolver().query(Appointments.CONTENT_URI,
                Appointments.FULL_PROJECTION, selection, selectionArgs, null);
        if (!CursorUtils.isEmptyCursor(cursor)) {
            // Rewinds to before the first row so the loop starts at row 0, wherever the emptiness
            // check left the cursor.
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                int appointment_id = cursor.getInt(cursor.getColumnIndex("appointment_id"));
                Intent intent = new Intent(context.getApplicationContext(), InstantService.class);
                intent.setAction("com.priridex.droid.ray.action.EXPIRY_UI");
                intent.putExtra("INSTANT_LAUNCH_FROM", "INSTANT_LAUNCH_EXPIRY");
                // This PendingIntent matches the scheduled one because the component, action and
                // request code are the same, and Intent matching ignores extras.
                PendingIntent pendingIntent = PendingIntent.getService(context, appointment_id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                alarmManager.cancel(pendingIntent);
            }
        }
        CursorUtils.closeCursor(cursor);
    }

    /**
     * Counts unexpired pending appointments, earliest expiry first, and either shows the reminder
     * or removes it when none remain.
     */
    public void refreshReminderNotification(boolean vibrate) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.SECOND, 0);

        Date current_date = new Date(c.getTimeInMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String current_datetime = sdf.format(current_date);

        String[] selectionArgs = {"CONFIRMED", "SILVER", current_datetime};
        String selection = "notification_status" + " IS NULL " + " " +
                "AND " + "appointment_status" + " == ? " + "AND " +
                "instant_status" + " == ? " + "AND " + "expiry_time" + " > ?";
        String sortOrder = "expiry_time" + " ASC";
        Cursor cursor = context.getContentResolver().query(Appointments.CONTENT_URI,
                Appointments.FULL_PROJECTION, selection, selectionArgs, sortOrder);

        if (!CursorUtils.isEmptyCursor(cursor)) {
            int row_count = cursor.getCount();
            int id = -1;
            String practice_name = null;
            String patient_name = null;
            String scheduled_at = null;
            // Details are read only when exactly one row matches; with several rows id stays -1
            // and the notification shows only the count.
            if (row_count == 1) {
                cursor.moveToFirst();
                id = cursor.getInt(cursor.getColumnIndex("appointment_id"));
                practice_name = cursor.getString(cursor.getColumnIndex("practice_name"));
                patient_name = cursor.getString(cursor.getColumnIndex("patient_name"));
                scheduled_at = cursor.getString(cursor.getColumnIndex("scheduled_at"));
            }
            showReminderNotification(row_count, vibrate, id,
                    patient_name, practice_name, scheduled_at);
        } else {
            // With no pending appointments left, the ongoing reminder is removed.
            cancelReminderNotification();
        }
        CursorUtils.closeCursor(cursor);
    }

    public void cancelAllNotifications() {
        // Id 12346 is separate from the reminder's 12345, and both are cleared.
        notificationManager.cancel(12346);
        cancelReminderNotification();
    }

    /**
     * Writes the status pair carried in the intent, then marks the notification read, cancels this
     * appointment's alarm and reposts the reminder.
     */
    public void updateAppointmentStatus(Intent intent, NotificationParser helper) {
        String appointment_id = intent.getStringExtra("appointment_id");
        String appointment_status = intent.getStringExtra("appointment_status");
        String notification_status = intent.getStringExtra("notification_status");
        ContentValues values = new ContentValues();
        values.put("appointment_status", appointment_status);
        values.put("notification_status",
                notification_status);
        String where = "appointment_id" + "== ?";
        String[] selectionArgs = {appointment_id};
        context.getContentResolver().update(Appointments.CONTENT_URI, values, where,
                selectionArgs);
        markNotificationRead(appointment_id, helper);
        // cancelExpiryAlarm reads the same appointment_id extra and parses it as an int.
        cancelExpiryAlarm(intent.getExtras());
        refreshReminderNotification(true);
    }

    /**
     * Setting CONFIRMED and accept gives the row a non-null notification_status, so it drops out
     * of the pending count on the refresh below.
     */
    public void confirmAppointment(Intent intent, NotificationParser helper) {
        String appointment_id = intent.getStringExtra("appointment_id");
        ContentValues values = new ContentValues();
        values.put("appointment_status", "CONFIRMED");
        values.put("notification_status",
                "accept");
        String where = "appointment_id" + " == ?";
        String[] selectionArgs = {appointment_id};
        context.getContentResolver().update(Appointments.CONTENT_URI, values, where,
                selectionArgs);
        markNotificationRead(appointment_id, helper);
        refreshReminderNotification(true);
    }

    /**
     * Finds the notification-provider row whose entity_id equals the appointment id and marks it
     * read asynchronously; only the first matching row is used.
     */
    public void markNotificationRead(String appointment_id, NotificationParser helper) {
        String[] projection = {"_id"};
        String selection = "entity_id" + " = ? ";
        String[] selectionArgs = {appointment_id};
        Cursor cursor = context.getContentResolver().query(NotificationContract.CONTENT_URI,
                projection, selection, selectionArgs, null);
        if (!CursorUtils.isEmptyCursor(cursor)) {
            cursor.moveToFirst();
            int notification_id = cursor.getInt(cursor.getColumnIndex("_id"));
            NotificationBuilder.updateUnreadStatusAsync(context, String.valueOf(notification_id), true, helper);
        }
        CursorUtils.closeCursor(cursor);
    }

    /**
     * row_count 0 only cancels. For row_count 3 with id -1, the title is the generic string and
     * the text is the plural form for 3. With one row, the time, day, patient and practice replace
     * those defaults.
     */
    public final void showReminderNotification(int row_count, boolean vibrate,
                                          int id, String patient_name,
                                          String practice_name, String scheduled_at) {
        if (row_count >= 1) {
            int NOTIFICATION_ID = 12345;
            String text = context.getString(StringResources.instant_notification_title);
            String subText = context.getResources().getQuantityString(PluralResources
                    .instant_reminder_notification_pending, row_count, row_count);

            if (id != -1) {
                Calendar c = Calendar.getInstance(RayUtils.defaultLocale());
                if (!TextUtils.isEmpty(scheduled_at)) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", RayUtils.defaultLocale());
                    // Characters 11 to 15 of a "yyyy-MM-dd HH:mm:ss" value are HH:mm, so a time
                    // part of 09:30:00 yields "09:30". This needs a string of at least 16
                    // characters.
                    text = DateHelper.formatTimeOfDay(scheduled_at.substring(11, 16));

                    try {
                        Date d = sdf.parse(scheduled_at);
                        c.setTime(d);
                        long scheduled_time = c.getTimeInMillis();
                        // If parsing fails, the title keeps only the time of day and the relative
                        // day is left out.
                        text += ", " + DateHelper.formatRelativeDay(context, scheduled_time);
                    } catch (ParseException e) {
                        CrashLogger.logThrowable(e);
                    }
                }

                // The body text is replaced only when both names are present; otherwise the
                // pending count remains.
                if (!AndroidUtils.isEmptyString(patient_name)
                        && !AndroidUtils.isEmptyString(practice_name)) {
                    subText = String.format(context.getString(StringResources.instant_notification_body)
                            , patient_name, practice_name);
                }
            }

            Intent launchModuleIntent = new Intent();
            launchModuleIntent.setAction("com.priridex.droid.ray.action.VIEW_INSTANT_APPOINTMENTS_LIST");
            launchModuleIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent
                    .FLAG_ACTIVITY_CLEAR_TOP);
            Bundle launchModuleBundle = new Bundle();
            launchModuleBundle.putBoolean("from_notification", true);
            launchModuleBundle.putString("INSTANT_LAUNCH_FROM",
                    "INSTANT_LAUNCH_REMINDER");
            launchModuleBundle.putString("INSTANT_LAUNCH_NOTIFICATION_COUNT",
                    String.valueOf(row_count));
            launchModuleIntent.putExtras(launchModuleBundle);

            // The request code comes from the current time in milliseconds, so each post usually
            // gets a new PendingIntent whose extras carry the latest count.
            PendingIntent contentIntent = PendingIntent.getActivity(context.getApplicationContext
                    (), (int) Calendar.getInstance().getTimeInMillis(), launchModuleIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            Bitmap notification_icon = BitmapFactory.decodeResource(context.getResources(),
                    AppDrawables.ic_home_calendar);
            NotificationCompat.BigTextStyle n_builder = new NotificationCompat.BigTextStyle();

            //have to add notification text in big text
            n_builder.bigText(subText);

            // The title is text and the body is subText, also passed through the big-text style so
            // long text can expand.
            NotificationCompat.Builder n_builder_compact = NotificationBuilder
                    .buildNotification(
                            context.getApplicationContext(), text, subText, n_builder,
                            notification_icon, contentIntent, false);
            // Ongoing keeps the user from swiping the reminder away, and setOnlyAlertOnce(false)
            // lets each repost under the same id alert again.
            n_builder_compact.setOngoing(true);
            n_builder_compact.setOnlyAlertOnce(false);
            // Sound and vibration are added only when vibrate is false, which is the call made
            // after a new SILVER appointment is inserted.
            if (!vibrate) {
                n_builder_compact.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                // Only beyond kitkat
                if (DeviceInfo.isAtLeastKitKat()) {
                    n_builder_compact.setVibrate(VIBRATE_PATTERN);
                }
            }

            if (DeviceInfo.isAtLeastOreo()) {
                // From Android 8 a notification is posted under a channel, here the reminders
                // channel id.
                n_builder_compact.setChannelId("notification.channel.reminders");
            }

            Notification notification = n_builder_compact.build();

            // Reusing the fixed id replaces any reminder already shown instead of adding a second
            // one.
            notificationManager.notify(NOTIFICATION_ID, notification);
        } else {
            notificationManager.cancel(12345);
        }
    }

    public void removeNotificationsOnLogout() {
        // The work is handed to InstantService with an action and no extras.
        InstantService.start(context, "com.priridex.droid.ray.action.REMOVE_NOTIFICATIONS_LOGOUT", null);
    }

    public final void cancelReminderNotification() {
        notificationManager.cancel(12345);
    }

    /**
     * Rebuilds the alarm PendingIntent for the bundle's appointment_id and cancels it. The id must
     * be a numeric string.
     */
    public final void cancelExpiryAlarm(Bundle bundle) {
        int expired_appointment_id = Integer.valueOf(bundle.getString("appointment_id"));
        Intent alarmIntent = new Intent(context.getApplicationContext(), InstantService.class);
        alarmIntent.setAction("com.priridex.droid.ray.action.EXPIRY_UI");
        PendingIntent pendingIntent = PendingIntent.getService(context, expired_appointment_id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        alarmManager.cancel(pendingIntent);
    }

    /**
     * Stores one appointment from a push bundle and updates the reminder and alarms to match. A
     * bundle with no extras does nothing.
     */
    public void saveInstantAppointment(Intent fcmIntent, NotificationParser helper) {
        Bundle bundle = fcmIntent.getExtras();
        if (bundle != null) {
            String appointment_id = bundle.getString("appointment_id");
            String notification_id = bundle.getString("notification_id");
            String doc_name = bundle.getString("doctor_name");
            String patient_name = bundle.getString("patient_name");
            String scheduled_at = bundle.getString("scheduled_at");
            String scheduled_reminder = bundle.getString("scheduled_reminder");
            String expiry_time = bundle.getString("expiry_time");
            String appointment_status = bundle.getString("appointment_status");
            String notification_status = bundle.getString("notification_status");
            String patient_phone_no = bundle.getString("patient_phone_number");
            String instant_status = bundle.getString("instant_status");
            String notification_type = bundle.getString("notification_type");
            String created_at = bundle.getString("created_at");
            String ray_appointment_id = bundle.getString("ray_appointment_id");
            String ray_practice_id = bundle.getString("ray_practice_id");
            String practice_name = bundle.getString("practice_name");
            String messageId = bundle.getString("message_id");

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", RayUtils.defaultLocale());
            Calendar scheduled_calendar = Calendar.getInstance();
            Calendar expiry_calendar = Calendar.getInstance();

            // Zeroing seconds stores 10:15:37 as 10:15:00, matching the minute cutoff used by the
            // queries. Both parses share this try, so a bad scheduled_reminder leaves expiry_time
            // as received too.
            try {
                Date d = sdf.parse(scheduled_reminder);
                scheduled_calendar.setTime(d);
                scheduled_calendar.set(Calendar.SECOND, 0);
                scheduled_reminder = sdf.format(scheduled_calendar.getTime());

                d = sdf.parse(expiry_time);
                expiry_calendar.setTime(d);
                expiry_calendar.set(Calendar.SECOND, 0);
                expiry_time = sdf.format(expiry_calendar.getTime());
            } catch (ParseException e) {
                CrashLogger.logThrowable(e);
            }

            ContentValues values = new ContentValues();
            // The appointment, notification and message ids must be numeric strings, or
            // Integer.valueOf throws.
            values.put("appointment_id", Integer.valueOf(appointment_id));
            values.put("notification_id", Integer.valueOf(notification_id));
            values.put("doctor_name", doc_name);
            values.put("patient_name", patient_name);
            values.put("scheduled_at", scheduled_at);
            values.put("patient_phone_number", patient_phone_no);
            values.put("scheduled_reminder", scheduled_reminder);
            values.put("expiry_time", expiry_time);
            values.put("appointment_status", appointment_status);
            values.put("notification_status", notification_status);
            values.put("instant_status", instant_status);
            values.put("notification_type", notification_type);
            values.put("ray_appointment_id", ray_appointment_id);
            values.put("ray_practice_id", ray_practice_id);
            values.put("practice_name", practice_name);
            values.put("message_id", Integer.valueOf(messageId));

            String where = "appointment_id" + " == ?";
            String[] selectionArgs = {appointment_id};

            Cursor cursor = context.getContentResolver().query(Appointments.CONTENT_URI,
                    Appointments.FULL_PROJECTION, where, selectionArgs, null);
            // No row yet for this appointment id: insert.
            if (CursorUtils.isEmptyCursor(cursor)) {
                // A new SILVER appointment is stored with the payload statuses and added to the
                // notification list. The reminder is then refreshed with sound and vibration, and
                // alarms are rescheduled.
                if ("SILVER".equalsIgnoreCase(instant_status)) {
                    context.getContentResolver().insert(Appointments.CONTENT_URI, values);
                    String reminder_text = context.getResources().getQuantityString(PluralResources
                            .instant_reminder_notification_pending, 1);
                    NotificationBuilder.insertForNotificationManager(context, 1,
                            Integer.valueOf(messageId), reminder_text, "",
                            "com.priridex.droid.ray.action.VIEW_INSTANT_APPOINTMENTS_LIST",
                            "com.priridex.droid.ray.action.VIEW_INSTANT_APPOINTMENTS_LIST",
                            "instant", "instant_appointment",
                            created_at, appointment_id,
                            appointment_id, 0,expiry_time);
                    refreshReminderNotification(false);
                    scheduleExpiryAlarms();
                } else {                //CONFIRMED
                    // Any other instant_status is stored already confirmed and accepted, so it
                    // never counts as pending and gets no alarm.
                    values.put("appointment_status", "CONFIRMED");
                    values.put("notification_status",
                            "accept");
                    Uri uri = context.getContentResolver().insert(Appointments.CONTENT_URI, values);
                    if (uri != null) {
                        context.getContentResolver().notifyChange(uri, null);
                    }
                }
            } else {
                // An existing row that is no longer SILVER becomes confirmed and accepted, its
                // alarm is cancelled and the reminder recount drops it.
                if (!"SILVER".equalsIgnoreCase(instant_status)) {
                    values.put("appointment_status", "CONFIRMED");
                    values.put("notification_status",
                            "accept");
                    String selection = "appointment_id" + " == ?";
                    context.getContentResolver().update(Appointments.CONTENT_URI, values,
                            selection, selectionArgs);
                    cancelExpiryAlarm(bundle);
                    refreshReminderNotification(true);
                } else {
                    // An existing SILVER row is overwritten with the payload values. Its
                    // notification is marked read when the payload has a notification status or a
                    // status other than CONFIRMED.
                    context.getContentResolver().update(Appointments.CONTENT_URI, values, where, selectionArgs);
                    if(notification_status != null || !appointment_status.equals("CONFIRMED")){
                        markNotificationRead(appointment_id, helper);
                    }
                    refreshReminderNotification(true);
                    // Rescheduling picks up a changed expiry_time, and FLAG_UPDATE_CURRENT
                    // replaces the existing alarm for this id.
                    scheduleExpiryAlarms();
                }

            }
            CursorUtils.closeCursor(cursor);
        }
    }

    public void resetAllNotifications() {
        // The reset is carried out by InstantService under this action.
        InstantService.start(context, "com.priridex.droid.ray.action.RESET_ALL", null);
    }
}
