package com.priridex.droid.ray.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.ray.appointments.SelectPatientActivity;
import com.priridex.droid.ray.home.RayHomeActivity;
import com.priridex.droid.ray.invoices.TreatmentSearchActivity;
import com.priridex.droid.testsupport.SeededPractice;
import com.priridex.droid.testsupport.ViewTexts;
import com.priridex.droid.testsupport.ViewsApart;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import app.data.provider.AppDataProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import replacement.server.ReplacementServer;

/**
 * An appointment the server holds is pulled into the practice home's calendar; moved on the
 * server, the calendar's pull to refresh brings the new time and visit state over the row the device
 * holds. A row's menu shows its actions and checks the patient in on the server, and the button and
 * the row show it; in the paid practice (its plan's modules from the server) it offers Add bill,
 * which opens the patient's bill, and Prescribe.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarFragmentTest {

    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    /** The calendar's sync ended, so that none runs on into the next test, writing what it pulled then. */
    @After
    public void endCalendarSync() {
        SeededPractice.waitForCalendarSync(context());
    }

    @Test
    public void anAppointmentChangedOnTheServerIsPulledAgain() {
        CalendarFragment calendar = openCalendarWithAnAppointmentAt11();

        at(ReplacementServer.get("appointments", "92"), 12, 30);
        ReplacementServer.get("appointments", "92").put("state", "Engaged");
        calendar.onRefresh();
        SeededSignIn.waitFor(() -> "12:30 pm".equals(shownTime(calendar.recyclerView)));
        assertEquals("ENGAGE", shownStatus(calendar.recyclerView));
        assertEquals("Ravi Kumar", ((TextView) calendar.recyclerView.findViewById(R.id.text_view_patient_name)).getText().toString());
    }

    @Test
    public void aRowsMenuChecksThePatientIn() {
        CalendarFragment calendar = openCalendarWithAnAppointmentAt11();

        calendar.recyclerView.findViewById(R.id.image_button_menu).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        View checkIn = menu.findViewById(R.id.btn_check_in_state);
        assertTrue(checkIn.isShown());
        TextView state = checkIn.findViewById(R.id.btn_state);
        assertEquals(context().getString(R.string.check_in), state.getText().toString());
        // The sheet's own spinner (after the button, whose spinner is its own) shows only while a sheet loads.
        ViewGroup sheet = (ViewGroup) checkIn.getParent();
        assertEquals(View.GONE, sheet.getChildAt(sheet.indexOfChild(checkIn) + 1).getVisibility());
        // On a phone the row's actions (edit, cancel, ...) show under the check-in.
        View window = menu.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        RecyclerView actions = menu.findViewById(R.id.menu_recyclerView);
        assertTrue("the menu's actions have no room", actions.getHeight() > 0 && actions.getChildCount() > 0);

        checkIn.findViewById(R.id.view_check_in).performClick();
        SeededSignIn.waitFor(() -> context().getString(R.string.engage).equals(state.getText().toString()));
        assertEquals("CheckedIn", ReplacementServer.get("appointments", "92").get("state"));
        // The device keeps the server's answer: the row reads checked in.
        SeededSignIn.waitFor(() -> "CHECK IN".equals(shownStatus(calendar.recyclerView)));
    }

    @Test
    public void aRowsAddBillOpensThePatientsBill() {
        CalendarFragment calendar = openCalendarWithAnAppointmentAt11();

        calendar.recyclerView.findViewById(R.id.image_button_menu).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        View window = menu.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        RecyclerView actions = menu.findViewById(R.id.menu_recyclerView);
        // The server's paid practice has billing and clinical records among its modules.
        View addBill = null;
        for (int i = 0; i < actions.getChildCount(); i++) {
            if (ViewTexts.texts(actions.getChildAt(i)).contains("Add bill")) {
                addBill = actions.getChildAt(i);
            }
        }
        assertTrue(ViewTexts.texts(actions), addBill != null && ViewTexts.texts(actions).contains("Prescribe"));
        addBill.performClick();

        Intent bill = shadowOf(calendar.getActivity()).getNextStartedActivity();
        assertEquals(TreatmentSearchActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals(62, bill.getIntExtra("bundle_patient_id", 0));
    }

    @Test
    @Config(qualifiers = "w1080dp-h1920dp")
    public void aNewPracticesCalendarStillOffersAddAppointment() {
        Context context = context();
        SeededPractice.signInAndPay(context);
        context.getContentResolver().delete(AppDataProvider.APPOINTMENTS_URI, null, null);
        context.getContentResolver().delete(app.data.tables.EventTable.contentUri, null, null);

        RayHomeActivity home = Robolectric.buildActivity(RayHomeActivity.class,
                new Intent(context, RayHomeActivity.class).setAction("com.priridex.droid.ray.action.VIEW_APPOINTMENTS")).setup().get();
        SeededSignIn.waitFor(() -> home.currentFragment instanceof CalendarFragment
                && home.currentFragment.getView().findViewById(R.id.appointment_on_boarding_layout).isShown());
        // Under the onboarding panel (whose tour points at it) the add-appointment button shows and opens the patient picker.
        View add = home.currentFragment.getView().findViewById(R.id.button_add_appointment);
        ViewsApart.assertApart(home.currentFragment.getView().findViewById(R.id.start_on_boarding), add);
        assertTrue(add.isShown());
        add.performClick();
        assertEquals(SelectPatientActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The panel's button starts the tour, whose bubble (on a 1080x1920 phone) offers Skip tour.
        home.currentFragment.getView().findViewById(R.id.start_on_boarding).performClick();
        Dialog tour = ShadowDialog.getLatestDialog();
        TextView skip = tour.findViewById(R.id.button2);
        ViewsApart.assertShown(skip);
        assertEquals("Skip tour", skip.getText().toString());
        skip.performClick();
        assertTrue(!tour.isShowing() && home.currentFragment.getView().findViewById(R.id.button_calendar_event).hasOnClickListeners());
    }

    /** The practice home's calendar, showing appointment 92 of the server's patient 62 today at 11:00. */
    private static CalendarFragment openCalendarWithAnAppointmentAt11() {
        Context context = context();
        SeededPractice.signInAndPay(context);
        // The app's database outlives a test in this host: no appointment or patient an earlier test left.
        context.getContentResolver().delete(AppDataProvider.APPOINTMENTS_URI, null, null);
        context.getContentResolver().delete(AppDataProvider.PATIENTS_URI, null, null);
        ReplacementServer.put("doctors", "1", new LinkedHashMap<>(Map.of("id", 1, "practice_id", 1,
                "name", "Maya Ellis", "color_in_calendar", "blue,#1E5AA8", "soft_deleted", false)));
        ReplacementServer.put("patients", "62", new LinkedHashMap<>(Map.of("id", 62, "practice_id", 1,
                "name", "Ravi Kumar", "soft_deleted", false, "modified_at", ReplacementServer.now())));
        Map<String, Object> appointment = new LinkedHashMap<>();
        appointment.put("id", 92);
        appointment.put("practice_id", 1);
        appointment.put("doctor_id", 1);
        appointment.put("patient_id", 62);
        appointment.put("status", "Scheduled");
        appointment.put("soft_deleted", false);
        at(appointment, 11, 0);
        ReplacementServer.put("appointments", "92", appointment);

        RayHomeActivity home = Robolectric.buildActivity(RayHomeActivity.class,
                new Intent(context, RayHomeActivity.class).setAction("com.priridex.droid.ray.action.VIEW_APPOINTMENTS")).setup().get();
        SeededSignIn.waitFor(() -> home.currentFragment instanceof CalendarFragment);
        CalendarFragment calendar = (CalendarFragment) home.currentFragment;
        SeededSignIn.waitFor(() -> "11:00 am".equals(shownTime(calendar.recyclerView)));
        // Its sync ended: one still running would write what it pulled over what the test then does.
        SeededPractice.waitForCalendarSync(context);
        return calendar;
    }

    private static Context context() {
        return ApplicationProvider.getApplicationContext();
    }

    /** Today at hour:minute for 15 minutes, modified now. */
    private static void at(Map<String, Object> appointment, int hour, int minute) {
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, minute);
        at.set(Calendar.SECOND, 0);
        appointment.put("scheduled_at", FORMAT.format(at.getTime()));
        at.add(Calendar.MINUTE, 15);
        appointment.put("scheduled_till", FORMAT.format(at.getTime()));
        appointment.put("modified_at", ReplacementServer.now());
    }

    private static String shownTime(RecyclerView list) {
        return shownText(list, R.id.text_view_scheduled_at);
    }

    private static String shownStatus(RecyclerView list) {
        return shownText(list, R.id.text_view_appointment_status);
    }

    private static String shownText(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView text = list.findViewById(id);
        return text == null || !text.isShown() ? null : text.getText().toString();
    }
}
