/*
 * Turns server notification payloads into ContentProviderOperations for two tables, appointments
 * and notifications, and applies them as a batch. buildSyncOperations checks which appointment ids
 * already exist in each table and chooses an update or an insert per payload. It fills the values
 * from toAppointmentValues and toNotificationValues. Appointment operations are returned, while
 * notification operations are appended to the list the caller passes in. applyOperations runs a
 * batch through the content resolver and, on success, refreshes the reminder notification and
 * schedules expiry alarms. sync chains these two steps, and both converters share dateFormat to
 * normalise expiry times.
 */
package instant.notification;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;

import com.priridex.droid.notification.provider.entity.NotificationApi;
import com.priridex.droid.notification.provider.entity.NotificationContract;
import com.priridex.droid.notification.utils.NotificationUtils;
import com.priridex.droid.ray.entity.InstantAppointments;

import app.instant.notification.InstantNotifier;
import app.res3.StringIds;
import app.util.CrashLogger;
import app.util.CursorUtils;
import app.util.DateHelper;
import app.util.SqlUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Helper responsible for inserting Notifications and Appointments into content provider.
 */
public class InstantAppointmentSync {

    /**
     * Shared by both converters to parse and reformat expiry times and, in toNotificationValues,
     * to read the current time; it uses the device's default locale.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * Maps one payload to an appointments row. notification_status becomes "dismiss" whenever the
     * payload's status flag is true; otherwise it copies the payload value.
     */
    public final ContentValues toAppointmentValues(NotificationApi notificationApi) {
        NotificationApi.NotificationData notificationData = notificationApi.notificationData;
        ContentValues values = new ContentValues();
        values.put("appointment_id", notificationData.appointmentId);
        values.put("notification_id", notificationData.notificationId);
        values.put("doctor_name", notificationData.doctorName);
        values.put("patient_name", notificationData.patientName);
        values.put("scheduled_at", notificationData.scheduledAt);
        values.put("scheduled_reminder", notificationData.scheduledReminder);

        String expiryTime = notificationData.expiryTime;

        Calendar expiryDateCalendar = Calendar.getInstance();

        try {
            Date expiryDate = dateFormat.parse(expiryTime);
            expiryDateCalendar.setTime(expiryDate);
            // Zeroing the seconds normalises the expiry, so 10:45:37 becomes 10:45:00; if parsing
            // fails, the string is stored as received.
            expiryDateCalendar.set(Calendar.SECOND, 0);

            expiryTime = dateFormat.format(expiryDateCalendar.getTime());

        } catch (ParseException e) {
            CrashLogger.logThrowable(e);
        }

        values.put("expiry_time", expiryTime);
        values.put("patient_phone_number", notificationData.patientPhoneNumber);
        values.put("instant_status", notificationData.instantStatus);
        values.put("appointment_status", notificationData.appointmentStatus);
        if (notificationApi.status) {
            values.put("notification_status", "dismiss");
        } else {
            values.put("notification_status", notificationData.notificationStatus);
        }
        values.put("ray_appointment_id", notificationData.rayAppointmentId);
        values.put("ray_practice_id", notificationData.rayPracticeId);
        values.put("practice_name", notificationData.practiceName);
        values.put("message_id", notificationApi.messageId);

        return values;
    }

