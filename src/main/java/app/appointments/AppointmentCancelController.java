/*
 * Drives the dialogs for cancelling an appointment, marking it as a no-show, or putting a
 * cancelled one back to Scheduled, and writes the chosen change to the local appointments
 * provider. A cancel starts with showCancelByReasonDialog, whose chosen reason feeds
 * showNotifyDialog. A no-show starts with showNoShowDialog, which applies cashless, time and
 * country rules before it either confirms directly or falls through to showNotifyDialog.
 * showNotifyDialog stores the four notification checkboxes in fields and sets statusMessage
 * through computeAppointmentType, and recordStatusChange later reads those checkboxes. Both
 * recordStatusChange and recordNoShow go through saveAppointmentChanges and send analytics only
 * when it returns true.
 */
package app.appointments;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;
import com.priridex.droid.common.ui.CheckedTextViewPlus;
import com.priridex.droid.ray.entity.Appointments;
import com.priridex.droid.ray.utils.RayUtils;

import app.analytics.events.AccountSettings;
import app.analytics.events.AppointmentAnalytics;
import app.analytics.events.PrefsUtils;
import app.consultation.data.SyncScheduler;
import app.data.provider.AppDataProvider;
import app.res3.LayoutIds2;
import app.res3.ResourceIds;
import app.res3.StringResources;
import app.ui.dialog.AlertDialogHelper;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.DateHelper;
import app.util.NetworkUtils;
import app.util.PhoneUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class AppointmentCancelController {
    public Activity activity;
    public SharedPreferences preferences;
    /**
     * Assigned each time showCancelByReasonDialog inflates its layout; onCancelReasonConfirm reads
     * the checked button from it.
     */
    public RadioGroup cancelReasonGroup;

    /**
     * Must be set with setAppointment before any dialog is shown, since every dialog and save path
     * reads its fields.
     */
    public Appointments.Appointment appointment;

    /**
     * Filled by computeAppointmentType: empty for future appointments, otherwise the
     * disabled-notification text followed by the past or walk-in text; showNotifyDialog displays
     * it when the status is not Scheduled.
     */
    public String statusMessage;

    /**
     * The four checkboxes are replaced each time showNotifyDialog inflates its view, and
     * recordStatusChange reads their checked state to build the notification flags.
     */
    public CheckedTextViewPlus patientEmail;
    public CheckedTextViewPlus patientSms;

    public CheckedTextViewPlus doctorSms;
    public CheckedTextViewPlus doctorEmail;

    /**
     * Reads the default shared preferences once; hasFreeSms uses this instance.
     */
    public AppointmentCancelController(Activity activity) {
        this.activity = activity;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    public void setAppointment(Appointments.Appointment appointment) {
        this.appointment = appointment;
    }

    /**
     * Asks who cancelled before the notification step. isView is passed through to analytics,
     * where true picks the detail-screen event over the list event.
     */
    public void showCancelByReasonDialog(boolean isView) {
        View view = LayoutInflater.from(activity).inflate(LayoutIds2.fragment_appointment_cancel_by_reason, null, false);
        this.cancelReasonGroup = view.findViewById(ResourceIds.cancelled_by_radio_group);

        final TextView textViewReason = view.findViewById(ResourceIds.text_view_select_cancel_reason);
        // Selecting any option clears the error set when Confirm was pressed with nothing
        // selected.
        cancelReasonGroup.setOnCheckedChangeListener((radioGroup, i) -> onCancelReasonChecked(textViewReason, radioGroup, i));

        AlertDialogHelper.Builder alertDialogBuilder = new AlertDialogHelper.Builder(activity);
        alertDialogBuilder.setCustomView(view);
        alertDialogBuilder.setTitle(activity.getString(StringResources.cancel_appointment));
        alertDialogBuilder.setPositiveButton(activity.getString(StringResources.confirm), (dialogInterface, i) ->
                onCancelReasonConfirm(isView, textViewReason, dialogInterface, i));
        alertDialogBuilder.setNegativeButton(activity.getString(StringResources.back), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        // The positive button must not close the dialog by itself, so onCancelReasonConfirm can
        // keep it open with an error when no reason is chosen and dismiss it only after handing
        // off.
        alertDialogBuilder.setDismissOnClick(false);
        alertDialogBuilder.create().show();
    }

    /**
     * Tells the user that a cashless appointment cannot be marked as no-show, with the given title
     * and a fixed message.
     */
    public void showCashlessNoShowError(String title) {
        AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(activity);
        builder.setTitle(title);
        builder.setMessageResource(StringResources.cashless_check_in_no_show_failed_dialog_message);
        builder.setPositiveButtonResource(StringResources.ok, (d, w) -> d.dismiss());
        builder.show();
    }

    /**
     * Checks run in order: cashless appointments are refused; an in-person appointment whose start
     * is still ahead is refused; then, only for country IN, appointments more than five days old
     * are refused, those accepted by FabricAppointmentChecker get a policy dialog, and the rest
     * get a confirm dialog. Other countries go to showNotifyDialog with reason NoShow.
     */
    public void showNoShowDialog(boolean isViewShown) {

        if(appointment.isCashless) {
            showCashlessNoShowError(activity.getString(StringResources.cashless_no_show_failed_dialog_title));
            return;
        }

        final Calendar calendar = Calendar.getInstance();
        final Calendar scheduledAt = Calendar.getInstance();

        // If parsing fails the error is logged and scheduledAt keeps the time it was created with,
        // which is no earlier than calendar.
        try {
            Date scheduleDate = DateHelper.parseDateTimeWithLocale(appointment.scheduled_at, RayUtils.defaultLocale());
            scheduledAt.setTimeInMillis(scheduleDate.getTime());
        } catch (ParseException e) {
            CrashLogger.logThrowable(e);
        }

        // Disable no-show option until appointment time is over.
        // Online appointments may be marked as no-show before appointment time is over.

        if(scheduledAt.compareTo(calendar) > 0 && !appointment.isConsultOnline) {
            AlertDialogHelper.Builder alertBuilder = new AlertDialogHelper.Builder(activity);

            alertBuilder.setTitleResource(StringResources.no_show_dialog_title_disabled);
            alertBuilder.setMessageResource(StringResources.no_show_dialog_message_future_appointment);
            alertBuilder.setPositiveButtonResource(StringResources.ok, (dialog, which) -> {
                 dialog.dismiss();
            });
            alertBuilder.show();
            return;
        }

        if(isInIndia()) {
            // Appointments older than 5 days can no longer be marked as no-show.
            final long diff = calendar.getTimeInMillis() - scheduledAt.getTimeInMillis();
            // Example: an appointment six days ago gives a diff of six days in milliseconds, above
            // the limit, so the disabled dialog with a contact-support button appears; at four
            // days the next branches run.
            if(diff > TimeUnit.DAYS.toMillis(5)) {
                AlertDialogHelper.Builder alertBuilder = new AlertDialogHelper.Builder(activity);

                alertBuilder.setTitleResource(StringResources.no_show_dialog_title_disabled);
                // The limit is passed as a format argument so the message shows the same number
                // the check uses.
                alertBuilder.setMessage(activity.getString(StringResources.no_show_dialog_message_past_appointment, String.valueOf(5)));
                alertBuilder.setPositiveButtonResource(StringResources.ok, (dialog, which) -> {
                    dialog.dismiss();
                });

                alertBuilder.setNegativeButtonResource(StringResources.contact_support, (dialog, which) -> {
                    onContactSupportClick(dialog, which);
                });
                alertBuilder.show();

            } else if (new FabricAppointmentChecker().isFabricAppointment(appointment)) {
                AlertDialogHelper.Builder alertBuilder = new AlertDialogHelper.Builder(activity);
                alertBuilder.setTitle(activity.getString(StringResources.no_show_dialog_title, appointment.patient.name));
                View view = LayoutInflater.from(activity).inflate(LayoutIds2.dialog_no_show_fabric_appointment, null, false);

                // Online appointments get only an informational message with an OK button and no
                // confirm path; the policy button is hidden below.
                if (appointment.isConsultOnline) {
                    ((TextView) view.findViewById(ResourceIds.dialog_alert_tv_message)).setText(activity.getString(StringResources.no_show_online_appointment));
                    alertBuilder.setPositiveButtonResource(StringResources.okay, (dialog, which) -> dialog.dismiss());

                } else {
                    alertBuilder.setPositiveButtonResource(StringResources.confirm, (dialog, which) -> {
                        onNoShowConfirmed(isViewShown, dialog, which);
                    });
                    alertBuilder.setNegativeButtonResource(StringResources.back, (dialog, which) -> {
                        dialog.dismiss();
                    });
                }

                alertBuilder.setCustomView(view);

                AlertDialog alertDialog = alertBuilder.create();
                alertDialog.show();

                // The button is looked up after show() on the view given as custom content; its
                // click opens the policy page and dismisses this dialog.
                final Button pnsPolicy = view.findViewById(ResourceIds.button_view_pns_policy);
                if (appointment.isConsultOnline) {
                    pnsPolicy.setVisibility(View.GONE);
                } else {
                    pnsPolicy.setOnClickListener(v -> onPnsPolicyClick(alertDialog, v));
                }


            } else {
                AlertDialogHelper.Builder alertBuilder = new AlertDialogHelper.Builder(activity);
                alertBuilder.setTitle(activity.getString(StringResources.no_show_dialog_title, appointment.patient.name));
                View view = LayoutInflater.from(activity).inflate(LayoutIds2.dialog_no_show_fabric_appointment, null, false);
                ((TextView) view.findViewById(ResourceIds.dialog_alert_tv_message)).setText(StringResources.no_show_dialog_message_ray_appointment);
                alertBuilder.setCustomView(view);
                alertBuilder.setPositiveButtonResource(StringResources.confirm, (dialog, which) -> {
                    onNoShowRayConfirm(isViewShown, dialog, which);
                });

                alertBuilder.setNegativeButtonResource(StringResources.back, (dialog, which) -> {
                    dialog.dismiss();
                });

                AlertDialog alertDialog = alertBuilder.create();
                alertDialog.show();

                final Button pnsPolicy = view.findViewById(ResourceIds.button_view_pns_policy);
                pnsPolicy.setOnClickListener(v -> onPnsPolicyRayClick(alertDialog, v));

            }
        } else {
            // In no-show mode the notify dialog's confirm goes to recordNoShow rather than
            // recordStatusChange.
            showNotifyDialog("NoShow", true, isViewShown);
        }
    }

    /**
     * cancelledById is the reason code from the reason dialog, such as ByPatient or ByDoctor, and
     * is later written as cancelled_reason.
     */
    public void showCancelDialog(String reason, boolean isView) {
        showNotifyDialog(reason, false, isView);
    }

    /**
     * A channel is enabled only when its contact detail exists, and SMS also needs hasFreeSms to
     * be false; which channels end up enabled then depends on the type from
     * computeAppointmentType. Whether the appointment is already Cancelled decides the title and
     * button text, and in onNotifyClick whether the change goes to Scheduled or Cancelled.
     */
    public final void showNotifyDialog(String cancelledById, final boolean isNoShow, boolean isView) {
        final View view = LayoutInflater.from(activity).inflate(LayoutIds2.fragment_appointment_cancel, null, false);

        this.patientSms = view.findViewById(ResourceIds.patient_sms);
        this.patientEmail = view.findViewById(ResourceIds.patient_email);
        this.doctorSms = view.findViewById(ResourceIds.doctor_sms);
        this.doctorEmail = view.findViewById(ResourceIds.doctor_email);
        final TextView notifyMsg = view.findViewById(ResourceIds.notify_msg);

        notifyMsg.setVisibility(View.VISIBLE);
        patientSms.setOnClickListener(this::togglePatientSms);
        doctorSms.setOnClickListener(this::toggleDoctorSms);
        doctorEmail.setOnClickListener(this::toggleDoctorEmail);
        patientEmail.setOnClickListener(this::togglePatientEmail);

        // Both SMS boxes show a snackbar on touch for free accounts.
        patientSms.setOnTouchListener(this::onPatientSmsTouch);
        doctorSms.setOnTouchListener(this::onDoctorSmsTouch);

        final boolean isFreeAccount = hasFreeSms();
        boolean isDoctorEmailEnabled = !TextUtils.isEmpty(appointment.doctor.email);
        boolean isDoctorSmsEnabled = !isFreeAccount && (!TextUtils.isEmpty(appointment.doctor.mobile));

        boolean isPatientEmailEnabled = !TextUtils.isEmpty(appointment.patient.primary_email);
        boolean isPatientSmsEnabled = !isFreeAccount && (!TextUtils.isEmpty(appointment.patient.primary_mobile));

        // Must run before the switch reads statusMessage, since it sets that field as a side
        // effect.
        final RayUtils.AppointmentType appointmentType = computeAppointmentType();

        switch (appointmentType) {
            case PAST:
            case WALKIN:
                // If the appointment status is "Scheduled" allow sending messages.
                final boolean isAppointmentScheduled = (appointment.status.compareToIgnoreCase("Scheduled") == 0);
                if (isAppointmentScheduled) {
                    doctorEmail.setEnabled(isDoctorEmailEnabled);
                    doctorSms.setEnabled(isDoctorSmsEnabled);
                    patientEmail.setEnabled(isPatientEmailEnabled);
                    patientSms.setEnabled(isPatientSmsEnabled);
                } else {
                    doctorEmail.setEnabled(false);
                    doctorSms.setEnabled(false);
                    patientEmail.setEnabled(false);
                    patientSms.setEnabled(false);
                }

                if (!isAppointmentScheduled) {
                    notifyMsg.setText(statusMessage);
                }
                break;

            case FUTURE:
                doctorEmail.setEnabled(isDoctorEmailEnabled);
                doctorSms.setEnabled(isDoctorSmsEnabled);
                patientEmail.setEnabled(isPatientEmailEnabled);
                patientSms.setEnabled(isPatientSmsEnabled);
                notifyMsg.setText("");
                break;

            case FABRIC:
                doctorEmail.setEnabled(isDoctorEmailEnabled);
                doctorSms.setEnabled(isDoctorSmsEnabled);

                // Fabric appointments keep patient mobile / email disabled.
                patientEmail.setEnabled(false);
                patientSms.setEnabled(false);

                // The patient boxes are locked but checked whenever a contact exists, so
                // recordStatusChange writes those patient flags as true. Example: email present
                // and mobile empty gives email checked and SMS unchecked.
                patientEmail.setChecked(isPatientEmailEnabled);
                patientSms.setChecked(isPatientSmsEnabled);
                if(isPatientEmailEnabled || isPatientSmsEnabled) {
                    String patientString = PrefsUtils.getString(activity,  "current_patient_label");
                    String msg = activity.getString(StringResources.fabric_appointment_cancellation_message, patientString);
                    notifyMsg.setText(msg);
                } else {
                    notifyMsg.setText("");
                }
                break;
        }

        // Already Cancelled means the dialog restores the appointment: title schedule_appointment,
        // an OK button, and onNotifyClick writes Scheduled. Otherwise it cancels, with an
        // upper-cased DONE button.
        final boolean isCancelled = (appointment.status.compareToIgnoreCase("Cancelled") == 0);
        String titleText = (isNoShow)?  activity.getString(StringResources.notify_no_show) : activity.getString(isCancelled? StringResources.schedule_appointment : StringResources.notify_cancellation);
        final String okButtonString = isCancelled? activity.getString(StringResources.ok) : activity.getString(StringResources.done).toUpperCase();
        new AlertDialogHelper().createBuilderWithView(activity,
                titleText + "?",
                null,
                okButtonString,
                (dialog, id) -> onNotifyClick(isNoShow, isView, isCancelled, cancelledById, dialog, id),
                activity.getString(StringResources.discard).toUpperCase(),
                null,
                view).show();
    }

    /**
     * Shows a long toast naming the current patient label from preferences; an unset label becomes
     * an empty string in the message.
     */
    public void showNotEditableToast() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        String label = preferences.getString("current_patient_label","");
        Toast.makeText(activity, activity.getString(StringResources.not_editable_message, label), Toast.LENGTH_LONG).show();
    }


    private void toggleDoctorSms(View v) {
        doctorSms.toggle();
    }

    private void toggleDoctorEmail(View v) {
        doctorEmail.toggle();
    }

    private void togglePatientEmail(View v) {
        patientEmail.toggle();
    }

    private void togglePatientSms(View v) {
        patientSms.toggle();
    }


    /**
     * Returns false so the touch is not consumed and the click toggle still runs.
     */
    private boolean onPatientSmsTouch(View view, MotionEvent motionEvent) {
        if(hasFreeSms()) {
            showSmsDisabledSnackbar();
        }
        return false;
    }

    private boolean onDoctorSmsTouch(View view, MotionEvent motionEvent) {
        if(hasFreeSms()) {
            showSmsDisabledSnackbar();
        }
        return false;
    }


    /**
     * No-show confirms go to recordNoShow; otherwise a Cancelled appointment is set to Scheduled
     * and any other is set to Cancelled with the given reason.
     */
    private void onNotifyClick(boolean isNoShow, boolean isView, boolean isCancelled, String cancelledById, DialogInterface dialogInterface, int i) {
        if (isNoShow)
            recordNoShow(isView);
        else
            recordStatusChange(isCancelled? "Scheduled" : "Cancelled", cancelledById, isView);
    }

    private void onCancelReasonChecked(TextView textViewReason, RadioGroup radioGroup, int i) {
        textViewReason.setError(null);
        int selectedId = cancelReasonGroup.getCheckedRadioButtonId();
    }

    /**
     * -1 is the RadioGroup value for no selection; then an error is set on the reason label and
     * the dialog stays open. A checked id matching neither button leaves cancelledBy empty.
     */
    private void onCancelReasonConfirm(boolean isView, TextView textViewReason, DialogInterface dialogInterface, int i) {
        if (cancelReasonGroup.getCheckedRadioButtonId() != -1) {
            String cancelledBy = "";
            int selectedId = cancelReasonGroup.getCheckedRadioButtonId();
            if (selectedId == ResourceIds.cancelled_by_patient_radio_btn) {
                cancelledBy = "ByPatient";
            } else if (selectedId == ResourceIds.cancelled_by_doctor_radio_btn) {
                cancelledBy = "ByDoctor";
            }
            showCancelDialog(cancelledBy, isView);
            dialogInterface.dismiss();
        } else {
            textViewReason.setError(activity.getString(StringResources.please_select_the_reason));
            textViewReason.requestFocus();
        }
    }

    /**
     * Opens support first, then closes the past-appointment dialog.
     */
    private void onContactSupportClick(DialogInterface dialog, int which) {
        AndroidUtils.contactSupport(activity);
        dialog.dismiss();
    }

    private void onNoShowConfirmed(boolean isView, DialogInterface dialog, int which) {
        recordNoShow(isView);
        dialog.dismiss();
    }

    private void onPnsPolicyClick(AlertDialog alertDialog, View view) {
        openPnsPolicy(alertDialog);
    }

    private void onNoShowRayConfirm(boolean isView, DialogInterface dialog, int which) {
        recordNoShow(isView);
        dialog.dismiss();
    }

    private void onPnsPolicyRayClick(AlertDialog alertDialog, View view) {
        openPnsPolicy(alertDialog);
    }

    /**
     * Marks the appointment Cancelled with reason NoShow and all four notification flags true;
     * checkbox state is not read here. Analytics are sent only if the save returned true.
     */
    public final void recordNoShow(boolean isView) {
        ContentValues values = new ContentValues();
        values.put("status", "Cancelled");
        values.put("synced", false);
        values.put("sms_patient", true);
        values.put("email_patient", true);
        values.put("sms_doctor", true);
        values.put("email_doctor", true);
        values.put("cancelled_reason", "NoShow");

        final boolean isSaved = saveAppointmentChanges(values);
        if (isSaved) {
            if (isView) {
                AppointmentAnalytics.trackDetailInteraction("View", "No Show");
            } else {
                AppointmentAnalytics.trackInteraction("No Show");
            }
        }
    }

    /**
     * Opens the policy page through a view intent, then dismisses the dialog that offered it.
     */
    public final void openPnsPolicy(final AlertDialog alertDialog) {
        Uri uri = Uri.parse("https://www.clinic-network.example/company/pns-policy");
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(viewIntent);
        alertDialog.dismiss();
    }

    /**
     * Anchored to the activity's content root so it shows over whatever screen hosts this
     * controller.
     */
    public final void showSmsDisabledSnackbar() {
        Snackbar.make(activity.findViewById(android.R.id.content), StringResources.sms_disabled, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * A prepaid appointment (priridexId != 0) cannot be changed offline: the method shows an error
     * and returns false without writing. Otherwise it writes locally with synced=false and queues
     * a sync. It returns true whatever the update count was.
     */
    public final boolean saveAppointmentChanges(ContentValues values) {
        if (appointment.prePayment.priridexId != 0
                && !NetworkUtils.isOnline(activity)) {

            AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(activity);
            builder.setTitle(activity.getString(StringResources.prepaid_unable_to_cancel_title));
            builder.setMessage(activity.getString(StringResources.prepaid_unable_to_cancel_message));
            builder.setPositiveButton(activity.getString(StringResources.ok),
                    (dialogInterface, i) -> dialogInterface.dismiss());
            AlertDialog dialog = builder.create();
            dialog.show();

            return false;
        }

        // The row is addressed by appending the local appointment id to the appointments URI.
        Uri uri = Uri.withAppendedPath(AppDataProvider.APPOINTMENTS_URI,
                String.valueOf(appointment.id));

        activity.getContentResolver().update(uri, values, null, null);
        SyncScheduler syncScheduler = new SyncScheduler(activity);
        // The sync is queued for the practice currently selected in the app.
        syncScheduler.postAppointments(RayUtils.getCurrentPracticeId(activity));

        return true;
    }


    /**
     * Writes the new status, the reason and the current checkbox states, so showNotifyDialog must
     * have run first to create those checkboxes. Analytics: a saved cancel with a non-empty reason
     * counts as Cancel plus a patient or doctor event; every other saved change counts as
     * Reschedule.
     */
    public final void recordStatusChange(String toStatus, String cancelledById, boolean isView) {
        boolean isConfirmed = !("Scheduled".equals(toStatus));

        boolean smsDoctor = doctorSms.isChecked();
        boolean smsPatient = patientSms.isChecked();

        boolean emailDoctor = doctorEmail.isChecked();
        boolean emailPatient = patientEmail.isChecked();

        ContentValues values = new ContentValues();
        values.put("status", toStatus);
        values.put("synced", false);
        values.put("sms_patient", smsPatient);
        values.put("email_patient", emailPatient);
        values.put("sms_doctor", smsDoctor);
        values.put("email_doctor", emailDoctor);
        values.put("cancelled_reason", cancelledById);

        final boolean isSaved = saveAppointmentChanges(values);
        if (isSaved) {
            if (!TextUtils.isEmpty(cancelledById) && "Cancelled".equalsIgnoreCase(toStatus)) {
                if(isView)
                    AppointmentAnalytics.trackDetailInteraction("View", "Cancel");
                else
                    AppointmentAnalytics.trackInteraction("Cancel");

                if("ByPatient".equalsIgnoreCase(cancelledById))
                    AppointmentAnalytics.trackCancelled("Patient Cancel");
                else if("ByDoctor".equalsIgnoreCase(cancelledById))
                    AppointmentAnalytics.trackCancelled("Doctor Cancel");
            } else {
                if(isView)
                    AppointmentAnalytics.trackDetailInteraction("View", "Reschedule");
                else
                    AppointmentAnalytics.trackInteraction("Reschedule");
            }
        }
    }

    /**
     * Compares the appointment with now using a five-minute lead: more than five minutes ahead
     * gives FUTURE, or FABRIC when source is "Fabric" in any case; otherwise a start already
     * passed gives PAST, and within the lead or at the start gives WALKIN. Seconds are zeroed on
     * both sides so whole minutes decide.
     */
    public final RayUtils.AppointmentType computeAppointmentType() {
        final Calendar currentTime = Calendar.getInstance();
        final Calendar appointmentTime = Calendar.getInstance();
        Date scheduledAtDate = null;

        try {
            scheduledAtDate = DateHelper.parseDateTimeWithLocale(appointment.scheduled_at, PhoneUtils.getLocale());
        } catch (ParseException e) {
            CrashLogger.logThrowable(e);
        }
        // If parsing failed the appointment time stays at about now, which yields PAST or WALKIN,
        // never FUTURE or FABRIC.
        if (scheduledAtDate != null) {
            appointmentTime.setTimeInMillis(scheduledAtDate.getTime());
        }

        final int DEFAULT_BUFFER_TIME = 5; // minutes
        final int MINUTES = appointmentTime.get(Calendar.MINUTE);
        // Calendar is lenient by default, so a negative minute borrows from the hour: 10:02
        // becomes 09:57.
        appointmentTime.set(Calendar.MINUTE, (MINUTES - DEFAULT_BUFFER_TIME)); // Allow the notification to be enabled a few minutes before appointment time.

        appointmentTime.set(Calendar.SECOND, 0);
        currentTime.set(Calendar.SECOND, 0);

        statusMessage = activity.getString(StringResources.notification_disabled);

        // Example: now 09:50 and appointment 10:02 give 09:57 after 09:50, so FUTURE with an empty
        // statusMessage.
        if (appointmentTime.compareTo(currentTime) > 0) {
            final RayUtils.AppointmentType appointmentType = ("Fabric".equalsIgnoreCase(appointment.source))? RayUtils.AppointmentType.FABRIC : RayUtils.AppointmentType.FUTURE;
            statusMessage = "";
            return appointmentType;
        }

        // Restore to the appointment time after buffer time check.
        appointmentTime.set(Calendar.MINUTE, MINUTES);
        final boolean isPastAppointment = appointmentTime.compareTo(currentTime) < 0;
        statusMessage = statusMessage + activity.getString( isPastAppointment ? StringResources.past_appointment : StringResources.walk_in_appointment);
        return isPastAppointment ? RayUtils.AppointmentType.PAST : RayUtils.AppointmentType.WALKIN;
    }

    /**
     * True only for a stored country code of IN in any letter case; a missing code gives false.
     */
    public final boolean isInIndia() {
        AccountSettings accountSettings = new AccountSettings(activity);
        String countryCode = accountSettings.getStringPrefs("current_country_code");

        return "IN".equalsIgnoreCase(countryCode);
    }

    /**
     * True marks a free account: SMS boxes are disabled and touching them shows the snackbar.
     * Defaults to false when unset.
     */
    public final boolean hasFreeSms() {
        return preferences.getBoolean("current_has_free", false);
    }
}
