/*
 * Builds the list of calendar rows shown for one practice on one day by running three
 * content-provider queries and merging their results. The queries cover all-day events,
 * appointments and timed events, in that order. Each query is filtered by the date, the practice
 * and an optional doctor, and view mode 101 also restricts results to the current time. All-day
 * events lead the list in date order, followed by appointments and timed events sorted together by
 * start. The loader registers a single shared content observer on each provider URI it reads, so a
 * data change forces a fresh background load until onReset unregisters it.
 */
package app.calendar.di;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import com.priridex.droid.ray.calendar.AppointmentItem;
import com.priridex.droid.ray.calendar.CalendarItem;
import com.priridex.droid.ray.calendar.EventItem;
import com.priridex.droid.ray.calendar.PracticeItem;
import com.priridex.droid.ray.utils.RayUtils;

import app.binding.EventDateUtils;
import app.data.provider.AppDataProvider;
import app.analytics.events.PracticeSubscriptionManager;
import app.util.AndroidUtils;
import app.util.CursorUtils;
import app.util.DateHelper;
import app.util.SqlUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Locale;

/**
 * Query filters are held in public fields set by the constructor. The items list is rebuilt on
 * each background load and read by loadPractice, which appends to it.
 */
public class CalendarItemsLoader extends AsyncTaskLoader<List<CalendarItem>> {
    /**
     * A single observer shared by every registered URI; a change notification on any of them marks
     * the loader's content as changed and triggers a reload while started.
     */
    public Loader<List<CalendarItem>>.ForceLoadContentObserver observer = new ForceLoadContentObserver();
    /**
     * Replaced with a new list at the start of every loadInBackground and set to null by onReset,
     * which makes onStartLoading force the next load.
     */
    public List<CalendarItem> items;
    public Date date;
    /**
     * A value of -1 disables every doctor filter below; any other value is bound as a query
     * argument.
     */
    public int doctorProfileId;
    public String practiceId;
    public PracticeSubscriptionManager subscriptionChecker;
    /**
     * Only 100 and 101 are handled by the final switch. With any other value, only the all-day
     * events reach the returned list.
     */
    public int viewMode;
    public Context context;
    /**
     * Records which URIs already have the observer registered, so repeated loads do not register
     * it again; cleared in onReset so the next load registers afresh.
     */
    private final Set<Uri> observedUris = Collections.synchronizedSet(new HashSet<Uri>());

    /**
     * The event_date alias is the day part of scheduled_at, used as the sort key by
     * queryAllDayEvents.
     */
    public static final String[] EVENT_COLUMNS = new String[]{
            "event._id AS _id",
            "event.priridex_id",
            "event.title",
            "event.scheduled_at",
            "event.scheduled_till",
            "event.available",
            "event.practice_doctor_profile_id",
            "event.slot_type",
            SqlUtils.strftimeFormat("%Y-%m-%d", "event.scheduled_at") + " AS event_date",
            "doctor.name",
            "doctor.color_in_calendar",
    };

    /**
     * Doctor and patient names are aliased to doctor and patient, so the plain name column in the
     * result is the group-concatenated treatment names. Treatment names, ids and quantities are
     * joined per appointment using the literal separator string given here.
     */
    public static final String[] APPOINTMENT_COLUMNS = new String[]{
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
            "appointment.is_cashless",
            "appointment.is_consult_online",
            "appointment.appointment_type",
            "appointment.consultation_fees",
            "appointment.is_software_initiated",
            "doctor.name AS doctor",
            "doctor.mobile",
            "doctor.email",
            "doctor.confirmation_sms_enabled",
            "doctor.confirmation_email_enabled",
            "doctor.color_in_calendar",
            "patient.name AS patient",
            "patient.has_photo",
            "patient.primary_mobile",
            "patient.secondary_mobile",
            "patient.primary_email",
            "patient.date_of_birth",
            "patient.age",
            "patient.gender",
            "patient.patient_number",
            SqlUtils.groupConcatWithSeparator("treatmentcategory.name", "'`<|~'") + " AS name",
            SqlUtils.groupConcatWithSeparator("treatmentcategory.priridex_id", "'`<|~'") + " AS plan_id",
            SqlUtils.groupConcatWithSeparator("quantity", "'`<|~'") + " AS quantity",
            "prepayment.priridex_id AS prepayment_priridex_id",
            "prepayment.amount_paid",
            "prepayment.cancelled_by_patient_fee",
            "prepayment.payment_id"

    };