    /**
     * Builds a comma-separated id list such as "12,15,20" for SqlUtils.inList. The trailing comma
     * is removed by deleting the last character, so the list must not be empty;
     * buildSyncOperations checks that before calling.
     */
    public final String joinAppointmentIds(ArrayList<NotificationApi> notificationApis) {
        StringBuilder builder = new StringBuilder();
        for (NotificationApi notificationApi : notificationApis) {
            builder.append(notificationApi.notificationData.appointmentId)
                    .append(",");
        }

        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    /**
     * Maps one payload to a notifications row keyed by the message id. entity_id and
     * notification_redirect_id both hold the appointment id, which is what buildSyncOperations
     * matches on together with the instant service.
     */
    public final ContentValues toNotificationValues(Context context, NotificationApi notificationApi) {
        NotificationApi.NotificationData notificationData = notificationApi.notificationData;

        int messageId = notificationApi.messageId;
        String appointmentId = notificationData.appointmentId;
        String messageCreatedAt = notificationApi.createdAt;

        String notificationStatus = notificationData.notificationStatus;
        if (notificationApi.status) {
            notificationStatus = "dismiss";
        }

        String expiryTime = notificationData.expiryTime;
        String appointmentStatus = notificationData.appointmentStatus;

        ContentValues values = new ContentValues();
        values.put("notification_id", messageId);
        values.put("notification_service", "instant");
        values.put("notification_type", "instant_appointment");
        // Quantity 1 selects the singular form of the pending-reminder string, with no format
        // arguments.
        values.put("notification_subject", context.getResources().getQuantityString(StringIds.instant_reminder_notification_pending, 1));
        values.put("notification_message", "");
        values.put("notification_action", "com.priridex.droid.ray.action.VIEW_INSTANT_APPOINTMENTS_LIST");

        values.put("notification_group_action", "com.priridex.droid.ray.action.VIEW_INSTANT_APPOINTMENTS_LIST");
        values.put("modified_at", DateHelper.normalizeDateTime(messageCreatedAt));
        values.put("entity_id", appointmentId);
        values.put("entity_count", 0);
        values.put("notification_redirect_id", appointmentId);

        Calendar expiryDateCalendar = Calendar.getInstance();
        Date expiryDate = null;
        Date today = null;

        try {
            expiryDate = dateFormat.parse(expiryTime);
            // Formatting and then reparsing the current time drops milliseconds, so the comparison
            // below works at the same second precision as the parsed expiry.
            today = dateFormat.parse(dateFormat.format(new Date()));
            expiryDateCalendar.setTime(expiryDate);
            expiryDateCalendar.set(Calendar.SECOND, 0);

            expiryTime = dateFormat.format(expiryDateCalendar.getTime());
        } catch (ParseException e) {
            CrashLogger.logThrowable(e);
        }
        values.put("notification_expiry_time", expiryTime);

        // The row is soft-deleted when any of three things holds: a notification status is
        // present, the expiry is earlier than now, or the appointment status is not CONFIRMED. A
        // status is always present when the status flag forced "dismiss". A CONFIRMED payload with
        // no status and a later expiry gives 0; giving it any status value makes it 1. An
        // unparsable expiry skips the time test.
        boolean remove = notificationStatus != null || (expiryDate != null &&
                today != null && expiryDate.before(today)) || !appointmentStatus.equals("CONFIRMED");

        values.put("soft_deleted", remove ? 1 : 0);
        values.put("synced", false);
        values.put("notification_unread_status", 1);

        return values;
    }

    /**
     * Returns only the appointment operations; notification operations are added to the operations
     * list passed in. An empty payload list returns an empty result and leaves that list
     * unchanged.
     */
    public final ArrayList<ContentProviderOperation> buildSyncOperations(Context context,
                                                                         ArrayList<ContentProviderOperation> operations,
                                                                         ArrayList<NotificationApi> validNotificationApis) {
        ArrayList<ContentProviderOperation> appointmentOperations = new ArrayList<>();

        if (validNotificationApis.isEmpty()) {
            return appointmentOperations;
        }

        String joinedAppointmentIds = joinAppointmentIds(validNotificationApis);
        String appointmentsWhere = "appointment_id" + SqlUtils.inList(joinedAppointmentIds);

        // One query finds which of the payload appointment ids already exist, so each payload
        // later becomes an update for a known id and an insert otherwise.
        Cursor cursor = context.getContentResolver().query(InstantAppointments.Appointments.CONTENT_URI, new String[]{"appointment_id"},
                appointmentsWhere,
                null,
                null
        );

        Set<Integer> appointmentIds = new HashSet<>();
        if (!CursorUtils.isEmptyCursor(cursor) && cursor.moveToFirst()) {
            int idIndex = cursor.getColumnIndex("appointment_id");
            do {
                appointmentIds.add(cursor.getInt(idIndex));
            } while (cursor.moveToNext());
        }
        CursorUtils.closeCursor(cursor);

        for (NotificationApi notificationApi : validNotificationApis) {
            ContentProviderOperation operation;

            // The payload id is a string, so it is parsed to an Integer to match the int values
            // read from the cursor.
            if (appointmentIds.contains(Integer.valueOf(notificationApi.notificationData.appointmentId))) {
                operation = ContentProviderOperation.newUpdate(InstantAppointments.Appointments.CONTENT_URI)
                        .withSelection("appointment_id = ?", new String[]{String.valueOf(notificationApi.notificationData.appointmentId)})
                        .withValues(toAppointmentValues(notificationApi))
                        .build();
            } else {
                operation = ContentProviderOperation.newInsert(InstantAppointments.Appointments.CONTENT_URI)
                        .withValues(toAppointmentValues(notificationApi))
                        .build();
            }

            appointmentOperations.add(operation);
        }

        String[] services = {"instant"};
        // Matching is limited to the instant service, so rows from other services with the same
        // entity_id are not counted as existing here.
        String entityWhere = "entity_id"
                + SqlUtils.inList(joinedAppointmentIds)
                + " AND notification_service"
                + SqlUtils.inList(NotificationUtils.formatServiceList(services));

        cursor = context.getContentResolver().query(NotificationContract.CONTENT_URI,
                new String[]{"entity_id"},
                entityWhere,
                null,
                null
        );

        Set<Integer> entityIds = new HashSet<>();
        if (!CursorUtils.isEmptyCursor(cursor) && cursor.moveToFirst()) {
            int entityIndex = cursor.getColumnIndex("entity_id");
            do {
                entityIds.add(cursor.getInt(entityIndex));
            } while (cursor.moveToNext());
        }
        CursorUtils.closeCursor(cursor);

        for (NotificationApi notificationApi : validNotificationApis) {
            ContentProviderOperation operation;

            if (entityIds.contains(Integer.valueOf(notificationApi.notificationData.appointmentId))) {
                operation = ContentProviderOperation.newUpdate(NotificationContract.CONTENT_URI)
                        .withSelection("entity_id =  ?  AND notification_service =  ? ",
                                new String[]{String.valueOf(notificationApi.notificationData.appointmentId), "instant"})
                        .withValues(toNotificationValues(context, notificationApi))
                        .build();
            } else {
                operation = ContentProviderOperation.newInsert(NotificationContract.CONTENT_URI)
                        .withValues(toNotificationValues(context, notificationApi))
                        .build();
            }
            operations.add(operation);
        }

        return appointmentOperations;
    }

    /**
     * Applies the batch to the data provider authority. Either exception is logged and returns
     * before the notifier runs, so reminders and alarms are refreshed only after a successful
     * batch; an empty list does nothing at all.
     */
    public final void applyOperations(Context context, ArrayList<ContentProviderOperation> operations) {
        if (operations.isEmpty()) {
            return;
        }

        try {
            context.getContentResolver().applyBatch("com.priridex.droid.ray.provider.data", operations);
        } catch (RemoteException | OperationApplicationException e) {
            CrashLogger.logThrowable(e);
            return;
        }

        InstantNotifier notifier = new InstantNotifier(context);
        notifier.refreshReminderNotification(true);
        notifier.scheduleExpiryAlarms();
    }

    public void sync(Context context, ArrayList<NotificationApi> notificationApis,
                     ArrayList<ContentProviderOperation> operations) {
        // Only the operations returned by buildSyncOperations are applied here; the notification
        // operations are added to the operations argument.
        applyOperations(context, buildSyncOperations(context, operations, notificationApis));
    }
}
