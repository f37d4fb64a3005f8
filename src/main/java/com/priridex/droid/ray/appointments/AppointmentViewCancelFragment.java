/*
 * Shows one appointment, read from the local content provider, and lets the user act on it: edit,
 * cancel, mark no-show, reschedule, open the patient or their photo, start an online consultation,
 * and move the check-in state forward. onActivityCreated restarts the loader. onCreateLoader
 * queries the row whose _id is the local id taken from the fragment arguments. onLoadFinished
 * passes the cursor to bindCursor, which fills the shared appointment, patient, doctor,
 * prePayment, category and treatmentPlans objects, and then bindAppointment paints every view from
 * them. Menu actions go through a lazily created AppointmentCancelController. Check-in changes are
 * sent through AppointmentRepository, and after success or failure the row is reloaded from the
 * database.
 */
package com.priridex.droid.ray.appointments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.priridex.droid.common.gallery.PhotoViewerFragment;
import app.common.resource.ImageRequestFactory;
import com.priridex.droid.common.network.ImageLoaderType;
import com.priridex.droid.common.network.ui.CircularImageView;
import com.priridex.droid.common.ui.CheckInStateButton;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.CursorUtils;
import app.util.DateHelper;
import app.util.DeepLinks;
import app.util.NetworkUtils;
import app.util.PhoneUtils;
import app.util.SqlUtils;
import app.ui.dialog.AlertDialogHelper;
import app.ui.pager.MenuAdapter;
import app.ui.pager.MenuItem2;
import com.priridex.droid.R;
import app.appointments.AppointmentCancelController;
import app.analytics.events.AppointmentAnalytics;
import app.analytics.events.CalendarEvents;
import app.analytics.events.ErrorMessages;
import app.analytics.events.ScreenCallbacks;
import com.priridex.droid.ray.contacts.PatientProfileActivity;
import app.data.provider.AppDataProvider;
import com.priridex.droid.ray.entity.AppointmentCategory;
import com.priridex.droid.ray.entity.Appointments;
import com.priridex.droid.ray.entity.Doctor;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.entity.PrePayment;
import app.contact.ui.PatientContactHelper;
import app.calendar.di.PaymentStatusStyler;
import com.priridex.droid.ray.repository.AppointmentRepository;
import com.priridex.droid.ray.utils.RayUtils;
import app.session2.SessionManager;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

/**
 * Fragment used for displaying the Appointment information and performing
 * operations like edit, cancel.
 */