    /**
     * The context is kept in a field as well, because loadPractice and the allDoctorsLabel calls
     * use this field rather than getContext().
     */
    public CalendarItemsLoader(Context context, int doctorId, Date date, String practiceId, int viewMode, PracticeSubscriptionManager subscriptionChecker) {
        super(context);
        this.doctorProfileId = doctorId;
        this.date = date;
        this.practiceId = practiceId;
        this.viewMode = viewMode;
        this.context = context;
        this.subscriptionChecker = subscriptionChecker;
    }

    /**
     * Returns true only when a practice row with a non-empty, non-BLOCKED status exists and the
     * subscription checker accepts it. An unaccepted practice adds one PracticeItem to items and
     * returns false. No matching row also returns false, with nothing added. Requires items to be
     * non-null, which loadInBackground ensures before calling.
     */
    public final boolean loadPractice() {
        boolean isProfileVisible = true;
        // stays false when the practice is not found
        boolean result = false;
        String whereClause = "practice_id =  ?  AND  ( practice_subscription_status IS NOT NULL  AND practice_subscription_status !=  ''  AND practice_subscription_status != 'BLOCKED' ) ";

        String[] whereArgs = new String[]{practiceId};

        Cursor c = context.getContentResolver().query(AppDataProvider.PRACTICES_URI,
                null, whereClause, whereArgs, null);

        // Both an empty result and a failed moveToFirst skip the block, leaving result false.
        if (!CursorUtils.isEmptyCursor(c) && c.moveToFirst()) {

            String name = c.getString(c.getColumnIndex("name"));
            String subscriptionStatus = c.getString(c.getColumnIndex("practice_subscription_status"));
            boolean rayActive = AndroidUtils.getBooleanValue(c.getString(c.getColumnIndex("role_ray_subscription_active")));
            boolean istrial = AndroidUtils.getBooleanValue(c.getString(c.getColumnIndex("trial")));

            // The raw status string and the role flag both feed the checker; the trial flag is
            // read only for the PracticeItem.
            if (!subscriptionChecker.isStatusValid(subscriptionStatus, rayActive)) {
                isProfileVisible = false;

                PracticeItem item = new PracticeItem();
                item.practiceName = name;
                // isActive carries the practice's trial flag, not the subscription status.
                item.isActive = istrial;
                items.add(item);
            }

            CursorUtils.closeCursor(c);
            // Only reached when a row was read, so a found practice with a valid subscription is
            // the sole path to true.
            result = isProfileVisible;
        }
        return result;
    }

    /**
     * The requested day, formatted as yyyy-MM-dd, is matched with BETWEEN against the day parts of
     * start and end. Because both sides use the same zero-padded format, text order equals date
     * order. An event running from the 3rd to the 5th therefore matches requests for the 3rd, 4th
     * and 5th.
     */
    public final Cursor queryAllDayEvents() {
        ArrayList<String> selectArgs = new ArrayList<>();
        // only events whose date range contains the requested date
        String where = "event.soft_deleted = 0 AND  ( doctor.soft_deleted = 0 OR doctor.soft_deleted IS NULL  )  AND  (  ?  BETWEEN "
                + SqlUtils.strftimeFormat("%Y-%m-%d", "event.scheduled_at") + " AND "
                + SqlUtils.strftimeFormat("%Y-%m-%d", "event.scheduled_till")
                + " )  AND event.practice_profile_id =  ?  AND event.all_day = 1";
        // Arguments are appended in the same order as their placeholders appear in the growing
        // where string, so the conditional clauses must add theirs after these two.
        selectArgs.add(DateHelper.formatMillisWithPattern(date.getTime(), "yyyy-MM-dd"));
        selectArgs.add(String.valueOf(practiceId));

        // show only those events which is for particular doctor
        if (doctorProfileId != -1) {
            where = where + " AND  ( event.practice_doctor_profile_id =  ?  OR event.practice_doctor_profile_id IS NULL  ) ";
            // Rows with a null doctor profile are kept, so events not tied to a doctor appear in
            // every doctor's view.
            selectArgs.add(String.valueOf(doctorProfileId));
        }

        String[] args = selectArgs.toArray(new String[selectArgs.size()]);
        // Sorted by the event_date alias from EVENT_COLUMNS, giving the earliest-starting
        // multi-day events first.
        return getContext().getContentResolver().query(AppDataProvider.EVENT_DETAILS_URI, EVENT_COLUMNS, where,
                args, "event_date" + " ASC ");
    }

