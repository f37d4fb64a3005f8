package com.priridex.droid.ray.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.ray.appointments.AppointmentAddEditActivity;
import com.priridex.droid.ray.appointments.AppointmentAddEditActivityTest;
import com.priridex.droid.ray.calendar.CalendarFragment;
import com.priridex.droid.ray.home.RayHomeActivity;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.testsupport.SeededPractice;

import app.data.provider.AppDataProvider;
import app.data.tables.DoctorTable;
import app.data.tables.EventTable;
import app.util.DateHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import replacement.server.ReplacementServer;

/**
 * The calendar's "Block calendar" choice opens the block form, whose Save sends the block and opens
 * its details; the block, and an all-day one (a leave), then show in the calendar with their end,
 * and a tapped one's details open its edit form on it; the edit's new time is kept by the server
 * and shown by the details and the calendar, and its row's Delete event deletes it on the server
 * and drops it from the calendar. A block over appointments booked in the app cancels them. The
 * choice sheet, left open over a recreated screen, still opens the form.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarBlockTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void aBlockAndALeaveShowInTheCalendarWithTheirEndAndAreEditedAndDeleted() {
        SeededPractice.signInAndPay(context);
        context.getContentResolver().delete(EventTable.contentUri, null, null);
        RayHomeActivity home = Robolectric.buildActivity(RayHomeActivity.class,
                new Intent(context, RayHomeActivity.class).setAction("com.priridex.droid.ray.action.VIEW_APPOINTMENTS")).setup().get();
        SeededSignIn.waitFor(() -> home.currentFragment instanceof CalendarFragment);
        block(home, "Dental conference", true);
        block(home, "Annual leave", false);

        Map<String, Object> held = ReplacementServer.find("events", "title", "Dental conference");
        assertEquals(held.toString(), "false", String.valueOf(held.get("available")));
        RecyclerView calendar = ((CalendarFragment) home.currentFragment).recyclerView;
        assertEquals(time(held.get("scheduled_at")) + " - " + time(held.get("scheduled_till")),
                ((TextView) row(calendar, "Dental conference").findViewById(R.id.tvAppointmentTime)).getText().toString());
        View leave = row(calendar, "Annual leave");
        assertEquals("all day", ((TextView) leave.findViewById(R.id.tvAppointmentTime)).getText().toString());

        leave.performClick();
        ActivityController<EventDetailActivity> shown = Robolectric.buildActivity(EventDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        EventDetailActivity details = shown.get();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        String longDay = new SimpleDateFormat("d MMMM yyyy", Locale.US).format(new Date());
        assertEquals(longDay + ", 12:00 AM to " + longDay + ", 11:59 PM",
                ((TextView) details.findViewById(R.id.text_view_event_time)).getText().toString());
        details.findViewById(R.id.toolbar_button).performClick();
        CalendarEventActivity edit = Robolectric.buildActivity(CalendarEventActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        SeededSignIn.waitFor(() -> "Annual leave".contentEquals(((EditText) edit.findViewById(R.id.event_name_et)).getText()));
        assertTrue(((SwitchCompat) edit.findViewById(R.id.switch_all_day_event)).isChecked());
        assertEquals(new SimpleDateFormat("dd MMMM, yyyy", Locale.getDefault()).format(new Date()),
                ((TextView) edit.findViewById(R.id.to_date_button)).getText().toString());

        // The leave made a timed block, 10:00 to 11:30: the server keeps it, the details and the
        // calendar row show the new time.
        edit.findViewById(R.id.all_day_event_view).performClick();
        pickTime(edit, R.id.start_time_button, 10, 0);
        pickTime(edit, R.id.to_time_button, 11, 30);
        edit.findViewById(R.id.toolbar_button).performClick();
        SeededSignIn.waitFor(edit::isFinishing);
        Map<String, Object> edited = ReplacementServer.find("events", "title", "Annual leave");
        assertEquals(today + " 10:00:00 to " + today + " 11:30:00", edited.get("scheduled_at") + " to " + edited.get("scheduled_till"));
        assertEquals(false, edited.get("all_day"));
        shown.pause().resume();
        assertEquals(longDay + ", 10:00 AM to " + longDay + ", 11:30 AM",
                ((TextView) details.findViewById(R.id.text_view_event_time)).getText().toString());
        SeededSignIn.waitFor(() -> (time(edited.get("scheduled_at")) + " - " + time(edited.get("scheduled_till"))).contentEquals(
                ((TextView) row(calendar, "Annual leave").findViewById(R.id.tvAppointmentTime)).getText()));

        // Deleted from its row's menu: the server keeps it deleted and the calendar drops it.
        row(calendar, "Annual leave").findViewById(R.id.imgMenu).performClick();
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.menu_recyclerView);
        SeededSignIn.waitFor(() -> menu.getChildCount() == 2);
        assertEquals("Delete event", ((TextView) menu.getChildAt(1).findViewById(R.id.textView)).getText().toString());
        menu.getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_btn_1).performClick();
        SeededSignIn.waitFor(() -> Boolean.TRUE.equals(edited.get("soft_deleted")));
        SeededSignIn.waitFor(() -> shown(calendar, "Annual leave") == null);
        assertEquals("Event deleted", ((TextView) home.findViewById(R.id.toolbar_message_text)).getText().toString());
    }

    /** The form's time button tapped, the picker set to the time and confirmed. */
    private static void pickTime(CalendarEventActivity form, int button, int hour, int minute) {
        form.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        TimePicker time = picker(picker.getWindow().getDecorView(), TimePicker.class);
        time.setHour(hour);
        time.setMinute(minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The date button tapped, its picker set to the day and confirmed. */
    private static void pickDate(View button, Calendar day) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker(picker.getWindow().getDecorView(), DatePicker.class).updateDate(day.get(Calendar.YEAR),
                day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends View> T picker(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = picker(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Two appointments booked in the app, then "Block calendar" over their day: the form says
     * it clashes with them, Save asks to cancel both and Confirm saves the block; the server then
     * holds both cancelled, by one request to its bulk cancel and no change sent per appointment.
     */
    @Test
    public void aBlockOverAppointmentsBookedInTheAppCancelsThemInOneRequest() {
        AppointmentAddEditActivityTest.aPracticeWithOnePatient(context);
        context.getContentResolver().delete(EventTable.contentUri, null, null);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        for (String notes : new String[]{"Follow-up", "Dressing"}) {
            AppointmentAddEditActivity booking = AppointmentAddEditActivityTest.openForm(context);
            pickDate(booking.findViewById(R.id.button_date), tomorrow);
            ((EditText) booking.findViewById(R.id.edit_text_notes)).setText(notes);
            booking.findViewById(R.id.toolbar_button).performClick();
            SeededSignIn.waitFor(() -> ReplacementServer.find("appointments", "notes", notes) != null);
        }
        RayHomeActivity home = Robolectric.buildActivity(RayHomeActivity.class,
                new Intent(context, RayHomeActivity.class).setAction("com.priridex.droid.ray.action.VIEW_APPOINTMENTS")).setup().get();
        SeededSignIn.waitFor(() -> home.currentFragment instanceof CalendarFragment);
        CalendarEventActivity form = openBlockForm(home);
        ((EditText) form.findViewById(R.id.event_name_et)).setText("Clinic closed");
        pickDate(form.findViewById(R.id.start_date_button), tomorrow);
        TextView banner = form.findViewById(R.id.toolbar_message_text);
        SeededSignIn.waitFor(() -> "This clashes with 2 appointments".contentEquals(banner.getText()));
        form.findViewById(R.id.toolbar_button).performClick();
        SeededSignIn.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_tv_title) != null);
        assertEquals("Saving cancels 2 appointments",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_tv_title)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_btn_1).performClick();
        SeededSignIn.waitFor(form::isFinishing);
        SeededSignIn.waitFor(() -> ReplacementServer.all("appointments").stream().allMatch(a -> "Cancelled".equals(a.get("status"))));
        assertTrue(ReplacementServer.requests().stream().anyMatch(r -> r.startsWith("PATCH ") && r.endsWith("/ray/appointments")));
        assertFalse(ReplacementServer.requests().stream().anyMatch(r -> r.startsWith("PATCH ") && r.contains("/ray/appointments/")));
    }

    /**
     * The practice texts its patients of a cancellation but does not mail them: the block's cancel
     * asks the server to text the patient of the appointment it clashes with, and not to mail them.
     */
    @Test
    public void aBlocksCancelNotifiesThePatientByThePracticesChannel() {
        // AppointmentAddEditActivityTest.aPracticeWithOnePatient, with the practice's settings held first.
        context.getContentResolver().delete(DoctorTable.CONTENT_URI, null, null);
        SeededPractice.serve(context, SeededPractice.paid());
        ReplacementServer.put("practicesettings", SeededPractice.PRACTICE_ID, new java.util.LinkedHashMap<>(Map.of(
                "cancellation_sms_enabled", true, "cancellation_email_enabled", false)));
        SeededPractice.signIn(context);
        SeededPractice.openHome(context);
        context.getContentResolver().delete(AppDataProvider.PATIENTS_URI, null, null);
        context.getContentResolver().delete(AppDataProvider.APPOINTMENTS_URI, null, null);
        context.getContentResolver().delete(EventTable.contentUri, null, null);
        ReplacementServer.put("patients", "81", new java.util.LinkedHashMap<>(Map.of("id", 81, "practice_id", 1,
                "name", "Ravi Kumar", "soft_deleted", false, "modified_at", ReplacementServer.now())));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        AppointmentAddEditActivity booking = AppointmentAddEditActivityTest.openForm(context);
        pickDate(booking.findViewById(R.id.button_date), tomorrow);
        ((EditText) booking.findViewById(R.id.edit_text_notes)).setText("Dressing");
        booking.findViewById(R.id.toolbar_button).performClick();
        SeededSignIn.waitFor(() -> ReplacementServer.find("appointments", "notes", "Dressing") != null);
        RayHomeActivity home = Robolectric.buildActivity(RayHomeActivity.class,
                new Intent(context, RayHomeActivity.class).setAction("com.priridex.droid.ray.action.VIEW_APPOINTMENTS")).setup().get();
        SeededSignIn.waitFor(() -> home.currentFragment instanceof CalendarFragment);
        CalendarEventActivity form = openBlockForm(home);
        ((EditText) form.findViewById(R.id.event_name_et)).setText("Clinic closed");
        pickDate(form.findViewById(R.id.start_date_button), tomorrow);
        SeededSignIn.waitFor(() -> ((TextView) form.findViewById(R.id.toolbar_message_text)).getText().toString()
                .startsWith("This clashes with"));
        form.findViewById(R.id.toolbar_button).performClick();
        SeededSignIn.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_btn_1) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_btn_1).performClick();
        SeededSignIn.waitFor(() -> "Cancelled".equals(ReplacementServer.find("appointments", "notes", "Dressing").get("status")));
        Map<String, Object> cancelled = ReplacementServer.find("appointments", "notes", "Dressing");
        assertEquals(cancelled.toString(), true, cancelled.get("sms_patient"));
        assertEquals(cancelled.toString(), false, cancelled.get("email_patient"));
    }

    /** The event sheet open when the screen is recreated, as on a rotation: its "Block calendar" still opens the block form. */
    @Test
    public void theEventSheetOverARecreatedScreenStillOpensTheBlockForm() {
        SeededPractice.signInAndPay(context);
        ActivityController<RayHomeActivity> screen = Robolectric.buildActivity(RayHomeActivity.class,
                new Intent(context, RayHomeActivity.class).setAction("com.priridex.droid.ray.action.VIEW_APPOINTMENTS")).setup();
        SeededSignIn.waitFor(() -> screen.get().currentFragment instanceof CalendarFragment);
        screen.get().currentFragment.getView().findViewById(R.id.button_calendar_event).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RayHomeActivity home = screen.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        CalendarEventActivity form = chooseBlock(home);
        assertEquals("block_calendar", form.getIntent().getStringExtra("bundle_extra_event_type"));
    }

    /** The calendar's event button, its "Block calendar" choice, the form filled (all day unless timed) and saved. */
    private void block(RayHomeActivity home, String title, boolean timed) {
        CalendarEventActivity form = openBlockForm(home);
        ((EditText) form.findViewById(R.id.event_name_et)).setText(title);
        if (timed) {
            form.findViewById(R.id.all_day_event_view).performClick();
        }
        form.findViewById(R.id.toolbar_button).performClick();
        SeededSignIn.waitFor(form::isFinishing);
        assertEquals(EventDetailActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    /** The calendar's event button and its "Block calendar" choice: the form it opens. */
    private static CalendarEventActivity openBlockForm(RayHomeActivity home) {
        home.currentFragment.getView().findViewById(R.id.button_calendar_event).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return chooseBlock(home);
    }

    /** The open event sheet's "Block calendar" choice: the form it opens. */
    private static CalendarEventActivity chooseBlock(RayHomeActivity home) {
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_events);
        types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        types.layout(0, 0, 1080, 1920);
        TextView choice = types.getChildAt(0).findViewById(R.id.text_view_event);
        assertEquals("Block calendar", choice.getText().toString());
        choice.performClick();
        return Robolectric.buildActivity(CalendarEventActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static String time(Object dateTime) {
        return DateHelper.formatTimeOfDay(String.valueOf(dateTime).substring(11, 16)).toLowerCase();
    }

    /** The calendar's row of the event titled so, once it shows. */
    private static View row(RecyclerView list, String title) {
        SeededSignIn.waitFor(() -> shown(list, title) != null);
        return shown(list, title);
    }

    /** The calendar's row of the event titled so, or null while none shows. */
    private static View shown(RecyclerView list, String title) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView details = list.getChildAt(i).findViewById(R.id.tvLeaveDetails);
            if (details != null && title.contentEquals(details.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