public class AppointmentViewCancelFragment extends Fragment implements View.OnClickListener,
        LoaderManager.LoaderCallbacks<Cursor>, CheckInStateButton.StateClickListener {

    /**
     * Separator passed to the SQL group-concat calls in buildProjection; bindCursor splits the
     * three concatenated plan columns on the escaped form of the characters inside its quotes.
     */
    private static final String DELIMITER = "'`<|~'";
    public TextView patientNameView;
    public TextView patientAgeGenderView;
    public TextView patientNumberView;
    public TextView doctorNameView;
    public TextView dateView;
    public TextView timeView;
    public TextView amountPrepaidView;
    public TextView appointmentStatusView;
    public CircularImageView patientImageView;
    /**
     * Created once in onCreate and refilled in place by bindCursor on every load, so the patient,
     * doctor and prePayment objects it points to are the same instances as the fields below.
     */
    public Appointments.Appointment appointment;
    public Patients.Patient patient;
    public Doctor doctor;
    public PrePayment prePayment;
    public TextView notesView;
    public RelativeLayout notesLayout;
    public ViewGroup onlineConsultantLayout;
    /**
     * Both labels come from default shared preferences in onCreate and are used only as hints in
     * onCreateView; a missing key yields an empty string.
     */
    public String patientLabel;
    public String doctorLabel;

    public AppointmentCategory category;
    public ViewGroup categoryLayout;
    public TextView categoryView;

    public CheckInStateButton checkInStateButton;

    @Inject
    public AppointmentRepository appointmentRepository;
    @Inject
    public SessionManager sessionManager;
    @Inject
    public ImageRequestFactory imageLoaderFactory;

    /**
     * Keyed by treatment plan id so repeated ids from the joined rows merge into one entry whose
     * count is the sum of their quantities.
     */
    public Map<Integer, RayUtils.LabelledCount> treatmentPlans;
    public ViewGroup treatmentPlansLayout;
    public TextView treatmentPlansView;

    public AppCompatImageView itemIndicatorView;
    public TextView paymentStatusView;

    /**
     * Holds the fragment's own argument bundle; handleOptionSelected and onEdit write extra keys
     * into it before handing it to callbacks.onRestore.
     */
    public Bundle arguments = null;
    public ScreenCallbacks callbacks;
    /**
     * Collects the patch requests from updateState; disposed in onDestroy so a request still
     * running does not call back into a destroyed fragment.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Created on first use by handleOptionSelected or showCashlessCheckInFailed and given the
     * current appointment before each action; onEdit relies on it already existing.
     */
    public AppointmentCancelController appointmentActions;
    /**
     * Set by bindDateTime and read by openConsultation, so the consultation click only works after
     * an appointment has been bound.
     */
    public Date scheduledDate;

    /***
     * Loader id for load appointment.
     */
    private static final int LOAD_APPOINTMENT = 9007;

    // Mandatory constructor for instantiating the Fragment
    public AppointmentViewCancelFragment() {
    }

    /**
     * Restarts the loader every time the activity is created, so the view is always rebuilt from a
     * fresh query, then records that the detail screen was shown.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadAppointment(true);
        AppointmentAnalytics.trackDetailViewed("View");
    }

    /**
     * Injection runs before super.onAttach, as dagger-android requires for fragments, so the
     * injected repository, session manager and image factory exist before any later callback. The
     * host activity must implement ScreenCallbacks; otherwise the cast error is logged and a new
     * ClassCastException naming the activity is thrown, stopping the attach.
     */
    @Override
    public void onAttach(Activity activity) {

        AndroidSupportInjection.inject(this);
        super.onAttach(activity);
        try {
            callbacks = (ScreenCallbacks) activity;
        } catch (ClassCastException classCastException) {
            CrashLogger.logThrowable(classCastException);
            throw new ClassCastException(activity
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Routes clicks from the three views this fragment registers: the patient row, the patient
     * photo (registered only when a photo exists) and the online consultation row.
     */
    @Override
    public void onClick(View v) {

        int viewId = v.getId();
        if (viewId == R.id.patient_layout) {
            AppointmentAnalytics.trackDetailInteraction("View", "View Patient");
            // The profile screen gets both the local and the remote patient id plus the mobile
            // number; request code 105 is used both in the bundle and for startActivityForResult.
            Bundle intentArgs = new Bundle();
            intentArgs.putInt("bundle_patient_local_id", patient.id);
            intentArgs.putInt("bundle_patient_id", patient.priridex_id);
            intentArgs.putString("bundle_patient_mobile",
                    patient.primary_mobile);
            intentArgs.putInt("bundle_request_code", 105);
            Intent intent = new Intent(getActivity(),
                    PatientProfileActivity.class);
            intent.putExtras(intentArgs);
            // CLEAR_TOP reuses an existing profile activity already in the task instead of
            // stacking a second one on top of it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction("com.priridex.droid.ray.action.APPOINTMENT_DETAILS");
            // Goes through this fragment's startActivityForResult override, so the slide
            // transition is applied as well.
            startActivityForResult(intent, 105);
        } else if (viewId == R.id.patient_image) {

            AppointmentAnalytics.trackDetailInteraction("View", "View Patient Photo");

            // Start Photo viewer dialog
            Bundle bundle = new Bundle();
            // The photo viewer gets the URL built by PatientContactHelper and the patient name,
            // and is shown as a dialog with an empty tag.
            bundle.putString("photo_url", PatientContactHelper.getPatientPhotoUrl(patient));
            bundle.putString("patient_name", patient.name);

            PhotoViewerFragment newFragment = PhotoViewerFragment.newInstance(bundle);
            newFragment.show(getFragmentManager(), "");
        } else if (viewId == R.id.rlViewOnlineConsultant) {
            //Open consultation page
            openConsultation();
        }
    }

    /**
     * Prepares the empty model objects that bindCursor later fills and reads the appointment's
     * local id from the arguments. getArguments must not be null here; if the id key is absent,
     * Bundle.getInt returns 0 and the query then looks for _id 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Indicate that this fragment would like to influence the set of
        // actions in the ActionBar.

        setHasOptionsMenu(true);
        appointment = new Appointments.Appointment();
        patient = new Patients.Patient();
        doctor = new Doctor();
        prePayment = new PrePayment();
        category = new AppointmentCategory();

        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        patientLabel = mPrefs.getString("current_patient_label", "");
        doctorLabel = mPrefs.getString("current_doctor_label", "");

        arguments = getArguments();
        appointment.id = arguments.getInt("bundle_appointment_local_id");

        treatmentPlans = new HashMap<>();
    }

    /**
     * The selection binds the local id as its single argument and excludes soft-deleted
     * appointments and patients, so a deleted row yields an empty cursor and bindCursor returns
     * false.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return CursorUtils.createLoader(getContext(), AppDataProvider.APPOINTMENT_DETAILS_URI,
                buildProjection(),
                "appointment.soft_deleted = '0' AND patient.soft_deleted = '0' AND appointment._id = ?",
                new String[] {
                        String.valueOf(appointment.id)
                }, null);
    }

    /**
     * Adds the single overflow item and swaps its icon for a vector drawable; tapping it opens the
     * bottom sheet built in showOptionsSheet.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Skips inflation when the fragment is not attached, because getResources needs a host.
        if (isAdded()) {
            inflater.inflate(R.menu.menu_overflow, menu);
            // Initialize the  Drawable.
            VectorDrawableCompat editIcon = VectorDrawableCompat.create(getResources(),
                    R.drawable.vc_ellipsis_color_white, null);

            if (menu != null) {
                menu.findItem(R.id.action_overflow).setIcon(editIcon);
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Finds every view that the bind methods later write to and wires click and state listeners.
     * Nothing is bound with data here; that waits for onLoadFinished.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_appointment_view, container,
                false);
        // Get reference to widgets

        View patientLayoutView = v.findViewById(R.id.patient_layout);
        patientLayoutView.setOnClickListener(this);

        patientNameView = v.findViewById(R.id.patient_name);
        patientNameView.setHint(getString(R.string.select, patientLabel));
        patientAgeGenderView = v.findViewById(R.id.patient_age_gender);
        patientNumberView = v.findViewById(R.id.patient_number);
        appointmentStatusView = v.findViewById(R.id.appointment_status);
        patientImageView = v.findViewById(R.id.patient_image);
        patientImageView.setDefaultImageResId(R.drawable.ic_person_placeholder);

        doctorNameView = v.findViewById(R.id.text_view_doctor_name);
        doctorNameView.setHint(doctorLabel);
        dateView = v.findViewById(R.id.date);
        timeView = v.findViewById(R.id.text_view_time);
        amountPrepaidView = v.findViewById(R.id.text_view_amount_prepaid_via);
        notesView = v.findViewById(R.id.notes);
        notesLayout = v.findViewById(R.id.appointment_notes_layout);
        categoryLayout = v.findViewById(R.id.appointment_category_layout);
        categoryView = v.findViewById(R.id.appointment_category);
        treatmentPlansLayout = v.findViewById(R.id.layout_treatment_plans);
        treatmentPlansView = v.findViewById(R.id.text_view_treatment_plans);
        checkInStateButton = v.findViewById(R.id.btn_check_in_state);
        itemIndicatorView = v.findViewById(R.id.image_view_item_indicator);
        paymentStatusView = v.findViewById(R.id.text_view_payment_status);

        checkInStateButton.setStateClickListener(this);
        onlineConsultantLayout = v.findViewById(R.id.rlViewOnlineConsultant);
        // The same view is stored in onlineConsultantLayout above; this registers its click
        // handler, which leads to openConsultation.
        v.findViewById(R.id.rlViewOnlineConsultant).setOnClickListener(this);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any patch request still running so its success or error callback cannot touch
        // views after destruction.
        disposables.dispose();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the host activity is not held after detach; onEdit must not run once the
        // fragment is detached.
        callbacks = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_overflow) {
            showOptionsSheet();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Options for an appointment that is not cancelled: edit, cancel and no-show, in that order.
     * The titles must match the string resources compared in handleOptionSelected, since clicks
     * are routed by title text.
     */
    public final void addMenuOptions(ArrayList<MenuItem2> list) {
        list.add(new MenuItem2(R.drawable.vc_edit,
                getResources().getString(R.string.edit_appointment)));
        list.add(new MenuItem2(R.drawable.vc_cancel,
                getResources().getString(R.string.cancel_appointment)));
        list.add(new MenuItem2(R.drawable.vc_no_show,
                getResources().getString(R.string.no_show)));
    }

    /**
     * Builds the sheet's items from the current appointment: a cancelled one offers only
     * scheduling again, any other gets the three options from addMenuOptions.
     */
    public List<MenuItem2> buildOptions(){
        ArrayList<MenuItem2> items = new ArrayList<>();

        if(appointment.isAppointmentCancelled()) {
            items.add(new MenuItem2(R.drawable.vc_schedule,
                    getResources().getString(R.string.schedule_appointment)));
        } else {
            addMenuOptions(items);
        }

        return items;
    }

    /**
     * Copies the first cursor row into the shared model objects and returns true, or returns false
     * for a null or empty cursor and leaves the objects unchanged. Each column name read here must
     * match an alias in buildProjection. Integer flag columns count as true only when they equal
     * 1.
     */
    public final boolean bindCursor(Cursor c) {

        if (c != null && c.moveToFirst()) {

            appointment.scheduled_at = c.getString(c
                    .getColumnIndex("scheduled_at"));
            appointment.scheduled_till = c.getString(c
                    .getColumnIndex("scheduled_till"));
            appointment.status = c.getString(c
                    .getColumnIndex("status"));
            appointment.state = c.getString(c
                    .getColumnIndex("state"));
            appointment.notes = c.getString(c.getColumnIndex("notes"));

            category.name = c.getString(c.getColumnIndex("category_name"));
            appointment.priridex_id = c.getInt(c.getColumnIndex("priridex_id"));

            appointment.cancelled_reason = c.getString(c.getColumnIndex("cancelled_reason"));
            patient.id = c.getInt(c.getColumnIndex("patient_id"));
            patient.priridex_id = c.getInt(c.getColumnIndex(
                    "patient_priridex_id"));

            patient.name = c.getString(c.getColumnIndex("patient"));
            patient.primary_mobile = c.getString(c
                    .getColumnIndex("primary_mobile"));
            patient.primary_email = c.getString(c
                    .getColumnIndex("primary_email"));
            int hasPhoto = c.getInt(c
                    .getColumnIndex("has_photo"));
            patient.has_photo = hasPhoto == 1;

            patient.date_of_birth = c.getString(c.getColumnIndex("date_of_birth"));
            patient.gender = c.getString(c.getColumnIndex("gender"));
            patient.patient_number = c.getString(c.getColumnIndex("patient_number"));
            patient.age = c.getString(c.getColumnIndex("age"));

            // The patient, doctor and prePayment objects are linked into the appointment so later
            // checks such as appointment.prePayment.priridexId read the values just loaded.
            appointment.patient = patient;

            doctor.id = c.getInt(c.getColumnIndex("_id"));
            doctor.priridexId = c.getInt(c.getColumnIndex("priridex_id"));
            doctor.name = c.getString(c.getColumnIndex("doctor"));
            doctor.mobile = c.getString(c.getColumnIndex("mobile"));
            doctor.email = c.getString(c.getColumnIndex("email"));
            boolean confirmationSmsEnabled = c.getInt(c.getColumnIndex("confirmation_sms_enabled")) == 1;
            doctor.confirmationSmsEnabled = confirmationSmsEnabled;
            boolean confirmationEmailEnabled = c.getInt(c.getColumnIndex("confirmation_email_enabled")) == 1;
            doctor.confirmationEmailEnabled = confirmationEmailEnabled;
            appointment.doctor = doctor;
            appointment.source = c.getString(c.getColumnIndex("source"));
            appointment.prePaymentId = c.getInt(c.getColumnIndex("pre_payment_id"));
            prePayment.priridexId = c.getInt(c.getColumnIndex("prepayment_priridex_id"));
            prePayment.amountPaid = c.getDouble(c.getColumnIndex("amount_paid"));
            prePayment.paymentSettings.cancelledByPatientFee =
                    c.getDouble(c.getColumnIndex("cancelled_by_patient_fee"));
            prePayment.paymentId = c.getInt(c.getColumnIndex("payment_id"));
            appointment.prePayment = prePayment;
            appointment.isCashless = c.getInt(c.getColumnIndex("is_cashless")) == 1;
            appointment.isConsultOnline = c.getInt(c.getColumnIndex("is_consult_online")) == 1;
            appointment.isSoftwareInitiated = c.getInt(c.getColumnIndex("is_software_initiated")) == 1;
            appointment.consultationFees = c.getInt(c.getColumnIndex("consultation_fees"));

            // These three columns are concatenated lists from the treatment join, one entry per
            // joined row, and their positions line up with one another.
            String planIds = c.getString(c.getColumnIndex("plan_id"));
            String planNames = c.getString(c.getColumnIndex("plan_name"));
            String planQuantity = c.getString(c.getColumnIndex("quantity"));

            // The map is cleared and rebuilt only when plan names exist, so when the names column
            // is empty or null the map keeps whatever an earlier load put in it.
            if (!TextUtils.isEmpty(planNames)) {
                treatmentPlans.clear();
                // A limit of -1 keeps trailing empty fields, so the three arrays keep the same
                // length and index i refers to the same joined row in each.
                String[] plansId = planIds.split("\\`\\<\\|\\~", -1);
                String[] plans = planNames.split("\\`\\<\\|\\~", -1);
                String[] plansQuantity = planQuantity.split("\\`\\<\\|\\~", -1);
                // Duplicate ids are merged: ids 4, 7, 4 with quantities 1, 2, 3 give id 4 a count
                // of 1 + 3 = 4 under the first name seen, and id 7 a count of 2.
                for (int i = 0; i < plansId.length; i++) {
                    int planId = Integer.valueOf(plansId[i]);
                    if (treatmentPlans.containsKey(planId)) {
                        RayUtils.LabelledCount planItem = treatmentPlans.get(planId);
                        planItem.count += Integer.valueOf(plansQuantity[i]);
                    } else {
                        RayUtils.LabelledCount planItem = new RayUtils.LabelledCount(plans[i],
                                Integer.valueOf(plansQuantity[i]));
                        treatmentPlans.put(planId, planItem);
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        //no-op
    }

    /**
     * Binds only when the host activity is still alive and the cursor had a row, so an empty
     * result leaves the current screen untouched.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (AndroidUtils.isActivityAlive(getActivity()) && bindCursor(data)) {
            bindAppointment();
        }
    }

    /***
     * Handles optionMenu option selected.
     * @param title, Menu title.
     */
    public void handleOptionSelected(String title) {

        if (appointmentActions == null) {
            appointmentActions = new AppointmentCancelController(getActivity());
        }

        // The controller is given the freshly bound appointment before every action so it acts on
        // the latest loaded data.
        appointmentActions.setAppointment(appointment);

        if (title.equals(getString(R.string.cancel_appointment))) {
            appointmentActions.showCancelByReasonDialog(true);
        } else if (title.equals(getString(R.string.edit_appointment))) {
            // Both branches call onEdit; the online consultation case first marks the argument
            // bundle so the edit screen is told the appointment is an online consult.
            if (!appointment.isConsultOnline) {
                onEdit();
            } else {
                arguments.putBoolean("bundle_patient_is_online_consult", true);
                onEdit();
            }
        } else if (title.equals(getString(R.string.no_show))) {
            appointmentActions.showNoShowDialog(true);
        } else if (title.equals(getString(R.string.schedule_appointment))) {
           // A non-zero prepayment priridex id means the appointment was prepaid. A prepaid
           // cancelled appointment is not rescheduled, and only an explanation is shown.
           if (appointment.prePayment.priridexId != 0) {
               AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(getContext());
               builder.setTitle(getContext().getString(R.string.prepaid_unable_to_schedule_title));
               builder.setMessage(getContext().getString(R.string.prepaid_unable_to_schedule_message));
               builder.setPositiveButton(getContext().getString(R.string.ok),
                       new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int which) {
                       dialog.dismiss();
                   }
               });
               builder.create().show();
           } else {
               // Not prepaid: the controller's cancel dialog is shown with an empty string
               // argument, which is how scheduling again is started here.
               appointmentActions.showCancelDialog("", true);
           }
        }
    }

    /**
     * Opens the scheduled consult page when the appointment starts after now, otherwise the
     * consult dashboard on tab index 2.
     */
    public final void openConsultation() {

        Date nowTime = null;
        Calendar cal = Calendar.getInstance();
        // The current time is formatted and parsed back through DateHelper with the same US locale
        // used for scheduled_at, so both dates come from the same parser and are compared at
        // whole-second precision.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", PhoneUtils.getUsLocale());
        String curDateTime = sdf.format(cal.getTime());
        Locale locale = PhoneUtils.getUsLocale();
        try {
            nowTime = DateHelper.parseDateTimeWithLocale(curDateTime, locale);
        } catch (ParseException exception) {
            CrashLogger.logThrowable(exception);
        }
        //Show scheduled consult page if scheduled for future
        if (scheduledDate.compareTo(nowTime) > 0) {
            Intent intent = DeepLinks.scheduledConsultIntent(getActivity());
            startActivity(intent);
        } else {
            Bundle args = new Bundle();
            args.putInt("current_tab", 2);
            Intent intent = DeepLinks.consultDashboardIntent(getActivity(), args);
            // Only the dashboard intent is checked for null before starting; the scheduled consult
            // intent is started directly.
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * Marks online consultations with a video icon and appointments whose source equals the
     * literal checked here, ignoring case, with an instant icon; any other appointment hides the
     * indicator.
     */
    public final void updateConsultIcon() {
        if(appointment.isConsultOnline) {
            itemIndicatorView.setImageResource(R.drawable.vc_video_consultation);
            itemIndicatorView.setVisibility(View.VISIBLE);
        } else {
            if("Fabric".equalsIgnoreCase(appointment.source)) {
                itemIndicatorView.setImageResource(R.drawable.vc_instant);
                itemIndicatorView.setVisibility(View.VISIBLE);
            } else {
                itemIndicatorView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Parses scheduled_at and scheduled_till with the US locale, stores the start in
     * scheduledDate, and prints the start date in upper case plus a start to end time range in the
     * device locale. A parse failure is logged and leaves that value null.
     */
    public final void bindDateTime() {

        SimpleDateFormat date = new SimpleDateFormat("dd MMMM yyyy",
                Locale.getDefault());
        // The time pattern ends with a space, so the joined range reads start, space, dash, space,
        // end with an extra space before the dash and after the end.
        SimpleDateFormat time = new SimpleDateFormat("hh:mm aa ",
                Locale.getDefault());
        scheduledDate = null;
        Date scheduledTill = null;
        Locale locale = PhoneUtils.getUsLocale();
        try {
            scheduledDate = DateHelper.parseDateTimeWithLocale(appointment.scheduled_at, locale);
        } catch (ParseException exception) {
            CrashLogger.logThrowable(exception);
        }
        try {
            scheduledTill = DateHelper.parseDateTimeWithLocale(appointment.scheduled_till, locale);
        } catch (ParseException exception) {
            CrashLogger.logThrowable(exception);
        }

        dateView.setText(date.format(scheduledDate.getTime()).toUpperCase());
        timeView.setText((time.format(scheduledDate.getTime()) + " - " + time
                .format(scheduledTill.getTime())));
    }

    /**
     * The appointment's remote id is stored as the content description of the doctor name view.
     */
    public final void bindDoctor() {
        doctorNameView.setText(doctor.name);
        doctorNameView.setContentDescription(
                String.valueOf(appointment.priridex_id));
    }

    /**
     * Fills name, age and gender, number and photo. A blank date of birth is passed on as null
     * rather than parsed. A parse failure is logged and leaves the age and gender text as it was.
     */
    public final void bindPatient() {

        patientNameView.setText(patient.name);
        try {
            Date date_of_birth = null;
            if (patient.date_of_birth != null && !TextUtils.isEmpty(patient.date_of_birth.trim())) {
                date_of_birth = DateHelper.parseIsoDate(patient.date_of_birth.trim(), PhoneUtils.getUsLocale());
            }

            patientAgeGenderView.setText(RayUtils.describePatient(
                    getActivity(), patient.gender, date_of_birth, patient.age));
        } catch (ParseException exception) {
            CrashLogger.logThrowable(exception);
        }
        patientNumberView.setText(patient.patient_number);

        if (patient.has_photo) {
            // The photo URL uses the remote patient id, or the local id when the remote id is 0:
            // remote 0 and local 12 give "12".
            String photoUrl = RayUtils.getPatientPhotoUrl(String.valueOf((patient.priridex_id == 0) ?
                    patient.id : patient.priridex_id));
            patientImageView.setResetImageUrl(photoUrl,
                    imageLoaderFactory.createDefaultLoader(ImageLoaderType.RAY));
            // The photo is clickable only when the patient has one; otherwise the listener is
            // cleared so an earlier bind cannot leave it active.
            patientImageView.setOnClickListener(this);
        } else {
            patientImageView.setOnClickListener(null);
        }
    }

    /**
     * Paints every view from the objects bindCursor filled and must run after it. The cancelled
     * branch greys out text and shows the status label; the other branch restores normal colours,
     * so a rebind after a state change resets whatever the last bind did. It ends by invalidating
     * the options menu.
     */
    public final void bindAppointment() {
        bindPatient();
        bindDoctor();
        bindDateTime();
        updateOnlineConsultVisibility();
        notesView.setText(appointment.notes);
        if (TextUtils.isEmpty(appointment.notes)) {
            notesLayout.setVisibility(View.GONE);
        } else {
            notesLayout.setVisibility(View.VISIBLE);
        }

        categoryView.setText(category.name);
        if (TextUtils.isEmpty(category.name)) {
            categoryLayout.setVisibility(View.GONE);
        } else {
            categoryLayout.setVisibility(View.VISIBLE);
        }

        final Resources resources = getResources();

        // Plans are shown sorted by name, one line each, using the plural resource with the count
        // both as quantity and as format argument.
        if (!treatmentPlans.isEmpty()) {
            List<RayUtils.LabelledCount> plans = new ArrayList<>(treatmentPlans.values());
            Collections.sort(plans, new Comparator<RayUtils.LabelledCount>() {
                @Override
                public int compare(RayUtils.LabelledCount object1, RayUtils.LabelledCount object2) {
                    return object1.name.compareTo(object2.name);
                }
            });

            String plansString = "";
            for (RayUtils.LabelledCount item : plans) {
                plansString += resources.getQuantityString(R.plurals.multiple,
                        item.count, item.name, item.count) + "\n";
            }
            // Removes the newline appended after the last plan; the map is not empty here, so the
            // string has at least one character to remove.
            plansString = plansString.substring(0, plansString.length() - 1);

            treatmentPlansView.setText(plansString);
            treatmentPlansLayout.setVisibility(View.VISIBLE);
        } else {
            treatmentPlansLayout.setVisibility(View.GONE);
        }

        updateConsultIcon();
        PaymentStatusStyler.applyPaymentStyle(getContext(), appointment, paymentStatusView);

        // status must be non-null here. A cancelled appointment shows a no-show label when the
        // cancel reason equals NoShow, ignoring case, and a cancelled label for any other reason.
        if (appointment.status.compareToIgnoreCase("Cancelled") == 0) {
            patientNumberView.setVisibility(View.GONE);

            appointmentStatusView.setVisibility(View.VISIBLE);
            if ("NoShow".equalsIgnoreCase(appointment.cancelled_reason)) {
                appointmentStatusView.setText(getString(R.string.no_show));
            } else {
                appointmentStatusView.setText(getString(R.string.cancelled));
            }
            amountPrepaidView.setVisibility(View.GONE);

            int disabledTextColor = getResources().getColor(R.color.disabled_color);

            patientNameView.setTextColor(disabledTextColor);
            // Age and gender are hidden when both gender and date of birth are empty; in the
            // cancelled branch the row is never made visible again, only recoloured.
            if (TextUtils.isEmpty(patient.gender) && TextUtils.isEmpty(patient.date_of_birth)) {
                patientAgeGenderView.setVisibility(View.GONE);
            } else {
                patientAgeGenderView.setTextColor(disabledTextColor);
            }
            doctorNameView.setTextColor(disabledTextColor);
            dateView.setTextColor(disabledTextColor);
            timeView.setTextColor(disabledTextColor);
            notesView.setTextColor(disabledTextColor);
            categoryView.setTextColor(disabledTextColor);
            treatmentPlansView.setTextColor(disabledTextColor);
        } else {
            patientNumberView.setVisibility(View.VISIBLE);
            appointmentStatusView.setVisibility(View.GONE);

            int enabledTitleTextColor = getResources().getColor(R.color.list_item_title);
            int enabledSubTitleTextColor = getResources().getColor(R.color.list_item_subtitle);

            patientNameView.setTextColor(enabledTitleTextColor);
            if (TextUtils.isEmpty(patient.gender) && TextUtils.isEmpty(patient.date_of_birth)) {
                patientAgeGenderView.setVisibility(View.GONE);
            } else {
                patientAgeGenderView.setVisibility(View.VISIBLE);
                patientAgeGenderView.setTextColor(enabledTitleTextColor);
            }
            doctorNameView.setTextColor(enabledTitleTextColor);
            patientNumberView.setTextColor(enabledSubTitleTextColor);
            dateView.setTextColor(enabledSubTitleTextColor);
            timeView.setTextColor(enabledTitleTextColor);
            notesView.setTextColor(enabledSubTitleTextColor);
            categoryView.setTextColor(enabledSubTitleTextColor);
            treatmentPlansView.setTextColor(enabledSubTitleTextColor);

        }

        // These run after the colour branches so the prepaid text and check-in button follow the
        // status decided above.
        updatePaymentStatus();
        updateCheckInState();
        // Makes the activity rebuild its options menu after the new appointment data is bound.
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Hides the consultation row unless the appointment is online, paid online and not cancelled;
     * this method never sets the row visible.
     */
    public final void updateOnlineConsultVisibility() {
        if (!appointment.isConsultOnline || !appointment.isPaidOnlineAppointment()
                || appointment.isAppointmentCancelled()) {
            onlineConsultantLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Online consults test the payment id from the prepayment row when the appointment was created
     * in software, otherwise the appointment's own pre_payment_id. A non-zero id shows the prepaid
     * text; a zero id shows the origin text only for appointments not created in software. Other
     * appointments show the prepaid text when cashless and the origin text when the source equals
     * the literal below.
     */
    public final void updatePaymentStatus() {
        if (appointment.isConsultOnline) {
            int value = appointment.isSoftwareInitiated ? appointment.prePayment.paymentId :
                    appointment.prePaymentId;
            if (value != 0) {
                amountPrepaidView.setText(getString(R.string.amount_prepaid_via));
                amountPrepaidView.setVisibility(View.VISIBLE);
            } else {
                // No payment id: show where the appointment came from
                if (!appointment.isSoftwareInitiated) {
                    amountPrepaidView.setText(getString(R.string.appointment_from_priridex));
                    amountPrepaidView.setVisibility(View.VISIBLE);
                } else {
                    amountPrepaidView.setVisibility(View.GONE);
                }
            }
        } else {
            if (appointment.isCashless) {
                amountPrepaidView.setText(getString(R.string.amount_prepaid_via));
                amountPrepaidView.setVisibility(View.VISIBLE);
            } else {
                if("Fabric".equalsIgnoreCase(appointment.source)) {
                    amountPrepaidView.setText(getString(R.string.appointment_from_priridex));
                    amountPrepaidView.setVisibility(View.VISIBLE);
                } else {
                    amountPrepaidView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * A new sheet is built on every tap, so its items always reflect the appointment as last
     * bound.
     */
    public final void showOptionsSheet() {
        BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_sheet_title, null);
        ((TextView) view.findViewById(R.id.title_tv)).setText(getString(R.string.ray_options));
        RecyclerView recyclerView = view.findViewById(R.id.menu_recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView.Adapter adapter = new MenuAdapter(buildOptions(), item -> handleOptionClick(dialog, item), 0);
        recyclerView.setAdapter(adapter);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * The title is handled only while attached, because handleOptionSelected needs resources and
     * the activity; the sheet is dismissed in either case.
     */
    private void handleOptionClick(BottomSheetDialog dialog, MenuItem2 item2) {
        if (isAdded()) {
            handleOptionSelected(item2.getTitle());
        }
        dialog.dismiss();
    }

    /**
     * Shown instead of checking in a cashless appointment; the controller is created if needed and
     * given the current appointment first.
     */
    public final void showCashlessCheckInFailed() {
        if (appointmentActions == null) {
            appointmentActions = new AppointmentCancelController(getActivity());
        }

        appointmentActions.setAppointment(appointment);
        appointmentActions.showCashlessNoShowError(getString(R.string.cashless_check_in_failed_dialog_title));
    }


    /**
     * Returns early when not attached, because the builder and getString both need a host context.
     */
    public final void showErrorDialog(String message) {
        if (!isAdded()) {
            return;
        }

        AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(getContext());
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    /**
     * restartLoader drops any previous result and queries again, whereas initLoader would reuse an
     * existing loader's data; every call here passes true.
     */
    public final void loadAppointment(boolean restart) {

        if (restart) {
            LoaderManager.getInstance(this).restartLoader(LOAD_APPOINTMENT, null, this);
        } else {
            LoaderManager.getInstance(this).initLoader(LOAD_APPOINTMENT, null, this);
        }
    }

    /**
     * Every activity started for a result from this fragment gets the slide-in-right transition;
     * getActivity must be non-null.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_left);
    }

    /**
     * Only an appointment with no check-in state can be edited; any state value shows the
     * controller's toast instead. Editing sets mode 2 in the argument bundle and hands it to the
     * host through onRestore. appointmentActions must already exist, which handleOptionSelected
     * ensures.
     */
    public final void onEdit() {
        if (!TextUtils.isEmpty(appointment.state)) {
            appointmentActions.showNotEditableToast();
        } else {
            arguments.putInt("appointment_mode", 2);
            callbacks.onRestore(arguments);
        }
        AppointmentAnalytics.trackDetailInteraction("View", "Edit");
    }

    /**
     * Column list for the detail query. Each alias is the name bindCursor reads, so renaming one
     * here needs the matching change there. The three concatenated columns carry the plan ids,
     * names and quantities in matching order.
     */
    public final String[] buildProjection() {
        String[] projections = new String[]{
                "appointment._id AS _id",
                "appointment.priridex_id",
                "appointment.patient_id",
                "appointment.patient_priridex_id",
                "appointment.state",
                "appointment.notes",
                "appointment.scheduled_at",
                "appointment.scheduled_till",
                "appointment.status",
                "appointment.cancelled_reason",
                "appointmentcategory.name AS category_name",
                "doctor.name AS doctor",
                "doctor.mobile",
                "doctor.email",
                "doctor.confirmation_sms_enabled",
                "doctor.confirmation_email_enabled",
                "patient.name AS patient",
                "patient.has_photo",
                "patient.primary_mobile",
                "patient.primary_email",
                "patient.date_of_birth",
                "patient.age",
                "patient.gender",
                "patient.patient_number",
                SqlUtils.groupConcatWithSeparator("treatmentcategory.priridex_id", DELIMITER) + " AS plan_id",
                SqlUtils.groupConcatWithSeparator("treatmentcategory.name", DELIMITER) + " AS plan_name",
                SqlUtils.groupConcatWithSeparator("quantity", DELIMITER) + " AS quantity",
                "appointment.source",
                "appointment.pre_payment_id",
                "prepayment.priridex_id AS prepayment_priridex_id",
                "prepayment.amount_paid",
                "prepayment.payment_id",
                "prepayment.cancelled_by_patient_fee",
                "appointment.is_cashless",
                "appointment.is_consult_online",
                "appointment.consultation_fees",
                "appointment.is_software_initiated"
        };

        return projections;
    }

    /**
     * Maps the stored state to the button state: empty gives 1, CheckedIn gives 3 and Engaged
     * gives 2, while CheckedOut hides the button. Any other value leaves the button state
     * unchanged.
     */
    public final void updateCheckInState() {

        // The check-in control is hidden for cancelled appointments and for appointments whose
        // priridex_id is 0.
        if (appointment.isAppointmentCancelled() || appointment.priridex_id == 0) {
            checkInStateButton.setVisibility(View.GONE);
        } else {
            checkInStateButton.setVisibility(View.VISIBLE);
            if (AndroidUtils.isEmptyString(appointment.state)) {
                checkInStateButton.setCurrentState(1);
            } else {

                switch (appointment.state) {
                    case "CheckedIn":
                        checkInStateButton.setCurrentState(3);
                        break;
                    case "Engaged":
                        checkInStateButton.setCurrentState(2);
                        break;
                    case "CheckedOut":
                        checkInStateButton.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * The button state is the next step to record: 1 checks in, 3 marks engaged and 2 checks out,
     * each stamped with the current time, so together with updateCheckInState the flow is empty,
     * CheckedIn, Engaged, CheckedOut. For a cashless appointment, state 1 shows the failure dialog
     * and nothing is sent.
     */
    @Override
    public void onStateClick(int state) {

        if(appointment.isCashless && 1 ==
                state) {
            showCashlessCheckInFailed();
            return;
        }

        HashMap<String, String> params = new HashMap<>();

        switch (state) {
            case 1:
                params.put("checked_in_at", DateHelper.formatDateTime(new Date()));
                updateState("CheckedIn", params);
                CalendarEvents.trackInteraction("Check In");
                break;
            case 3:
                params.put("engaged_at", DateHelper.formatDateTime(new Date()));
                updateState("Engaged", params);
                CalendarEvents.trackInteraction("Engage");
                break;
            case 2:
                params.put("checked_out_at", DateHelper.formatDateTime(new Date()));
                updateState("CheckedOut", params);
                CalendarEvents.trackInteraction("Check Out");
                break;
            default:
                break;
        }
    }

    /**
     * Sends the new state with its timestamp to the server. Without a network connection only a
     * snackbar is shown and nothing changes. The button is set to state 4 before the request; the
     * reload after success or error sets it again from the database.
     */
    public final void updateState(String state, final HashMap<String, String> params) {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            Snackbar.make(getActivity().findViewById(R.id.content), getString(R.string.no_internet),
                    Snackbar.LENGTH_SHORT).show();
            return;
        }

        params.put("state", state);
        checkInStateButton.setCurrentState(4);
        // The current practice id from RayUtils is the first argument of the patch call.
        String pid = RayUtils.getCurrentPracticeId(getContext());

        // The patch call needs both the local id and the priridex id. The disposable is kept so
        // onDestroy can cancel a request that is still running.
        Disposable disposable = appointmentRepository.patchAppointmentState(pid, appointment.id,
                appointment.priridex_id, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // On success the appointment is queried again, so the button and views show
                    // the state now stored.
                    reloadAppointment();
                }, throwable -> {
                    handleError(throwable);
                });

        disposables.add(disposable);
    }

    /**
     * Declares Exception so it can be called from the subscribe callback.
     */
    private void reloadAppointment() throws Exception {
        loadAppointment(true);
    }

    /**
     * Logs the failure, shows the mapped message or a generic one when the mapping is empty, then
     * reloads so the button leaves state 4 and shows the state still stored in the database.
     */
    private void handleError(Throwable throwable) throws Exception {
        CrashLogger.logThrowable(new Exception(throwable));
        String message = ErrorMessages.getErrorMessage(throwable);
        if (message.isEmpty()) {
            message = getString(R.string.something_went_wrong_error);
        }
        showErrorDialog(message);

        //load the appointment from db
        loadAppointment(true);
    }
}