    /**
     * With doctorProfileId -1 the query covers every doctor. Otherwise it matches
     * doctor.priridex_id, unlike the event queries, which match practice_doctor_profile_id and also
     * keep rows with no doctor.
     */
    public final Cursor queryAppointments() {
        // The day is matched exactly on scheduled_at, so an appointment appears only on the day it
        // starts.
        ArrayList<String> selectArgs = new ArrayList<>();
        String where = "appointment.soft_deleted = 0 AND patient.soft_deleted = 0 AND "
                + SqlUtils.strftimeFormat("%Y-%m-%d", "appointment.scheduled_at") + " = " + " ? "
                + " AND " + "appointment" + "." + "practice_id" + " = " + " ? ";
        selectArgs.add(DateHelper.formatMillisWithPattern(date.getTime(), "yyyy-MM-dd"));
        selectArgs.add(String.valueOf(practiceId));

        // only appointments from the current time on
        if (viewMode == 101) {
            where = where + " AND " + SqlUtils.strftimeFormat("%H:%M:%S", "appointment.scheduled_at") + " >=  ? ";
            // The current clock time is compared as an HH:mm:ss string against the appointment's
            // time of day. For example, at 14:05:00 an appointment at 13:30:00 on the requested
            // day is dropped and one at 14:30:00 is kept.
            selectArgs.add(DateHelper.formatMillisWithPattern(Calendar.getInstance(RayUtils.defaultLocale()).getTimeInMillis(), "HH:mm:ss"));
        }

        if (doctorProfileId != -1) {
            where = where + " AND doctor.priridex_id =  ? ";
            // The doctor id is bound as text and compared with doctor.priridex_id.
            selectArgs.add(String.valueOf(doctorProfileId));
        }

        String[] args = selectArgs.toArray(new String[selectArgs.size()]);
        return getContext().getContentResolver().query(AppDataProvider.APPOINTMENT_DETAILS_URI, APPOINTMENT_COLUMNS, where,
                args, null);
    }


    /**
     * Same day-range and practice filter as queryAllDayEvents but with all_day = 0 and no
     * ordering; sorting happens later in loadInBackground.
     */
    public final Cursor queryTimedEvents() {
        ArrayList<String> selectArgs = new ArrayList<>();
        // only events whose date range contains the requested date
        // needed to exclude all_day events
        String where = "event.soft_deleted = 0 AND  ( doctor.soft_deleted = 0 OR doctor.soft_deleted IS NULL  )  AND  (  ?  BETWEEN "
                + SqlUtils.strftimeFormat("%Y-%m-%d", "event.scheduled_at") + " AND "
                + SqlUtils.strftimeFormat("%Y-%m-%d", "event.scheduled_till")
                + " )  AND event.practice_profile_id =  ?  AND event.all_day = 0";
        selectArgs.add(DateHelper.formatMillisWithPattern(date.getTime(), "yyyy-MM-dd"));
        selectArgs.add(String.valueOf(practiceId));

        // show only those events which are running at the current time
        if (viewMode == 101) {
            where = where + " AND  (  ?  BETWEEN " + SqlUtils.strftimeFormat("%Y-%m-%d %H:%M:%S", "event.scheduled_at") + " AND "
                    + SqlUtils.strftimeFormat("%Y-%m-%d %H:%M:%S", "event.scheduled_till") + " ) ";
            // The current timestamp must fall between the full start and end timestamps, so view
            // mode 101 keeps only events in progress right now.
            selectArgs.add(DateHelper.formatMillisWithPattern(Calendar.getInstance(RayUtils.defaultLocale()).getTimeInMillis(), "yyyy-MM-dd HH:mm:ss"));
        }

        // show only those events which is for particular doctor
        if (doctorProfileId != -1) {
            where = where + " AND  ( event.practice_doctor_profile_id =  ?  OR event.practice_doctor_profile_id IS NULL  ) ";
            selectArgs.add(String.valueOf(doctorProfileId));
        }

        String[] args = selectArgs.toArray(new String[selectArgs.size()]);
        return getContext().getContentResolver().query(AppDataProvider.EVENT_DETAILS_URI, EVENT_COLUMNS, where,
                args, null);
    }

