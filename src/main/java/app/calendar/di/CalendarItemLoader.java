/*
 * Loads, in the background, the scheduled appointments and the events of one practice that overlap
 * a date range, and returns them as one list of calendar items sorted by start time.
 * loadInBackground calls buildCalendarItems, which runs queryAppointments and then queryEvents
 * through the content resolver, maps each appointment row to an AppointmentItem and each event row
 * to an EventItem, and splits every event into one copy per covered day through addEventForEachDay
 * and clipToDay. Every item carries its start timestamp in title and its end timestamp in
 * startTime, as "yyyy-MM-dd HH:mm:ss" text that the sorting and day splitting parse. After each
 * load the shared observer is registered on the event and appointment URIs, so data changes
 * trigger a reload; onReset unregisters it.
 */
package app.calendar.di;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import androidx.loader.content.AsyncTaskLoader;

import com.priridex.droid.common.model.profile.SessionType;
import com.priridex.droid.ray.calendar.AppointmentItem;
import com.priridex.droid.ray.calendar.CalendarItem;
import com.priridex.droid.ray.calendar.EventItem;
import com.priridex.droid.ray.utils.RayUtils;

import app.util.CrashLogger;
import app.util.CursorUtils;
import app.util.DateHelper;
import app.util.SqlUtils;
import app.binding.EventDateUtils;
import app.data.provider.AppDataProvider;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class CalendarItemLoader extends AsyncTaskLoader<List<CalendarItem>> {
    /**
     * Columns read by the event half of buildCalendarItems, which looks them up by bare name such
     * as "title" or "name"; event_date is computed in SQL from scheduled_at with strftime.
     */
    public static final String[] EVENT_PROJECTION = new String[]{
            "event._id AS _id",
            "event.priridex_id",
            "event.title",
            "event.scheduled_at",
            "event.scheduled_till",
            "event.all_day",
            "event.available",
            "event.practice_doctor_profile_id",
            "event.slot_type",
            SqlUtils.strftimeFormat("%Y-%m-%d", "event.scheduled_at") + " AS event_date",
            "doctor._id",
            "doctor.name",
            "doctor.color_in_calendar"
    };
    /**
     * Columns read by the appointment half of buildCalendarItems. The three group-concat columns
     * join the treatment category names, their ids and the quantities into one string each per
     * result row, all with the same separator, so the pieces at the same position belong together.
     */
    public static final String[] APPOINTMENT_PROJECTION = new String[]{
            "appointment._id AS _id",
            "appointment.priridex_id",
            "appointment.patient_id",
            "appointment.patient_priridex_id",
            "appointment.state",
            "appointment.notes",
            "appointment.scheduled_at",
            "appointment.scheduled_till",
            "appointment.status",
            SqlUtils.strftimeFormat("%H:%M:%S", "appointment.scheduled_at") + " AS appointment_time",
            "appointment.cancelled_reason",
            "appointment.source",
            "appointment.pre_payment_id",
            "appointment.is_consult_online",
            "doctor.name AS doctor",
            "doctor.mobile",
            "doctor.email",
            "doctor.confirmation_sms_enabled",
            "doctor.confirmation_email_enabled",
            "doctor.color_in_calendar",
            "patient.name AS patient",
            "patient.has_photo",
            "patient.primary_mobile",
            "patient.primary_email",
            "patient.date_of_birth",
            "patient.age",
            "patient.gender",
            "patient.patient_number",
            SqlUtils.groupConcatWithSeparator(
                    "treatmentcategory.name",
                    "'`<|~'")
                    + " AS name",
            SqlUtils.groupConcatWithSeparator(
                    "treatmentcategory.priridex_id",
                    "'`<|~'")
                    + " AS plan_id",
            SqlUtils.groupConcatWithSeparator(
                    "quantity",
                    "'`<|~'")
                    + " AS quantity",
            "prepayment.priridex_id AS prepayment_priridex_id",
            "prepayment.amount_paid",
            "prepayment.cancelled_by_patient_fee"
    };
    public Context mContext;
    /**
     * Shared by every load of this loader: registered again after each load and unregistered in
     * onReset.
     */
    public ForceLoadContentObserver mLoaderObserver;
    /**
     * Last list handed out; null means nothing is loaded yet, which makes onStartLoading force a
     * load.
     */
    public List<CalendarItem> mAppointments;
    public Date mStartDate;
    public Date mEndDate;
    /**
     * Zero means no exclusion; the queries only add an exclusion clause for values above zero.
     */
    public long excludedAppointmentId;
    public long excludedEventId;
    public String mPracticeId;
    /**
     * -1 turns off the doctor filter in both queries.
     */
    public int mDoctorId;
    /**
     * Midnight of the range start and end, computed once in the constructor; addEventForEachDay
     * walks from startDay to endDay inclusive.
     */
    public Calendar startDay;
    public Calendar endDay;

    // session type
    public String sessionType;

    /**
     * To return all appointments within two dates
     *
     * @param context       context
     * @param startDate     start date of the events
     * @param endDate       end date of the events
     * @param practiceId    practiceId
     * @param sessionType   session type (In-Clinic, Video/Online)
     */
    public CalendarItemLoader(Context context, int doctorId, Date startDate, Date endDate,
                              String practiceId, String sessionType
                            ) {
        super(context);

        mContext = context;
        mLoaderObserver = new ForceLoadContentObserver();
        this.mDoctorId = doctorId;
        this.mStartDate = startDate;
        this.mEndDate = endDate;
        this.mPracticeId = practiceId;
        // These day bounds are not recomputed if mStartDate or mEndDate change later.
        startDay = startOfDay(mStartDate);
        endDay = startOfDay(mEndDate);

        this.sessionType = sessionType;
    }
    public CalendarItemLoader(Context context, int doctorId, Date startDate, Date endDate,
                              String practiceId,
                              long excludedId,
                              int excludedId_type,
                              String sessionType
                            ) {
        // The range, practice and day bounds are set before the exclusion is applied.
        this(context, doctorId, startDate, endDate, practiceId,sessionType);

        // 0 excludes an appointment, 1 excludes an event
        if (excludedId_type == 0) {
            excludedAppointmentId = excludedId;
        } else if (excludedId_type == 1) {
            // Any other excludedId_type value leaves both ids at 0, so neither query excludes
            // anything.
            excludedEventId = excludedId;
        }
    }

    /**
     * Compares the custom dates item objects based on their Start Times
     */
    public static class StartTimeComparator implements Comparator<CalendarItem> {

        /*
         * @see java.util.Comparator#compare(Object, Object)
         */
        @Override
        public int compare(CalendarItem item1, CalendarItem item2) {
            // If item1 is before than item2 then return -1
            DateFormat df = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss", RayUtils.defaultLocale());
            // title holds the item's start timestamp, so this orders items chronologically when
            // both parse.
            Date startTime1 = null;
            Date startTime2 = null;
            try {
                startTime1 = df.parse(item1.title);
                startTime2 = df.parse(item2.title);
            } catch (ParseException e) {
                // If either parse fails the exception is logged and the null date sends the
                // comparison to the string fallback below; for well-formed fixed-width "yyyy-MM-dd
                // HH:mm:ss" text, string order matches time order.
                CrashLogger.logThrowable(e);
            }
            // Fall back to comparing the raw strings when a date cannot be parsed
            if (startTime1 == null || startTime2 == null) {
                return item1.title.compareTo(item2.title);
            } else {
                return startTime1.compareTo(startTime2);
            }
        }
    }

    /**
     * Returns a Calendar at 00:00:00.000 of the date's day in the default time zone, so days can
     * be compared by millisecond value.
     */
    public final Calendar startOfDay(Date date) {
        Calendar cal = Calendar.getInstance(RayUtils.defaultLocale());
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    /**
     * Snaps the date to 00:00:00 of its day when isStartDate is true, otherwise to 23:59:59, then
     * formats it with the pattern; for 14:20 and false, the time part becomes 23:59:59.
     */
    public final String formatBound(Date date, String pattern, boolean isStartDate) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, RayUtils.defaultLocale());
        Calendar cal = Calendar.getInstance(RayUtils.defaultLocale());
        cal.setTime(date);
        if (isStartDate) {
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
        } else {
            cal.set(Calendar.HOUR_OF_DAY, 23);
            cal.set(Calendar.MINUTE, 59);
            cal.set(Calendar.SECOND, 59);
            cal.set(Calendar.MILLISECOND, 0);
        }
        return sdf.format(cal.getTime());
    }

    /**
     * Builds the selection and its argument list side by side. The ? placeholders are filled in
     * list order, so each optional clause appends its text and its argument together.
     */
    public final Cursor queryAppointments(Date startDate, Date endDate) {
        // Current Time
        Date now = new Date();
        // Overlap test: an appointment matches when it starts before the range end and ends after
        // the range start, both strictly. For a range 09:00–10:00, 08:30–09:15 matches and
        // 10:00–10:30 does not. The current time is written into the SQL as a literal, not as an
        // argument, and compared in epoch seconds.
        String selectionArguments = "appointment.soft_deleted = 0 AND patient.soft_deleted = 0"
                + " AND status =  ?  AND  ( "
                + SqlUtils.strftimeFormat("%Y-%m-%d %H:%M:%S",
                    "appointment.scheduled_at")
                    + " <  ?  AND "
                        + SqlUtils.strftimeFormat("%Y-%m-%d %H:%M:%S",
                    "appointment.scheduled_till")
                    + " >  ?  ) "
                + " AND appointment.practice_id =  ? "

            // To filter the appointments those have been started already
                + " AND "
                + SqlUtils
                    .strftimeFormat("%s",
                            "appointment.scheduled_at")
                + " > "
                + SqlUtils.strftimeLiteral("%s",
                    DateHelper.formatMillisWithPattern(now.getTime(),
                            "yyyy-MM-dd HH:mm:ss"))

                // Only appointments without a state
                + " AND  ( appointment.state = '' OR appointment.state IS NULL  ) ";


        // Order must match the placeholders: status, range end, range start, practice, then the
        // optional exclusion, doctor and session arguments.
        final ArrayList<String> args = new ArrayList<>();
        args.add("Scheduled"); // add status in args
        // The end bound comes first because the first date placeholder is the scheduled_at < ?
        // test.
        args.add(DateHelper.formatMillisWithPattern(endDate.getTime(),
                "yyyy-MM-dd HH:mm:ss"));
        args.add(DateHelper.formatMillisWithPattern(startDate.getTime(),
                "yyyy-MM-dd HH:mm:ss"));
        args.add(String.valueOf(mPracticeId));

        if (excludedAppointmentId > 0) {
            selectionArguments += " AND appointment.priridex_id !=  ? ";
            args.add(String.valueOf(excludedAppointmentId));
        }
        // -1 leaves appointments of all doctors in.
        if (mDoctorId != -1) {
            selectionArguments += " AND doctor.priridex_id =  ? ";
            args.add(String.valueOf(mDoctorId));
        }

        // session type filter
        if (SessionType.isVideo(sessionType)) {
            // A video session keeps only rows with is_consult_online 1, in-clinic only rows with
            // 0; a session type matching neither adds no filter.
            selectionArguments += " AND appointment.is_consult_online =  ? ";
            args.add(String.valueOf(1));
        }
        if (SessionType.isInClinic(sessionType)) {
            selectionArguments += " AND appointment.is_consult_online =  ? ";
            args.add(String.valueOf(0));
        }
        String[] preparedArguments = args.toArray(new String[args.size()]);

        ContentResolver contentResolver = getContext().getContentResolver();
        // Sort order is null here; buildCalendarItems sorts the combined list.
        return contentResolver.query(
                AppDataProvider.APPOINTMENT_DETAILS_URI,
                APPOINTMENT_PROJECTION,
                selectionArguments,
                preparedArguments,
                null);
    }

    /**
     * Same overlap test as queryAppointments, but the time filter uses scheduled_till, so events
     * that have started and not yet ended are kept, while appointments must start in the future.
     */
    public final Cursor queryEvents(Date startDate, Date endDate) {
        Date now = new Date();
        String selectionArguments;

        // Events whose doctor join gives a null soft_deleted are still included.
        selectionArguments = "event.soft_deleted = 0"
                + " AND  ( doctor.soft_deleted = 0 OR doctor.soft_deleted IS NULL  ) "
                + " AND  ( "
                + SqlUtils
                .strftimeFormat("%Y-%m-%d %H:%M:%S",
                        "event.scheduled_at")
                + " <  ?  AND "
                + SqlUtils
                .strftimeFormat("%Y-%m-%d %H:%M:%S",
                        "event.scheduled_till")
                + " >  ?  ) "
                + " AND event.practice_profile_id =  ? "

                // To filter out the events that have already ended
                + " AND "
                + SqlUtils
                .strftimeFormat("%s",
                        "event.scheduled_till")
                + " > "
                + SqlUtils.strftimeLiteral("%s",
                    DateHelper.formatMillisWithPattern(now.getTime(),
                            "yyyy-MM-dd HH:mm:ss"));

        // Order must match the placeholders: range end, range start, practice, then optional
        // exclusion and doctor arguments.
        final ArrayList<String> args = new ArrayList<>();
        args.add(DateHelper.formatMillisWithPattern(
                endDate.getTime(), "yyyy-MM-dd HH:mm:ss"));
        args.add(DateHelper.formatMillisWithPattern(startDate.getTime(),
                "yyyy-MM-dd HH:mm:ss"));
        args.add(String.valueOf(mPracticeId));

        if (excludedEventId > 0) {
            selectionArguments += " AND event.priridex_id !=  ? ";
            args.add(String.valueOf(excludedEventId));
        }
        if (mDoctorId != -1) {
            // Events with no practice doctor profile are kept whichever doctor is selected.
            selectionArguments += " AND  ( event.practice_doctor_profile_id =  ? "
                    + " OR event.practice_doctor_profile_id IS NULL  ) ";
            args.add(String.valueOf(mDoctorId));
        }
        String[] preparedArguments = args.toArray(new String[args.size()]);

        ContentResolver contentResolver = getContext().getContentResolver();
        return contentResolver.query(
                AppDataProvider.EVENT_DETAILS_URI,
                EVENT_PROJECTION,
                selectionArguments,
                preparedArguments,
                null);
    }

    /**
     * Loads the appointments and events between the two dates, adds each event
     * once per day it covers and sorts them.
     *
     * @param startDate start date of the events
     * @param endDate   end date of events
     * @return list of calendar items
     */
    public final ArrayList<CalendarItem> buildCalendarItems(Date startDate,
                                                     Date endDate) {

        // Appointments are added first and events second; the final sort puts them into one
        // chronological order.
        final ArrayList<CalendarItem> calendarItems = new ArrayList<>();
        final Cursor manageAppointmentsCursor = queryAppointments(startDate, endDate);
        if (!CursorUtils.isEmptyCursor(manageAppointmentsCursor)
            && manageAppointmentsCursor.moveToFirst()) {
            // Column indexes are resolved once before the row loop.
            final int colScheduledAt = manageAppointmentsCursor
                    .getColumnIndex("scheduled_at");
            final int colScheduledTill = manageAppointmentsCursor
                    .getColumnIndex("scheduled_till");
            final int colStatus = manageAppointmentsCursor
                    .getColumnIndex("status");
            final int colIsOnline = manageAppointmentsCursor
                    .getColumnIndex("is_consult_online");
            final int colState = manageAppointmentsCursor
                    .getColumnIndex("state");
            final int colCancelledReason = manageAppointmentsCursor
                    .getColumnIndex("cancelled_reason");
            final int colAppointmentSource = manageAppointmentsCursor
                    .getColumnIndex("source");
            final int colPrepaymentId = manageAppointmentsCursor
                    .getColumnIndex("pre_payment_id");
            final int colPatientName = manageAppointmentsCursor
                    .getColumnIndex("patient");
            final int colDoctorName = manageAppointmentsCursor
                    .getColumnIndex("doctor");
            final int colPatientMobile = manageAppointmentsCursor
                    .getColumnIndex("primary_mobile");
            final int colPatientId = manageAppointmentsCursor
                    .getColumnIndex("patient_id");
            final int colPatientPriridexId = manageAppointmentsCursor
                    .getColumnIndex("patient_priridex_id");
            final int colPatientEmail = manageAppointmentsCursor
                    .getColumnIndex("primary_email");
            final int colAppointmentId = manageAppointmentsCursor
                    .getColumnIndex("_id");
            final int colPriridexId = manageAppointmentsCursor
                    .getColumnIndex("priridex_id");
            final int colDoctorMobile = manageAppointmentsCursor
                    .getColumnIndex("mobile");
            final int colDoctorEmail = manageAppointmentsCursor
                    .getColumnIndex("email");
            final int colDoctorColorInt = manageAppointmentsCursor
                    .getColumnIndex("color_in_calendar");
            final int colFollowUpPlanId = manageAppointmentsCursor
                    .getColumnIndex("plan_id");
            final int colFollowUpPlanName = manageAppointmentsCursor
                    .getColumnIndex("name");
            final int colMedicinePlanId = manageAppointmentsCursor
                    .getColumnIndex("quantity");
            final int colPrepaymentPriridexId = manageAppointmentsCursor
                    .getColumnIndex("prepayment_priridex_id");
            final int colAmountPaid = manageAppointmentsCursor
                    .getColumnIndex("amount_paid");
            final int colCancellationFees = manageAppointmentsCursor
                    .getColumnIndex("cancelled_by_patient_fee");

            do {
                final AppointmentItem appointmentItem = new AppointmentItem();
                appointmentItem.id = (manageAppointmentsCursor.getInt(colAppointmentId));
                appointmentItem.consultType = (manageAppointmentsCursor.getInt(colPriridexId));
                // title receives scheduled_at and startTime receives scheduled_till; the
                // comparator and addEventForEachDay read these two fields as the start and end.
                appointmentItem.title = manageAppointmentsCursor.getString(colScheduledAt);
                appointmentItem.startTime = manageAppointmentsCursor.getString(colScheduledTill);
                appointmentItem.cancelStatus = manageAppointmentsCursor.getString(colStatus);
                appointmentItem.cancelReason = manageAppointmentsCursor.getString(colCancelledReason);
                appointmentItem.visitStatus = manageAppointmentsCursor.getString(colState);
                appointmentItem.doctorName = manageAppointmentsCursor.getString(colPatientName);
                appointmentItem.clinicName = manageAppointmentsCursor.getString(colPatientMobile);
                appointmentItem.durationMinutes = manageAppointmentsCursor.getInt(colPatientId);
                appointmentItem.slotIndex = manageAppointmentsCursor.getInt(colPatientPriridexId);
                appointmentItem.patientNote = manageAppointmentsCursor.getString(colPatientEmail);
                appointmentItem.endTime = manageAppointmentsCursor.getString(colDoctorName);
                appointmentItem.referralCode = manageAppointmentsCursor.getString(colDoctorMobile);
                appointmentItem.referralSource = manageAppointmentsCursor.getString(colDoctorEmail);
                appointmentItem.note = manageAppointmentsCursor.getString(colDoctorColorInt);
                appointmentItem.insuranceName = manageAppointmentsCursor.getString(colFollowUpPlanId);
                appointmentItem.insuranceNumber = manageAppointmentsCursor.getString(colFollowUpPlanName);
                appointmentItem.couponCode = manageAppointmentsCursor.getString(colMedicinePlanId);
                appointmentItem.billingNote = manageAppointmentsCursor.getString(colAppointmentSource);
                appointmentItem.prepaidAmount = manageAppointmentsCursor.getInt(colPrepaymentId);
                appointmentItem.discountAmount = manageAppointmentsCursor.getInt(colPrepaymentPriridexId);
                appointmentItem.consultFee = manageAppointmentsCursor.getDouble(colAmountPaid);
                appointmentItem.amountDue = manageAppointmentsCursor.getDouble(colCancellationFees);

                // Appointments get itemType 2; events get 0 or 1 below.
                appointmentItem.itemType = 2;

                // isPaid is set from is_consult_online being exactly 1.
                appointmentItem.isPaid = manageAppointmentsCursor
                        .getInt(colIsOnline) == 1;


                calendarItems.add(appointmentItem);
            } while (manageAppointmentsCursor.moveToNext());
        }

        // The appointment cursor is closed before the event query runs.
        CursorUtils.closeCursor(manageAppointmentsCursor);

        final Cursor manageEventsCursor = queryEvents(startDate, endDate);
        if (!CursorUtils.isEmptyCursor(manageEventsCursor)) {
            manageEventsCursor.moveToFirst();
            final int colId = manageEventsCursor
                    .getColumnIndex("_id");
            final int colPriridexId = manageEventsCursor
                    .getColumnIndex("priridex_id");
            final int colTitle = manageEventsCursor
                    .getColumnIndex("title");
            final int colStartTime = manageEventsCursor
                    .getColumnIndex("scheduled_at");
            final int colEndTime = manageEventsCursor
                    .getColumnIndex("scheduled_till");
            final int colDoctorName = manageEventsCursor
                    .getColumnIndex("name");
            final int colAvailable = manageEventsCursor
                    .getColumnIndex("available");
            final int colIsAllDay = manageEventsCursor
                    .getColumnIndex("all_day");
            final int colSlotType = manageEventsCursor
                    .getColumnIndex("slot_type");
            final int colDoctorColor = manageEventsCursor
                    .getColumnIndex("color_in_calendar");

            do {
                final EventItem eventItem = new EventItem();
                eventItem.id = (manageEventsCursor.getInt(colId));
                eventItem.timestamp = (manageEventsCursor.getLong(colPriridexId));
                eventItem.eventTitle = (manageEventsCursor.getString(colTitle));
                // As with appointments, title takes the start timestamp and startTime the end
                // timestamp.
                eventItem.title = (manageEventsCursor.getString(colStartTime));
                eventItem.startTime = (manageEventsCursor.getString(colEndTime));
                eventItem.endTime = manageEventsCursor.getString(colDoctorName);
                // The raw doctor name is replaced by what EventDateUtils.allDoctorsLabel returns
                // for it.
                eventItem.endTime = EventDateUtils
                        .allDoctorsLabel(mContext, eventItem.endTime);
                eventItem.recurrenceRule = manageEventsCursor.getString(colSlotType);
                // isRecurring comes from the available column being nonzero and decides itemType
                // just below.
                eventItem.isRecurring = (manageEventsCursor.getInt(colAvailable) != 0);

                eventItem.isAllDay = (manageEventsCursor.getInt(colIsAllDay) != 0);
                eventItem.note = (manageEventsCursor.getString(colDoctorColor));

                if (eventItem.isRecurring) {
                    eventItem.itemType = 1;
                } else {
                    eventItem.itemType = 0;
                }

                // The event row is not added as is; only its per-day copies reach the list.
                addEventForEachDay(eventItem, calendarItems);

            } while (manageEventsCursor.moveToNext());
        }

        CursorUtils.closeCursor(manageEventsCursor);

        // Sort the array list based on start time
        Collections.sort(calendarItems, new StartTimeComparator());
        return calendarItems;
    }

    /**
     * Fetch the Items based on the parameters that have been configured
     * <p/>
     * This method is executed on a background thread; Do not attempt to access
     * the UI thread from this method.
     * <p/>
     */
    @Override
    public List<CalendarItem> loadInBackground() {
        // The observer is registered only after the query finishes.
        ContentResolver contentResolver = getContext().getContentResolver();
        final ArrayList<CalendarItem> appointments = new ArrayList<>();
        // mAppointments is non-null from here on, so onStartLoading will not force another load
        // unless content changes.
        mAppointments = appointments;

        final Calendar calendarCurrentDate = Calendar.getInstance();
        final Calendar calendarEndDate = Calendar.getInstance();
        calendarCurrentDate.setTime(mStartDate);
        calendarEndDate.setTime(mEndDate);

        // Going through Calendar leaves the instants unchanged: these equal mStartDate and
        // mEndDate.
        final Date currentStartDate = calendarCurrentDate.getTime();
        final Date currentEndDate = calendarEndDate.getTime();

        final ArrayList<CalendarItem> previousAppointmentsForDate = buildCalendarItems(
                currentStartDate, currentEndDate);

        appointments.addAll(previousAppointmentsForDate);
        // Unregistering first keeps repeated loads from registering the same observer more than
        // once.
        contentResolver.unregisterContentObserver(mLoaderObserver);
        // With notifyForDescendants true, changes under either URI also notify the observer.
        contentResolver.registerContentObserver(
                AppDataProvider.EVENT_DETAILS_URI,
                true, mLoaderObserver);
        contentResolver.registerContentObserver(
                AppDataProvider.APPOINTMENTS_VIEW_URI,
                true, mLoaderObserver);
        return appointments;
    }

    /**
     * Adjusts one day's copy of an event; rangeStart and rangeEnd are the event's first and last
     * day as parsed from its date part, and day is a midnight from the loader's range. Example: an
     * event from 18:00 on day A to 09:00 on day C gives day A 18:00–23:59:59, day B
     * 00:00:00–23:59:59 marked all day, and day C 00:00:00–09:00. Matches use compareTo, so only
     * identical instants count as the same day.
     */
    public final void clipToDay(EventItem event, Date day, Date rangeStart, Date rangeEnd) {
        if (day.compareTo(rangeStart) == 0 && day.compareTo(rangeEnd) == 0) {
            // this day will be a single day event
        } else if (day.compareTo(rangeStart) == 0) {
            // this is the first day of event
            // first day of an event starts at event scheduled at and ends at 2359h
            event.startTime = formatBound(rangeStart, "yyyy-MM-dd HH:mm:ss", false);
        } else if (day.compareTo(rangeEnd) == 0) {
            // this is the last day of event
            // last day of an event starts at 0000h and ends at event scheduled till
            event.title = formatBound(rangeEnd, "yyyy-MM-dd HH:mm:ss", true);
        } else {
            // this is an event in between days of an event
            // it starts at 0000h and ends at 2359h
            event.title = formatBound(day, "yyyy-MM-dd HH:mm:ss", true);
            event.startTime = formatBound(day, "yyyy-MM-dd HH:mm:ss", false);
            // Middle days are flagged all day even when the event itself is not.
            event.isAllDay = true;
        }
    }

    /**
     * Walks the loader's days from startDay to endDay inclusive and, for each day that lies
     * between the event's first and last day, adds a clipped clone. Each day gets its own clone
     * because clipToDay changes title, startTime and isAllDay. Days of the event outside the
     * loader's range are never visited.
     */
    public final void addEventForEachDay(EventItem event, ArrayList<CalendarItem> calendarItems) {
        // Only the "yyyy-MM-dd" part is used, giving the event's first and last day for the
        // inclusive range test below.
        Date eventStartDay = DateHelper.parseDateWithPattern(event.title,
                "yyyy-MM-dd", RayUtils.defaultLocale());
        Date eventEndDay = DateHelper.parseDateWithPattern(event.startTime,
                "yyyy-MM-dd", RayUtils.defaultLocale());

        Calendar day = Calendar.getInstance();
        // The walk starts from a copy, so startDay itself is never moved.
        day.setTime(startDay.getTime());

        while (day.getTimeInMillis() <= endDay.getTimeInMillis()) {
            final Date currentDay = day.getTime();
            if (eventStartDay.getTime() <= day.getTimeInMillis()
                    && day.getTimeInMillis() <= eventEndDay.getTime()) {
                try {
                    EventItem clippedItem = (EventItem) event.clone();
                    clipToDay(clippedItem, currentDay, eventStartDay, eventEndDay);
                    calendarItems.add(clippedItem);
                } catch (CloneNotSupportedException e) {
                    // On failure that day's copy is skipped and the walk continues.
                    CrashLogger.logThrowable(e);
                    e.printStackTrace();
                }
            }
            // Adding one DATE rolls over month and year ends.
            day.add(Calendar.DATE, 1);
        }
    }

    /**
     * Called when the Loader is being reset.
     */
    @Override
    public void onReset() {
        // Cancels any running load, drops the cached list so the next start reloads, and stops
        // listening for changes.
        onStopLoading();
        if (mAppointments != null) {
            mAppointments = null;
        }
        getContext().getContentResolver().unregisterContentObserver(mLoaderObserver);
    }

    @Override
    public void onStartLoading() {
        // takeContentChanged is true after the observer fired while the loader was stopped; a null
        // list means no load has run since creation or reset.
        if (takeContentChanged() || mAppointments == null) {
            forceLoad();
        }
    }

    @Override
    public void onStopLoading() {
        // Only an in-progress background load is cancelled; the delivered list is kept.
        cancelLoad();
    }
}
