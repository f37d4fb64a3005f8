/*
 * Shows a mixed list of leaves, reminders and appointments in a RecyclerView and runs the actions
 * offered on each row. An item with itemType 0 is a leave, 1 is a reminder, and any other value is
 * cast to AppointmentItem; getItemViewType turns these into view types 1–4, onCreateViewHolder
 * picks a layout and holder, and each holder's bind fills the row. Tapping a row opens a detail
 * screen. Tapping its menu button calls showItemMenu, which opens EventOptionsMenu for events (its
 * callbacks come back as onEditRequested and onDeleteRequested) or a bottom-sheet grid for
 * appointments, whose chosen titles go through handleMenuAction. The fields bottomSheet,
 * checkInStateButton and checkInController hold state from the last appointment menu, and deletes
 * run through EventAsyncTask until onSyncResult.
 */
package app.calendar.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.priridex.droid.common.ui.CheckInStateButton;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.common.ui.alertdialog.ProgressDialogPlus;
import com.priridex.droid.ray.appointments.AppointmentAddEditActivity;
import com.priridex.droid.ray.calendar.AppointmentItem;
import com.priridex.droid.ray.calendar.CalendarItem;
import com.priridex.droid.ray.calendar.EventItem;
import com.priridex.droid.ray.contacts.PatientProfileActivity;
import com.priridex.droid.ray.data.entity.EventType;
import com.priridex.droid.ray.entity.Appointments;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.events.CalendarEventActivity;
import com.priridex.droid.ray.events.EventDetailActivity;
import com.priridex.droid.ray.invoices.TreatmentSearchActivity;
import com.priridex.droid.ray.prescription.PrescriptionSearchActivity;
import com.priridex.droid.ray.sync.entity.Event;
import com.priridex.droid.ray.utils.RayUtils;

import app.session2.HeaderProvider;
import app.ui.dialog.AlertDialogHelper;
import app.util.AndroidUtils;
import app.util.NetworkUtils;
import app.util.DateHelper;
import app.clinic.mobile.practice.StringResources;
import app.res3.AppDrawables;
import app.res3.ResourceIds;
import app.res3.LayoutIds2;
import app.res3.AppColors;
import app.appointments.AppointmentCancelController;
import app.calendar.di.PaymentStatusStyler;
import app.analytics.events.CalendarEvents;
import app.analytics.events.AppointmentAnalytics;
import app.analytics.events.LeaveEvents;
import app.binding.EventOptionsMenu;
import app.binding.EventAsyncTask;
import app.binding.BlockTypeBinder;
import app.doctorlist.ColorUtils;
import app.ui.pager.MenuAdapter;
import app.ui.pager.MenuItem2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Adapter for the calendar recyclerview
 * Shows both leaves and appointments in the list
 */
public class CalendarAdapter extends RecyclerView.Adapter implements EventOptionsMenu.EventOptionsListener, EventAsyncTask.EventAsyncCallback {
    /**
     * Resolved once in the constructor and given to RayUtils.describeCounts as fallback text when
     * appointment rows are bound with a viewMode other than -1.
     */
    public final String visitReasonNotSpecified;
    public Activity activity;
    /**
     * Created once in the constructor and only refilled by setItems, so the adapter always reads
     * from the same list instance.
     */
    public List<CalendarItem> items;
    /**
     * A value of -1 makes appointment rows show the endTime text and a color strip; any other
     * value shows the describeCounts text and hides the strip.
     */
    public int viewMode;
    /**
     * When non-null, openFollowup starts a new appointment on this date; when null, it opens the
     * appointment detail screen instead.
     */
    public Calendar selectedDate;
    /**
     * Made non-cancelable in the constructor, so once showProgress opens it for a delete, only
     * dismissProgress closes it.
     */
    public ProgressDialogPlus progressDialog;
    /**
     * Read from the default SharedPreferences key "current_patient_label", or empty if that key is
     * absent, and inserted into the not-editable message in editAppointment.
     */
    public final String patientLabel;
    /**
     * Supplies the request headers handed to EventAsyncTask when an event is deleted.
     */
    public HeaderProvider dataSource;
    /**
     * Set by setFeatures and read by buildMenuItems to decide which appointment menu entries
     * appear.
     */
    public boolean hasBilling, hasWellness, hasGenericEmr;
    /**
     * When true, the Add Bill entry is left out even if billing is enabled.
     */
    public boolean readOnly;
    /**
     * Taken from the most recently built bottom sheet, and only for appointments that are not
     * cancelled and have a positive queueNumber; updateCheckInState and updateStatus drive it.
     */
    public CheckInStateButton checkInStateButton;
    /**
     * Replaced each time showItemMenu opens an appointment menu; updateCheckInState and
     * dismissBottomSheet act only while this sheet is showing.
     */
    public BottomSheetDialog bottomSheet = null;

    //Screen Mode
    public int screenMode;


    //Controller
    public AdapterListener listener;
    /**
     * Created lazily by handleMenuAction or updateStatus and reused after that; the schedule,
     * no-show and cancel dialogs all run through it.
     */
    public AppointmentCancelController checkInController;

    /**
     * Callbacks through which the adapter hands work back to its host screen.
     */
    public interface AdapterListener {

        /**
         * Called by callPatient when either clinicName or procedureName of the item has text.
         */
        void onPatientContactMissing(AppointmentItem item);

        /**
         * Called by addFile, which does nothing else except record analytics.
         */
        void onAddFile(AppointmentItem item);