    /**
     * Runs on a background thread. Mode 101 first checks the practice and may return only its
     * PracticeItem. Otherwise the three queries are read in order, each cursor is closed, and
     * observers are registered on the URIs read. The time-sorted rows are then appended according
     * to viewMode.
     */
    @Override
    public List<CalendarItem> loadInBackground() {

        ContentResolver contentResolver = getContext().getContentResolver();
        // A new list per load, so a result already delivered is never mutated by a later load.
        items = new ArrayList<>();
        Cursor c;

        // to fetch data again when practices data changes
        registerObserverOnce(contentResolver, AppDataProvider.PRACTICES_URI);

        /**
         * Implementation for   ray  subscription
         */

        if (this.viewMode == 101) {
            // Any false result returns early, whether the practice row is missing or its
            // subscription was rejected; only in the rejected case does the list hold a
            // PracticeItem.
            boolean isProfileVisible = loadPractice();
            // show only practice item for that practice
            if (!isProfileVisible) {
                return items;
            }
        }

        // All-day rows keep the query's event_date order and are added first; appointments and
        // timed events share one list that is sorted by start afterwards.
        ArrayList<CalendarItem> startSortedItems = new ArrayList<>(); // alldayevent
        ArrayList<CalendarItem> timeSortedItems = new ArrayList<>(); //AppointMents & timeevents

        // all day events: ORDER BY event_date ASC
        c = queryAllDayEvents();
        // A null or empty cursor skips mapping; closeCursor is still called below.
        if (!CursorUtils.isEmptyCursor(c)) {
            // Load all the EventItems
            if (c.moveToFirst()) {
                int idCol = c.getColumnIndex("_id");
                int pidCol = c.getColumnIndex("priridex_id");
                int titleCol = c.getColumnIndex("title");
                int startAtCol = c.getColumnIndex("scheduled_at");
                int endAtCol = c.getColumnIndex("scheduled_till");
                int availableCol = c.getColumnIndex("available");
                int doctorCol = c.getColumnIndex("name");
                int colorCol = c.getColumnIndex("color_in_calendar");

                do {
                    EventItem item = new EventItem();
                    item.id = c.getInt(idCol);
                    item.timestamp = c.getLong(pidCol);
                    item.eventTitle = c.getString(titleCol);
                    // title receives scheduled_at and startTime receives scheduled_till; clipToDay
                    // reads these two fields, so they must be set before it runs.
                    item.title = c.getString(startAtCol);
                    item.startTime = c.getString(endAtCol);
                    item.isAllDay = true;
                    //Clip multi day event
                    clipToDay(item);
                    item.isRecurring = c.getInt(availableCol) != 0;
                    // endTime receives the doctor name, then allDoctorsLabel replaces it using the
                    // stored context.
                    item.endTime = c.getString(doctorCol);
                    item.note = c.getString(colorCol);

                    item.endTime = EventDateUtils.allDoctorsLabel(context, item.endTime);

                    // itemType 1 marks events whose available flag is non-zero; any zero value
                    // gives 0.
                    if (item.isRecurring) {
                        item.itemType = 1;
                    } else {
                        item.itemType = 0; // BUSY
                    }

                    startSortedItems.add(item);
                } while (c.moveToNext());
            }
        }
        CursorUtils.closeCursor(c);

        // to fetch data again when event data changes
        registerObserverOnce(contentResolver, AppDataProvider.EVENT_DETAILS_URI);

        // All-day events go into the result before any timed row, so they stay at the top in every
        // view mode.
        items.addAll(startSortedItems);

        c = queryAppointments();
        if (!CursorUtils.isEmptyCursor(c)) {
            // Load all AppointmentItems
            if (c.moveToFirst()) {
                // Column indices are looked up once per cursor rather than per row.
                int startAtCol = c.getColumnIndex("scheduled_at");
                int endAtCol = c.getColumnIndex("scheduled_till");
                int statusCol = c.getColumnIndex("status");
                int stateCol = c.getColumnIndex("state");
                int cancelledReasonCol = c.getColumnIndex("cancelled_reason");
                int sourceCol = c.getColumnIndex("source");
                int prePaymentIdCol = c.getColumnIndex("pre_payment_id");
                int isCashlessCol = c.getColumnIndex("is_cashless");

                int appointment_typeCol = c.getColumnIndex("appointment_type");
                int is_software_initiatedCol = c.getColumnIndex("is_software_initiated");
                int consultion_feesCol = c.getColumnIndex("consultation_fees");
                int is_consult_onlineCol = c.getColumnIndex("is_consult_online");
                int patientCol = c.getColumnIndex("patient");
                int doctorCol = c.getColumnIndex("doctor");
                int primaryMobile = c.getColumnIndex("primary_mobile");
                int secondaryMobile = c.getColumnIndex("secondary_mobile");
                int patientId = c.getColumnIndex("patient_id");
                int patientPriridexId = c.getColumnIndex("patient_priridex_id");
                int patientEmail = c.getColumnIndex("primary_email");
                int idCol = c.getColumnIndex("_id");
                int pidCol = c.getColumnIndex("priridex_id");
                int mobCol = c.getColumnIndex("mobile");
                int emailCol = c.getColumnIndex("email");
                int colorCol = c.getColumnIndex("color_in_calendar");
                int planCol = c.getColumnIndex("plan_id");
                // Resolves to the group-concatenated treatment names, since the doctor and patient
                // name columns are aliased.
                int treatmentNameCol = c.getColumnIndex("name");
                int treatmentQuantityCol = c.getColumnIndex("quantity");
                int prePaymentPriridexId = c.getColumnIndex("prepayment_priridex_id");
                int amountPaidColumnIndex = c.getColumnIndex("amount_paid");
                int cancelledByPatientFee = c.getColumnIndex("cancelled_by_patient_fee");
                int queueNumberCol = c.getColumnIndex("priridex_id");
                int paymentIdCol = c.getColumnIndex("payment_id");

                // One AppointmentItem per grouped appointment row. As with events, title holds
                // scheduled_at, which StartTimeComparator later parses to order the merged list.
                do {
                    AppointmentItem item = new AppointmentItem();
                    item.id = c.getInt(idCol);
                    item.consultType = c.getInt(pidCol);
                    item.title = c.getString(startAtCol);
                    item.startTime = c.getString(endAtCol);
                    item.cancelStatus = c.getString(statusCol);
                    item.cancelReason = c.getString(cancelledReasonCol);
                    item.visitStatus = c.getString(stateCol);
                    item.doctorName = c.getString(patientCol);
                    item.clinicName = c.getString(primaryMobile);
                    item.procedureName = c.getString(secondaryMobile);
                    item.durationMinutes = c.getInt(patientId);
                    item.slotIndex = c.getInt(patientPriridexId);
                    item.patientNote = c.getString(patientEmail);
                    item.endTime = c.getString(doctorCol);
                    item.referralCode = c.getString(mobCol);
                    item.referralSource = c.getString(emailCol);
                    item.note = c.getString(colorCol);
                    // The three concatenated columns are stored as joined strings, still
                    // containing the separator from APPOINTMENT_COLUMNS.
                    item.insuranceName = c.getString(planCol);
                    item.insuranceNumber = c.getString(treatmentNameCol);
                    item.couponCode = c.getString(treatmentQuantityCol);
                    item.billingNote = c.getString(sourceCol);
                    item.prepaidAmount = c.getInt(prePaymentIdCol);
                    item.isCashless = c.getInt(isCashlessCol) == 1;

                    item.paymentReference = c.getString(appointment_typeCol);
                    item.paymentMode = c.getInt(consultion_feesCol);
                    item.isPaymentCollected = c.getInt(is_software_initiatedCol) == 1;
                    item.isPaid = c.getInt(is_consult_onlineCol) == 1;

                    item.discountAmount = c.getInt(prePaymentPriridexId);
                    item.consultFee = c.getDouble(amountPaidColumnIndex);
                    item.amountDue = c.getDouble(cancelledByPatientFee);
                    item.queueNumber = c.getInt(queueNumberCol);
                    // itemType 2 distinguishes appointments from the event types 0 and 1 in the
                    // merged list.
                    item.itemType = 2;

                    item.paymentState = c.getInt(paymentIdCol);

                    timeSortedItems.add(item);
                } while (c.moveToNext());
            }
        }
        CursorUtils.closeCursor(c);

        // to fetch data again when appointment data changes
        registerObserverOnce(contentResolver, AppDataProvider.APPOINTMENTS_VIEW_URI);


        // Timed events are added to the same list as appointments, so the two kinds are
        // interleaved by the sort below.
        c = queryTimedEvents();
        if (!CursorUtils.isEmptyCursor(c)) {
            // Load all the TimedEventItems
            c.moveToFirst();
            // Read right after moveToFirst on a non-empty cursor, so the do-while starts on the
            // first row.
            int idCol = c.getColumnIndex("_id");
            int pidCol = c.getColumnIndex("priridex_id");
            int titleCol = c.getColumnIndex("title");
            int startAtCol = c.getColumnIndex("scheduled_at");
            int endAtCol = c.getColumnIndex("scheduled_till");
            int availableCol = c.getColumnIndex("available");
            int slotTypeCol = c.getColumnIndex("slot_type");
            int doctorCol = c.getColumnIndex("name");
            int colorCol = c.getColumnIndex("color_in_calendar");

            do {
                EventItem item = new EventItem();
                item.id = c.getInt(idCol);
                item.timestamp = c.getLong(pidCol);
                item.eventTitle = c.getString(titleCol);
                item.title = c.getString(startAtCol);
                item.startTime = c.getString(endAtCol);
                item.isAllDay = false;
                // For a multi-day timed event seen on a middle day, clipToDay sets isAllDay back
                // to true.
                clipToDay(item);
                item.isRecurring = c.getInt(availableCol) != 0;
                item.endTime = c.getString(doctorCol);
                item.note = c.getString(colorCol);

                item.endTime = EventDateUtils.allDoctorsLabel(context, item.endTime);
                if (item.isRecurring) {
                    item.itemType = 1;
                } else {
                    item.itemType = 0; // BUSY
                }
                // Only timed events carry slot_type, stored in recurrenceRule.
                item.recurrenceRule = c.getString(slotTypeCol);
                timeSortedItems.add(item);
            } while (c.moveToNext());
        }
        // The EVENT_DETAILS_URI registration that follows has no effect here, because the same URI
        // was added to observedUris after the all-day query.
        CursorUtils.closeCursor(c);

        /*
         * to fetch data again when event data changes
         */
        registerObserverOnce(contentResolver, AppDataProvider.EVENT_DETAILS_URI);

        //SortedByTime
        Collections.sort(timeSortedItems, new StartTimeComparator());

        // Mode 100 appends every time-sorted row; mode 101 appends at most the first two.
        switch (viewMode) {
            case 100:
                items.addAll(timeSortedItems);
                break;

            case 101:

                // at most two upcoming items
                int maxItems = 2;
                // For example, five rows sorted by start keep only the first two; with two or
                // fewer, all are kept.
                if (timeSortedItems.size() > maxItems) {

                    ArrayList<CalendarItem> subList = new ArrayList<>(maxItems);
                    for (int i = 0; i < maxItems; i++) {
                        subList.add(timeSortedItems.get(i));
                    }
                    items.addAll(subList);

                } else {
                    items.addAll(timeSortedItems);
                }

                break;
        }

        // The returned list is the same object stored in items, and onStartLoading uses that field
        // to decide whether to reload.
        return items;
    }