        /**
         * Called by updateStatus with "CheckedIn", "CheckedOut" or "Engaged", an Appointment that
         * carries only id and priridex_id, and one formatted timestamp under checked_in_at,
         * checked_out_at or engaged_at.
         */
        void updateAppointmentStatus(String status, Appointments.Appointment appointment,
                                     HashMap<String, String> additionalParams);

        /**
         * The error flag is true for failures such as no network, a blocked edit or a failed
         * delete, and false for a delete that succeeded.
         */
        void showMessage(String message, boolean error);
    }

    /**
     * Starts with an empty list until setItems is called; features is read at once by setFeatures
     * through contains, and the progress dialog is built here but not shown.
     */
    public CalendarAdapter(Activity activity, Set<String> features,
                    AdapterListener listener, int viewMode, int screenMode, HeaderProvider dataSource) {
        this.activity = activity;
        this.items = new ArrayList<>();
        this.visitReasonNotSpecified = activity.getString(StringResources.visit_reason_not_specified);
        this.viewMode = viewMode;
        this.listener = listener;
        setFeatures(features);
        this.progressDialog = new ProgressDialogPlus(activity);
        this.progressDialog.setCancelable(false);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.activity);
        this.patientLabel = prefs.getString("current_patient_label", "");
        this.screenMode = screenMode;
        this.dataSource = dataSource;
    }

    /**
     * Receives the state reported by the sheet's check-in button and passes it unchanged to
     * updateStatus.
     */
    private void checkInStateChanged(final AppointmentItem appointmentItem, int state) {
        updateStatus(state, appointmentItem);
    }

    /**
     * The match ignores case, so "CANCELLED" also counts; a null cancelStatus gives false instead
     * of throwing.
     */
    public final boolean isCancelled(AppointmentItem item) {
        return "Cancelled".equalsIgnoreCase(item.cancelStatus);
    }

    public final boolean isLeaveItem(CalendarItem item) {
        return item.itemType == 0;
    }

    /**
     * Both leaves (0) and reminders (1) count as events; every other itemType is handled as an
     * appointment.
     */
    public final boolean isEventItem(CalendarItem item) {
        return item.itemType == 1 || item.itemType == 0;
    }

    public final boolean isReminderItem(CalendarItem item) {
        return item.itemType == 1;
    }

    /**
     * Builds the vector icon from the activity's resources with no theme.
     */
    public final VectorDrawableCompat loadIcon(int drawable) {
        return VectorDrawableCompat.create(activity.getResources(), drawable,
                null);
    }

    /**
     * Maps a visit status to the button: "CheckedIn" gives state 3, "Engaged" gives 2,
     * "CheckedOut" hides the button, "Error" calls resetFromProgress, and anything else, including
     * "", gives state 1. It does nothing unless screenMode is 100, the sheet is showing and a
     * button exists. For example, showItemMenu with a null visitStatus passes "" and gets state 1.
     */
    public void updateCheckInState(String state) {
        if (screenMode == 100
                && null != bottomSheet && bottomSheet.isShowing()) {
            if (checkInStateButton != null) {
                checkInStateButton.setVisibility(View.VISIBLE);
                switch (state) {
                    case "CheckedIn":
                        checkInStateButton.setCurrentState(3);
                        break;
                    case "Engaged":
                        checkInStateButton.setCurrentState(2);
                        break;
                    case "CheckedOut":
                        checkInStateButton.setVisibility(View.GONE);
                        break;
                    case "Error":
                        checkInStateButton.resetFromProgress();
                        break;
                    default:
                        checkInStateButton.setCurrentState(1);
                        break;
                }
            }
        }
    }

    @Override
    public void onEventIdResolved(long priridexId) {
        //empty
    }

    /**
     * Deleting works only online. The non-cancelable progress dialog stays up until
     * onSyncResult.
     */
    @Override
    public void onDeleteRequested(long priridexId) {
        // The network check comes first, so when offline no dialog is shown and no task starts;
        // only the error message appears.
        if (new NetworkUtils(activity).isOnline()) {
            showProgress(activity.getString(StringResources.deleting_event));
            // 2: delete request
            new EventAsyncTask(activity, toEvent(priridexId),
                    2, this, dataSource.getHeaders()).execute();
        } else {
            listener.showMessage(activity.getString(StringResources.no_internet), true);
        }
    }

    @Override
    public void onEditRequested(long priridexId, EventType.EventCategory category) {
        // Editing also needs the network; the event's id and category name go in a Bundle to
        // CalendarEventActivity.
        if (new NetworkUtils(activity).isOnline()) {
            Bundle data = new Bundle();
            data.putLong("bundle_event_priridex_id", priridexId);
            data.putString("bundle_extra_event_type", EventType.categoryToName(category));
            CalendarEventActivity.startEditEvent(activity, data);
        } else {
            listener.showMessage(activity.getString(StringResources.no_internet), true);
        }
    }

    /**
     * Events open EventOptionsMenu, using the event's timestamp as its id and a category taken
     * from isRecurring. Appointments get a bottom sheet that holds a title, an optional check-in
     * button and a grid of actions.
     */
    public final void showItemMenu(CalendarItem item) {
        if (isEventItem(item)) {
            EventItem event = (EventItem) item;
            EventOptionsMenu eventMenu = new EventOptionsMenu(activity, this,
                    toEventCategory(event), event.timestamp, screenMode);
            eventMenu.showMenu(event.eventTitle);
        } else {
            final AppointmentItem appointment = (AppointmentItem) item;
            boolean cancelled = isCancelled(appointment);
            final int menuColumnCount = 3;

            // A cancelled appointment has exactly three entries, so three columns fit one row.
            // Otherwise there are four columns for five to eight entries: edit, cancel, no-show,
            // call and follow-up always, plus Add Bill and the two EMR entries when enabled.
            int numColumns = cancelled ? menuColumnCount : menuColumnCount + 1;

            // Takes the five characters at indices 11 to 15 of title and formats them as a time of
            // day, so title must be at least 16 characters long.
            String title = DateHelper.formatTimeOfDay(appointment.title.substring(11, 16))
                    + " - " + appointment.doctorName;

            // showing bottom sheet
            bottomSheet = new BottomSheetDialog(activity);
            View sheetView = LayoutInflater.from(activity).inflate(LayoutIds2.layout_bottom_sheet_title, null);
            TextView tvTitle = sheetView.findViewById(ResourceIds.title_tv);

            // The check-in button is wired only for queued appointments that are not cancelled;
            // its click listener leads to checkInStateChanged for this appointment.
            if (!"Cancelled".equalsIgnoreCase(appointment.cancelStatus)
                    && appointment.queueNumber > 0) {
                checkInStateButton = sheetView.findViewById(ResourceIds.btn_check_in_state);
                checkInStateButton.setStateClickListener((state) -> checkInStateChanged(appointment, state));
            }

            tvTitle.setText(title);
            RecyclerView recyclerView = sheetView.findViewById(ResourceIds.menu_recyclerView);
            recyclerView.setLayoutManager(new GridLayoutManager(activity, numColumns));
            List<MenuItem2> items = buildMenuItems(cancelled);
            // Menu entries are matched by their displayed title, and the sheet is dismissed after
            // every choice, whatever the action did.
            MenuAdapter adapter = new MenuAdapter(items, (menuItem) -> {
                handleMenuAction(menuItem.getTitle(), appointment);
                if (bottomSheet != null) {
                    bottomSheet.dismiss();
                }
            }, 1);
            recyclerView.setAdapter(adapter);
            bottomSheet.setContentView(sheetView);
            bottomSheet.show();

            // This must run after show(), because updateCheckInState ignores calls unless
            // bottomSheet.isShowing() is true; calling it earlier would leave the button unset.
            if (!"Cancelled".equalsIgnoreCase(appointment.cancelStatus)
                    && appointment.queueNumber > 0) {
                updateCheckInState(appointment.visitStatus == null ? "" : appointment.visitStatus);
            }
        }
    }

    /**
     * Builds the bottom sheet menu of an appointment, depending on whether it is cancelled
     * and on the enabled features.
     */
    public final List<MenuItem2> buildMenuItems(boolean isCancelled) {
        // The order of entries sets their grid positions. The title strings added here must match
        // the ones handleMenuAction compares against, or a tap does nothing.
        List<MenuItem2> menuItems = new ArrayList<>();
        if (isCancelled) {
            menuItems.add(new MenuItem2(AppDrawables.vc_schedule, activity.getString(StringResources.schedule)));
            menuItems.add(new MenuItem2(AppDrawables.vc_call_color_steel, activity.getString(StringResources.call_patient)));
            menuItems.add(new MenuItem2(AppDrawables.vc_appointment, activity.getString(StringResources.followup)));
        } else {
            menuItems.add(new MenuItem2(AppDrawables.vc_edit, activity.getString(StringResources.edit)));
            menuItems.add(new MenuItem2(AppDrawables.vc_cancel, activity.getString(StringResources.cancel)));
            menuItems.add(new MenuItem2(AppDrawables.vc_no_show, activity.getString(StringResources.no_show)));

            // With Wellness enabled the entry reads call_client instead of call_patient;
            // handleMenuAction sends both to callPatient.
            if (!hasWellness) {
                menuItems.add(new MenuItem2(AppDrawables.vc_call_color_steel, activity.getString(StringResources.call_patient)));
            } else {
                menuItems.add(new MenuItem2(AppDrawables.vc_call_color_steel, activity.getString(StringResources.call_client)));
            }

            // Billing alone is not enough: a read-only adapter never offers Add Bill.
            if (hasBilling && !readOnly) {
                menuItems.add(new MenuItem2(AppDrawables.vc_invoice, activity.getString(StringResources.add_bill)));
            }
            if (hasGenericEmr) {
                menuItems.add(new MenuItem2(AppDrawables.vc_prescription_2, activity.getString(StringResources.prescribe)));
                menuItems.add(new MenuItem2(AppDrawables.vc_camera_color_steel, activity.getString(StringResources.add_file)));
            }
            menuItems.add(new MenuItem2(AppDrawables.vc_appointment, activity.getString(StringResources.followup)));
        }
        return menuItems;
    }

    /**
     * The controller is given this appointment before the title is checked, so the cancel, no-show
     * and schedule dialogs act on the tapped appointment. Titles are compared to localized
     * strings, ignoring case, and a title that matches none of them does nothing.
     */
    public final void handleMenuAction(String actionTitle, AppointmentItem appointment) {
        if (checkInController == null) {
            checkInController = new AppointmentCancelController(activity);
        }
        checkInController.setAppointment(toAppointment(appointment));

        if (actionTitle.equalsIgnoreCase(activity.getString(StringResources.add_file))) {
            addFile(appointment);
        } else if (actionTitle.equalsIgnoreCase(activity.getString(StringResources.add_bill))) {
            addBill(appointment);
        } else if (actionTitle.equalsIgnoreCase(activity.getString(StringResources.call_patient))
                || actionTitle.equalsIgnoreCase(activity.getString(StringResources.call_client))) {
            callPatient(appointment);
        } else if (actionTitle.equalsIgnoreCase(activity.getString(StringResources.cancel))) {
            cancelAppointment();
        } else if (actionTitle.equalsIgnoreCase(activity.getString(StringResources.schedule))) {
            scheduleAppointment(appointment);
        } else if (actionTitle.equalsIgnoreCase(activity.getString(StringResources.no_show))) {
            markNoShow();
        } else if (actionTitle.equalsIgnoreCase(activity.getString(StringResources.prescribe))) {
            prescribe(appointment);
        } else if (actionTitle.equalsIgnoreCase(activity.getString(StringResources.edit))) {
            editAppointment(appointment);
        } else if (actionTitle.equalsIgnoreCase(activity.getString(StringResources.followup))) {
            openFollowup(appointment);
        }
    }

    /**
     * Only an appointment with a null or empty visitStatus can be edited; once any visit status is
     * set, an error naming patientLabel appears. Analytics are recorded in both cases.
     */
    public final void editAppointment(AppointmentItem itm) {
        if (TextUtils.isEmpty(itm.visitStatus)) {
            Bundle bundle = new Bundle();
            bundle.putInt("bundle_appointment_local_id", itm.id);
            // consultType fills the server appointment id here, just as it fills priridex_id in
            // toAppointment, while id is the local id.
            bundle.putInt("bundle_appointment_id", itm.consultType);
            bundle.putBoolean("bundle_patient_is_online_consult", itm.isPaid);
            // Mode 2 opens the add/edit screen for editing; openAppointmentDetail uses mode 3 for
            // the detail view.
            bundle.putInt("appointment_mode", 2);
            bundle.putBoolean("should_show_detail_screen", false);
            bundle.putBoolean("should_show_calendar", true);
            bundle.putString("source_key", itm.billingNote);
            AppointmentAddEditActivity.start(activity, bundle);
        } else {
            listener.showMessage(activity.getString(StringResources.not_editable_message, patientLabel), true);
        }
        AppointmentAnalytics.trackInteraction("Edit");
    }

    public final void addFile(AppointmentItem appointment) {
        listener.onAddFile(appointment);
        AppointmentAnalytics.trackInteraction("Add File");
    }

    /**
     * slotIndex is the patient's server id (it becomes priridex_id in toPatient); a value of 0 is
     * reported as a patient that is not synced, and billing does not open.
     */
    public final void addBill(AppointmentItem itm) {
        if (itm.slotIndex == 0) {
            listener.showMessage(activity.getString(StringResources.patient_not_synced), true);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("bundle_patient_id", itm.slotIndex);
            bundle.putInt("bundle_appointment_id", itm.consultType);
            bundle.putInt("bundle_appointment_local_id", itm.id);
            TreatmentSearchActivity.start(activity, bundle);
        }
        AppointmentAnalytics.trackInteraction("Add Bill");
    }

    /**
     * Copies only the patient fields out of the item, using the same field mapping as the patient
     * part of toAppointment.
     */
    public final Patients.Patient toPatient(AppointmentItem itm) {
        Patients.Patient patient = new Patients.Patient();
        patient.name = itm.doctorName;
        patient.primary_mobile = itm.clinicName;
        patient.secondaryMobile = itm.procedureName;
        patient.id = itm.durationMinutes;
        patient.priridex_id = itm.slotIndex;
        patient.primary_email = itm.patientNote;
        return patient;
    }

    public final void prescribe(AppointmentItem itm) {
        Intent prescriptionSearchIntent = new Intent(activity, PrescriptionSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("patient", toPatient(itm));
        // The prescription list is put in explicitly as null, so the search screen starts with no
        // existing prescriptions.
        bundle.putParcelableArrayList("prescription_list", null);
        prescriptionSearchIntent.putExtras(bundle);
        activity.startActivity(prescriptionSearchIntent);
        AppointmentAnalytics.trackInteraction("Prescribe");
    }

    public final void callPatient(AppointmentItem itm) {
        // When both clinicName and procedureName are empty, the patient profile opens with the
        // "add_contacts" action and the known details. Otherwise the listener's
        // onPatientContactMissing handles the call.
        if (TextUtils.isEmpty(itm.clinicName) && TextUtils.isEmpty(itm.procedureName)) {
            Bundle arguments = new Bundle();
            arguments.putInt("bundle_patient_local_id", itm.durationMinutes);
            arguments.putInt("bundle_patient_id", itm.slotIndex);
            arguments.putString("bundle_patient_name", itm.doctorName);
            arguments.putString("bundle_patient_mobile", itm.clinicName);
            arguments.putString("bundle_patient_email", itm.patientNote);
            Intent intent = new Intent(activity, PatientProfileActivity.class);
            intent.setAction("add_contacts");
            intent.putExtras(arguments);
            activity.startActivity(intent);
        } else {
            listener.onPatientContactMissing(itm);
        }
        AppointmentAnalytics.trackInteraction("Call");
    }

    public final void scheduleAppointment(AppointmentItem itm) {
        // discountAmount becomes prePayment.priridexId in toAppointment; any non-zero value blocks
        // rescheduling and shows a dialog with a single OK button that only dismisses it.
        if (itm.discountAmount != 0) {
            final AlertDialogHelper.Builder mBuilder = new AlertDialogHelper.Builder(activity);
            mBuilder.setTitle(activity.getString(StringResources.prepaid_unable_to_schedule_title));
            mBuilder.setMessage(activity.getString(StringResources.prepaid_unable_to_schedule_message));
            mBuilder.setPositiveButton(activity.getString(StringResources.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
            mBuilder.create().show();
        } else {
            // Depends on checkInController having been created and given this appointment by
            // handleMenuAction, which is the only caller.
            checkInController.showCancelDialog("", false);
        }
    }

    public final void markNoShow() {
        // Like cancelAppointment, this uses the controller that handleMenuAction has just set up.
        checkInController.showNoShowDialog(false);
    }

    public final void cancelAppointment() {
        checkInController.showCancelByReasonDialog(false);
    }

    public void dismissBottomSheet() {
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
        }
    }

    /**
     * A cashless appointment trying to check in (state 1) is blocked: the sheet closes and the
     * controller shows an error, whose text depends on isPaid. Any other request builds a small
     * Appointment with only its two ids and reports the new status with a timestamp. A state
     * outside 1–3 sends nothing.
     */
    public final void updateStatus(int currentState, final AppointmentItem appointment) {
        if (appointment.isCashless && 1 == currentState) {
            dismissBottomSheet();

            if (null == checkInController) {
                checkInController = new AppointmentCancelController(activity);
            }
            checkInController.setAppointment(toAppointment(appointment));
            String error = appointment.isPaid ?
                    activity.getString(StringResources.check_in_not_allowed_online) :
                    activity.getString(StringResources.cashless_check_in_failed_dialog_title);
            checkInController.showCashlessNoShowError(error);
            return;
        }
        final Appointments.Appointment appointmentData = new Appointments.Appointment();
        appointmentData.priridex_id = appointment.consultType;
        appointmentData.id = appointment.id;
        HashMap<String, String> extraInfo = new HashMap<>();
        // 1: check in, 2: check out, 3: engage
        switch (currentState) {
            case 1:
                // The button moves to state 4 before the listener is told; updateCheckInState
                // later sets the button from the status reported back, and "Error" calls
                // resetFromProgress.
                checkInStateButton.setCurrentState(4);
                extraInfo.put("checked_in_at", DateHelper.formatDateTime(new Date()));
                listener.updateAppointmentStatus("CheckedIn", appointmentData, extraInfo);
                CalendarEvents.trackInteraction("Check In");
                break;
            case 2:
                checkInStateButton.setCurrentState(4);
                extraInfo.put("checked_out_at", DateHelper.formatDateTime(new Date()));
                listener.updateAppointmentStatus("CheckedOut", appointmentData, extraInfo);
                CalendarEvents.trackInteraction("Check Out");
                break;
            case 3:
                checkInStateButton.setCurrentState(4);
                extraInfo.put("engaged_at", DateHelper.formatDateTime(new Date()));
                listener.updateAppointmentStatus("Engaged", appointmentData, extraInfo);
                CalendarEvents.trackInteraction("Engage");
                break;
        }
    }

    public final void openFollowup(AppointmentItem item) {
        // durationMinutes and slotIndex are the patient's local and server ids, matching
        // patient.id and patient.priridex_id in toPatient.
        if (selectedDate != null) {
            RayUtils.startAddAppointmentOnDate(item.durationMinutes, item.slotIndex,
                    activity, selectedDate);
        } else {
            RayUtils.startAppointmentDetail(item.durationMinutes, item.slotIndex,
                    activity, false, true);
        }
        AppointmentAnalytics.trackInteraction("Followup");
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public void setSelectedDate(Calendar selectedDate) {
        this.selectedDate = selectedDate;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /**
     * Copies the given items into the existing list instead of keeping the caller's list, so later
     * changes the caller makes do not reach the adapter; a null argument just clears the list.
     * Every row is rebound afterwards.
     */
    public void setItems(List<CalendarItem> items) {
        if (this.items != null) {
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
        }
        notifyDataSetChanged();
    }

    public final void openEventDetail(EventItem item) {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_extra_event_type",
                EventType.categoryToName(toEventCategory(item)));
        // The event's timestamp is used as its server id, the same value showItemMenu gives to
        // EventOptionsMenu.
        bundle.putLong("bundle_event_priridex_id", item.timestamp);
        LeaveEvents.trackInteraction("View", "Detail");
        EventDetailActivity.start(activity, bundle);
    }

    public final void openAppointmentDetail(AppointmentItem item) {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_appointment_local_id", item.id);
        bundle.putInt("bundle_appointment_id", item.consultType);
        bundle.putInt("appointment_mode", 3);
        bundle.putString("source_key", item.billingNote);
        AppointmentAnalytics.trackInteraction("Detail");
        AppointmentAddEditActivity.start(activity, bundle);
    }

    public void dismissProgress() {
        // Checks isShowing so the call is harmless when no delete is in progress.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public final void showProgress(String message) {
        // Reuses the one dialog built in the constructor, updating only its message.
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the view type of the item at the given position:
     * 1 -> Leave
     * 2 -> Reminder
     * 3 -> Appointment
     * 4 -> Cancelled Appointment
     */
    @Override
    public int getItemViewType(int position) {
        // Checks run in order, so an item is cast to AppointmentItem only when its itemType is
        // neither 0 nor 1; types 3 and 4 then differ only by cancel status.
        CalendarItem item = items.get(position);
        if (isLeaveItem(item)) {
            return 1;
        } else if (isReminderItem(item)) {
            return 2;
        } else if (isCancelled((AppointmentItem) item)) {
            return 4;
        } else {
            return 3; // Appointment Item
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // boundItem is set before bind on every rebind, so click handlers on recycled holders
        // always act on the item now shown.
        if (getItemViewType(position) == 1) {
            LeaveViewHolder leaveHolder = (LeaveViewHolder) holder;
            leaveHolder.boundItem = items.get(position);
            leaveHolder.bind((EventItem) leaveHolder.boundItem);
        } else if (getItemViewType(position) == 2) {
            ReminderViewHolder reminderHolder = (ReminderViewHolder) holder;
            reminderHolder.boundItem = items.get(position);
            reminderHolder.bind((EventItem) reminderHolder.boundItem);
        } else {
            AppointmentViewHolder appointmentHolder = (AppointmentViewHolder) holder;
            appointmentHolder.boundItem = items.get(position);
            appointmentHolder.bind((AppointmentItem) appointmentHolder.boundItem);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Leave rows use the item_appointment_online layout; types 3 and 4 share one layout and
        // pass the type to the holder.
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds2.item_appointment_online, parent, false);
            return new LeaveViewHolder(v);
        } else if (viewType == 2) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds2.item_reminder, parent, false);
            return new ReminderViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds2.item_scheduled_appointment, parent, false);
            return new AppointmentViewHolder(v, viewType);
        }
    }

    /**
     * Row for an active or cancelled appointment; the menu button opens the item menu and a tap
     * anywhere else opens the detail screen.
     */
    public class AppointmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView scheduledAtView;
        public TextView scheduledTillView;
        public TextView patientNameView;
        public TextView proceduresView;
        public ImageView doctorColorView;
        public TextViewPlus statusView;
        public TextViewPlus paymentStatusView;
        public ImageView indicatorView;
        public int viewType;

        public CalendarItem boundItem;

        public AppointmentViewHolder(View itemView, int viewType) {
            super(itemView);
            // Views are looked up only for types 3 and 4; for any other type the fields stay null
            // and bind does nothing.
            if (viewType == 3 || viewType == 4) {
                itemView.setOnClickListener(this);
                scheduledAtView = itemView.findViewById(ResourceIds.text_view_scheduled_at);
                scheduledTillView = itemView.findViewById(ResourceIds.text_view_scheduled_till);
                patientNameView = itemView.findViewById(ResourceIds.text_view_patient_name);
                proceduresView = itemView.findViewById(ResourceIds.text_view_procedures);
                doctorColorView = itemView.findViewById(ResourceIds.view_doctor_color);
                statusView = itemView.findViewById(ResourceIds.text_view_appointment_status);
                paymentStatusView = itemView.findViewById(ResourceIds.text_view_payment_status);
                indicatorView = itemView.findViewById(ResourceIds.image_view_item_indicator);
                itemView.findViewById(ResourceIds.image_button_menu).setOnClickListener(this);

                this.viewType = viewType;
            }
        }

        public final void bind(final AppointmentItem appointment) {

            if (viewType == 3 || viewType == 4) {
                String scheduledAt = DateHelper.formatTimeOfDay(appointment.title.substring(11, 16)).toLowerCase();
                scheduledAtView.setText(scheduledAt);
                // The end-time field is always blanked here, so the row shows only the start time.
                scheduledTillView.setText("");
                patientNameView.setText(appointment.doctorName);
                // Hidden first so a recycled row never keeps an old status; bindStatus then shows
                // it only for a non-empty status.
                statusView.setVisibility(View.GONE);
                // With viewMode -1 the secondary line shows endTime and the strip uses note, the
                // fields that toAppointment maps to the doctor's name and calendar color.
                if (viewMode == -1) {
                    setDoctorColor(appointment.endTime, appointment.note);
                } else {
                    proceduresView.setText(RayUtils.describeCounts(activity, appointment.insuranceName, appointment.insuranceNumber,
                            appointment.couponCode, visitReasonNotSpecified));
                    doctorColorView.setVisibility(View.GONE);
                }
                // isPaid, which toAppointment maps to isConsultOnline, takes priority over a
                // "Fabric" source. The explicit GONE stops a recycled row from keeping an earlier
                // icon.
                if (appointment.isPaid) {
                    indicatorView.setImageDrawable(loadIcon(AppDrawables.vc_video_consultation));
                    indicatorView.setVisibility(View.VISIBLE);

                } else if ("Fabric".equalsIgnoreCase(appointment.billingNote)) {
                    indicatorView.setImageDrawable(loadIcon(AppDrawables.vc_instant));
                    indicatorView.setVisibility(View.VISIBLE);
                } else {
                    indicatorView.setVisibility(View.GONE);
                }

                bindStatus(appointment, statusView);

                PaymentStatusStyler.applyPaymentStyle(activity.getApplicationContext(), appointment, paymentStatusView);
            }
        }

        @Override
        public void onClick(View v) {
            // Clicks on the menu button and on the whole row share this listener, so the view id
            // tells them apart.
            if (v.getId() == ResourceIds.image_button_menu) {
                showItemMenu(boundItem);
            } else {
                openAppointmentDetail((AppointmentItem) boundItem);
            }
        }

        /**
         * The strip appears only when colors has at least two comma-separated parts: "a,b" shows
         * it, while "a" or an empty string hides it. The whole string is then given to ColorUtils.
         */
        public final void setDoctorColor(String doctor, String colors) {
            proceduresView.setText(doctor);
            if (TextUtils.isEmpty(colors)) {
                doctorColorView.setVisibility(View.GONE);
            } else {
                String[] values = colors.split(",");
                if (values.length < 2) {
                    doctorColorView.setVisibility(View.GONE);
                } else {
                    doctorColorView.setVisibility(View.VISIBLE);
                    ColorUtils.applyColor(doctorColorView, colors);
                }
            }
        }
    }

    /**
     * Row for a reminder event, bound from the same EventItem fields that leave rows use.
     */
    public class ReminderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView detailsView;
        public TextView timeView;
        public TextView doctorNameView;
        public ImageView doctorColorView;
        public ImageView indicatorView;

        public CalendarItem boundItem;

        public ReminderViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            detailsView = itemView.findViewById(ResourceIds.text_view_reminder_details);
            timeView = itemView.findViewById(ResourceIds.text_view_reminder_time);
            doctorNameView = itemView.findViewById(ResourceIds.text_view_reminder_doctor_name);
            doctorColorView = itemView.findViewById(ResourceIds.view_reminder_doctor_color);
            indicatorView = itemView.findViewById(ResourceIds.image_view_reminder_indicator);
            itemView.findViewById(ResourceIds.image_button_reminder_menu).setOnClickListener(this);
        }

        public final void bind(EventItem item) {
            // title gives the start time and startTime gives the end time. Both substrings are
            // taken even for all-day items, so both strings need at least 16 characters.
            String scheduledAt = DateHelper.formatTimeOfDay(
                    item.title.substring(11, 16));

            String scheduledTill = DateHelper.formatTimeOfDay(
                    item.startTime.substring(11, 16));

            if (item.isAllDay) {
                String allDay = activity.getString(StringResources.all_day_label);
                timeView.setText(allDay);
            } else {
                // Produces "start - end" with both parts lowercased, the same form the leave rows
                // use.
                timeView.setText(scheduledAt.toLowerCase() + " - " + scheduledTill.toLowerCase());
            }

            detailsView.setText(item.eventTitle);
            // Set again by setDoctorColor below with the same value.
            doctorNameView.setText(item.endTime);

            // Recurring items get the reminder icon and the rest get the leave icon, the same
            // split toEventCategory uses for REMINDER and BLOCK.
            if (item.isRecurring) {
                indicatorView.setImageDrawable(loadIcon(AppDrawables.vc_reminder));
            } else {
                indicatorView.setImageDrawable(loadIcon(AppDrawables.vc_leave));
            }
            setDoctorColor(item.endTime, item.note);
        }

        @Override
        public void onClick(View v) {
            // Either menu id opens the menu; any other click, including one on the row itself,
            // opens the event detail.
            if (v.getId() == ResourceIds.image_button_reminder_menu || v.getId() == ResourceIds.imgMenu) {
                showItemMenu(boundItem);
            } else {
                openEventDetail((EventItem) boundItem);
            }
        }

        public final void setDoctorColor(String doctor, String colors) {
            doctorNameView.setText(doctor);
            if (TextUtils.isEmpty(colors)) {
                doctorColorView.setVisibility(View.GONE);
            } else {
                String[] values = colors.split(",");
                if (values.length < 2) {
                    doctorColorView.setVisibility(View.GONE);
                } else {
                    doctorColorView.setVisibility(View.VISIBLE);
                    ColorUtils.applyColor(doctorColorView, colors);
                }
            }
        }
    }

    /**
     * Row for a leave (block) event, which also shows a block-type label in onlineView.
     */
    public class LeaveViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView detailsView;
        public TextView onlineView;
        public TextView timeView;
        public TextView consultantView;
        public ImageView doctorColorView;
        public ImageView indicatorView;

        public CalendarItem boundItem;

        public LeaveViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            detailsView = itemView.findViewById(ResourceIds.tvLeaveDetails);
            onlineView = itemView.findViewById(ResourceIds.tvOnlineAppointment);
            timeView = itemView.findViewById(ResourceIds.tvAppointmentTime);
            consultantView = itemView.findViewById(ResourceIds.tvConsultant);
            doctorColorView = itemView.findViewById(ResourceIds.viewDoctorColor);
            indicatorView = itemView.findViewById(ResourceIds.imgIndicator);
            itemView.findViewById(ResourceIds.imgMenu).setOnClickListener(this);
        }

        public final void bind(EventItem item) {

            String scheduledAt = DateHelper.formatTimeOfDay(
                    item.title.substring(11, 16));

            String scheduledTill = DateHelper.formatTimeOfDay(
                    item.startTime.substring(11, 16));

            if (item.isAllDay) {
                String allDay = activity.getString(StringResources.all_day_label);
                // Unlike the reminder row, the all-day label here is lowercased and the online
                // label is hidden.
                timeView.setText(allDay.toLowerCase());
                onlineView.setVisibility(View.GONE);
            } else {
                timeView.setText(scheduledAt.toLowerCase() + " - " + scheduledTill.toLowerCase());
            }

            detailsView.setText(item.eventTitle);
            consultantView.setText(item.endTime);

            if (item.isRecurring) {
                indicatorView.setImageDrawable(loadIcon(AppDrawables.vc_reminder));
            } else {
                indicatorView.setImageDrawable(loadIcon(AppDrawables.vc_leave));
            }
            setDoctorColor(item.endTime, item.note);
            // Runs after the all-day branch and passes recurrenceRule together with the same
            // onlineView.
            BlockTypeBinder.setBlockTypeText(onlineView, item.recurrenceRule);
        }

        @Override
        public void onClick(View v) {
            // Only imgMenu opens the menu; all other clicks open the event detail.
            if (v.getId() == ResourceIds.imgMenu) {
                showItemMenu(boundItem);
            } else {
                openEventDetail((EventItem) boundItem);
            }
        }

        /**
         * Follows the same rule as the other holders: the strip appears only when colors has at
         * least two comma-separated parts.
         */
        public final void setDoctorColor(String doctor, String colors) {
            consultantView.setText(doctor);
            if (TextUtils.isEmpty(colors)) {
                doctorColorView.setVisibility(View.GONE);
            } else {
                String[] values = colors.split(",");
                if (values.length < 2) {
                    doctorColorView.setVisibility(View.GONE);
                } else {
                    doctorColorView.setVisibility(View.VISIBLE);
                    ColorUtils.applyColor(doctorColorView, colors);
                }
            }
        }
    }

    /**
     * Starts from green positive styling and changes it for known statuses. For example, "NoShow"
     * becomes the no_show string, uppercased, with red border and text. A status not listed is
     * shown as it is, uppercased, in green, and an empty status hides the view.
     */
    public final void bindStatus(AppointmentItem appointment, TextViewPlus textView) {
        String status = appointment.getVisitStatusLabel();
        int textColor = AppColors.colorPositive;
        int background = AppDrawables.bg_border_color_green;
        switch (status) {
            case "CheckedIn":
                status = activity.getString(StringResources.check_in);
                break;

            case "CheckedOut":
                status = activity.getString(StringResources.check_out);
                background = AppDrawables.bg_border_color_steel;
                textColor = AppColors.colorTextSecondary;
                break;

            case "Engaged":
                status = activity.getString(StringResources.engage);
                background = AppDrawables.bg_border_color_blue;
                textColor = AppColors.tealish;
                break;

            case "Cancelled":
                status = activity.getString(StringResources.cancelled);
                background = AppDrawables.bg_border_color_red;
                textColor = AppColors.colorTextNegative;
                break;

            case "NoShow":
                status = activity.getString(StringResources.no_show);
                background = AppDrawables.bg_border_color_red;
                textColor = AppColors.colorTextNegative;
                break;

            default:
                break;
        }

        if (!TextUtils.isEmpty(status)) {
            textView.setText(status.toUpperCase());
            textView.setBackgroundResource(background);
            textView.setTextColor(ContextCompat.getColor(activity, textColor));
            // Passes the current typeface so only bold is added and the font family stays the
            // same.
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSyncResult(boolean success) {
        // Returns early when the activity is gone, so no dialog or message touches a dead
        // activity.
        if (!AndroidUtils.isActivityAlive(activity)) {
            return;
        }
        dismissProgress();
        // Success is reported with the error flag false and failure with it true, so the host can
        // style the two cases differently.
        if (success) {
            listener.showMessage(activity.getString(StringResources.event_delete_success), false);
        } else {
            listener.showMessage(activity.getString(StringResources.failed_to_delete_event), true);
        }
    }

    public void setFeatures(Set<String> features) {
        // The names must match exactly, including case; any feature absent from the set turns its
        // flag off.
        hasBilling = features.contains("Billing");
        hasWellness = features.contains("Wellness");
        hasGenericEmr = features.contains("GenericEMR");
    }

    /**
     * Builds a full Appointment for the controller, writing into its nested doctor, patient,
     * prePayment and paymentSettings objects. Note the mapping: consultType becomes the server id,
     * title and startTime the start and end, endTime the doctor name, doctorName the patient name,
     * and isPaid the online-consult flag.
     */
    public final Appointments.Appointment toAppointment(AppointmentItem appointmentItem) {
        Appointments.Appointment appointment = new Appointments.Appointment();
        appointment.id = appointmentItem.id;
        appointment.priridex_id = appointmentItem.consultType;
        appointment.scheduled_at = appointmentItem.title;
        appointment.scheduled_till = appointmentItem.startTime;
        appointment.status = appointmentItem.cancelStatus;
        appointment.cancelled_reason = appointmentItem.cancelReason;
        appointment.state = appointmentItem.visitStatus;
        appointment.doctor.name = appointmentItem.endTime;
        appointment.doctor.mobile = appointmentItem.referralCode;
        appointment.doctor.email = appointmentItem.referralSource;
        appointment.doctor.colorInCalendar = appointmentItem.note;
        appointment.patient.name = appointmentItem.doctorName;
        appointment.patient.primary_mobile = appointmentItem.clinicName;
        appointment.patient.secondaryMobile = appointmentItem.procedureName;
        appointment.patient.id = appointmentItem.durationMinutes;
        appointment.patient.priridex_id = appointmentItem.slotIndex;
        appointment.patient.primary_email = appointmentItem.patientNote;
        appointment.source = appointmentItem.billingNote;
        appointment.prePaymentId = appointmentItem.prepaidAmount;
        appointment.prePayment.priridexId = appointmentItem.discountAmount;
        appointment.prePayment.amountPaid = appointmentItem.consultFee;
        appointment.prePayment.paymentSettings.cancelledByPatientFee = appointmentItem.amountDue;
        appointment.isCashless = appointmentItem.isCashless;
        appointment.isConsultOnline = appointmentItem.isPaid;
        return appointment;
    }

    /**
     * Only the id is filled in, which is all the delete request in onDeleteRequested needs.
     */
    public final Event toEvent(long priridexId) {
        Event event = new Event();
        event.priridexId = priridexId;
        return event;
    }

    /**
     * Recurring items count as REMINDER and all others as BLOCK; the menu, detail and edit paths
     * all use this one mapping.
     */
    public final EventType.EventCategory toEventCategory(EventItem event) {
        if (event.isRecurring) {
            return EventType.EventCategory.REMINDER;
        } else {
            return EventType.EventCategory.BLOCK;
        }
    }
}