    /**
     * The add on the synchronized set both checks and records the URI in one step, so a URI gets
     * the observer only once per reset cycle. The true flag also reports changes to URIs below
     * this one.
     */
    private void registerObserverOnce(ContentResolver resolver, Uri uri) {
        if (observedUris.add(uri)) {
            resolver.registerContentObserver(uri, true, observer);
        }
    }

    //Function to clip multi day
    public final void clipToDay(EventItem item) {

        // Both bounds are parsed with a day-only pattern. A bound that fails to parse leaves the
        // item unchanged.
        Locale defaultLocale = RayUtils.defaultLocale();
        Date startDate = DateHelper.parseDateWithPattern(item.title, "yyyy-MM-dd", defaultLocale);
        Date endDate = DateHelper.parseDateWithPattern(item.startTime, "yyyy-MM-dd", defaultLocale);

        if (startDate != null && endDate != null) {

            // an event starting and ending on this date needs no clipping
            if (date.compareTo(startDate) == 0 &&
                    date.compareTo(endDate) == 0) {
                return;
            }

            // On the first day, startTime (the end field) is rewritten from the start day; on the
            // last day, title (the start field) is rewritten from the end day. For an event from
            // the 3rd to the 5th viewed on the 4th, both fields are rewritten from the loader's
            // date and the item becomes all-day.
            if (date.compareTo(startDate) == 0) {
                // Event starts on this date
                item.startTime = EventDateUtils.formatDate(startDate, "yyyy-MM-dd HH:mm:ss", false);
            } else if (date.compareTo(endDate) == 0) {
                // Event ends on this date
                item.title = EventDateUtils.formatDate(endDate, "yyyy-MM-dd HH:mm:ss", true);
            } else {
                // Event runs for the whole day
                item.title = EventDateUtils.formatDate(date, "yyyy-MM-dd HH:mm:ss", true);
                item.startTime = EventDateUtils.formatDate(date, "yyyy-MM-dd HH:mm:ss", false);
                item.isAllDay = true;
            }
        }
    }

    /**
     * Cancels any running load, drops the cached list, and unregisters the shared observer from
     * every URI. Clearing observedUris lets the next load register it again.
     */
    @Override
    public void onReset() {
        onStopLoading();
        if (items != null) {
            items = null;
        }
        getContext().getContentResolver().unregisterContentObserver(observer);
        observedUris.clear();
    }

    /**
     * Handles a request to start the Loader.
     */
    @Override
    public void onStartLoading() {
        // Reloads when the observer flagged a change or no list exists yet. A cached list is not
        // redelivered here.
        if (takeContentChanged() || items == null) {
            forceLoad();
        }
    }

    /**
     * Handles a request to stop the Loader.
     */
    @Override
    public void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }

    /**
     * Orders items by the start timestamp held in title, parsed as yyyy-MM-dd HH:mm:ss.
     */
    public static class StartTimeComparator implements Comparator<CalendarItem> {

        @Override
        public int compare(CalendarItem a, CalendarItem b) {
            int retVal = 0;
            Locale defaultLocale = RayUtils.defaultLocale();
            Date aDate = DateHelper.parseDateWithPattern(a.title, "yyyy-MM-dd HH:mm:ss", defaultLocale);
            Date bDate = DateHelper.parseDateWithPattern(b.title, "yyyy-MM-dd HH:mm:ss", defaultLocale);
            if (aDate != null && bDate != null) {
                retVal = aDate.compareTo(bDate);
            } else {
                // If either title fails to parse, the raw strings are compared instead. That still
                // gives time order for equal-format timestamps, but it mixes formats when only one
                // parses.
                retVal = a.title.compareTo(b.title);
            }
            return retVal;
        }
    }
}
