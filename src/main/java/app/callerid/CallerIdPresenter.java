/*
 * Drives the caller-id screen. loadPatient looks up the caller through PatientLookup on the io
 * scheduler. readSearchResults stores the patient and, if the view agrees, requestAmountDue
 * fetches the balance through AmountDueFetcher, and applyAmountDue shows it. Every async chain is
 * an RxJava Single that subscribes on io, observes on main and is kept in one CompositeDisposable.
 * getAppointmentMessage turns a scheduled time into a localized relative phrase through
 * buildAppointmentMessage and buildRelativeDateMessage, and the shared patient field must be set
 * by readSearchResults before checkPracticeAndNotify or the intent helpers run.
 */
package app.callerid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.format.DateUtils;

import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.utils.RayUtils;

import app.concurrent.SchedulerProvider;
import app.resources.PluralIds;
import app.res3.StringResources;
import app.util.CrashLogger;
import app.util.DateHelper;
import app.util.NetworkUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class CallerIdPresenter {

    /**
     * Null until readSearchResults runs, and null afterwards if the lookup bundle held no
     * "patient" entry.
     */
    public Patients.Patient patient;
    public CallerIdView view;
    public Context context;
    public SchedulerProvider schedulers;
    public AmountDueFetcher amountDueFetcher;
    public String callState;
    public String search;
    public PatientLookup patientLookup;
    /**
     * Set true as soon as an amount request is launched, whether or not a network call actually
     * follows.
     */
    public boolean dataLoaded;
    public CompositeDisposable disposables;

    public CallerIdPresenter(Context context, AmountDueFetcher amountDueFetcher, PatientLookup lookup,
                             SchedulerProvider schedulers, RayUtils prefs) {
        this.search = "";
        this.callState = TelephonyManager.EXTRA_STATE_IDLE;
        // One container for every subscription, so dispose() cancels lookups, balance fetches and
        // practice checks together.
        this.disposables = new CompositeDisposable();
        this.context = context;
        this.amountDueFetcher = amountDueFetcher;
        this.patientLookup = lookup;
        this.schedulers = schedulers;
    }

    public void setView(CallerIdView view) {
        this.view = view;
    }

    /**
     * findPatient runs blocking content-provider queries, so it runs on the io scheduler, and its
     * Bundle is delivered to readSearchResults on the main scheduler.
     */
    public void loadPatient(String search) {
        Disposable subscribe = Single
                .create(new SingleOnSubscribe<Bundle>() {
                    @Override
                    public void subscribe(SingleEmitter<Bundle> subscribe) throws Exception {
                        lookupPatient(search, subscribe);
                    }
                })
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler())
                .subscribeWith(new DisposableSingleObserver<Bundle>() {

                    @Override
                    public void onSuccess(@NonNull Bundle extras) {
                        readSearchResults(extras);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Only the message is rewrapped, so the original exception type and stack
                        // trace are not logged.
                        CrashLogger.logThrowable(new Exception(e.getMessage()));
                    }
                });

        disposables.add(subscribe);
    }

    /**
     * An exception thrown by findPatient escapes subscribe, and Single.create routes it to onError
     * in loadPatient.
     */
    private void lookupPatient(String search, SingleEmitter<Bundle> subscribe) throws Exception {
        final Bundle bundle = patientLookup.findPatient(search);
        subscribe.onSuccess(bundle);
    }

    /**
     * After this call the CompositeDisposable also disposes anything added later, so the presenter
     * cannot start new work.
     */
    public void dispose() {
        disposables.dispose();
    }

    /**
     * The amount is requested only when a view is attached and shouldLoadAmount returns true. The
     * patient and scheduled_at keys are the ones PatientLookup.bindPatient writes.
     */
    public final void readSearchResults(Bundle extras) {
        patient = extras.getParcelable("patient");

        final String scheduledAt = extras.getString("scheduled_at");
        if ((view != null) && (view.shouldLoadAmount(patient, scheduledAt))) {
            requestAmountDue(patient.priridex_id, patient.practice_id);
            dataLoaded = true;
        }
    }

    /**
     * Returns null when scheduledAt cannot be parsed. dateDiff compares only the day of the month,
     * while daysDifference counts whole 24-hour days between the appointment and now, rounded
     * down.
     */
    public String getAppointmentMessage(String scheduledAt) {
        try {
            Date appTime = DateHelper.parseDateTimeWithLocale(scheduledAt, RayUtils.defaultLocale());
            Calendar calAppTime = Calendar.getInstance();
            calAppTime.setTime(appTime);
            Calendar current = Calendar.getInstance();
            boolean after = appTime.after(current.getTime());
            int dayMonth = calAppTime.get(Calendar.DAY_OF_MONTH);
            int currentDayMonth = current.get(Calendar.DAY_OF_MONTH);
            int dateDiff = StrictMath.abs(dayMonth - currentDayMonth);
            long dateDifferenceMillis = appTime.getTime() - current.getTime().getTime();
            // 24 * 3600 * 1000 is 86,400,000 ms, which still fits in an int.
            long daysDifference = StrictMath.abs(dateDifferenceMillis) / (24 * 3600 * 1000);

            // For other days the distance is measured from today's midnight (seconds and millis
            // are not cleared). For example, at 22:00 an appointment tomorrow at 10:00 is 12 h
            // away, giving 0 days, but measured from 00:00 it is 34 h, giving 1 day.
            if (!DateUtils.isToday(appTime.getTime())) {
                current.set(Calendar.HOUR_OF_DAY, 0);
                current.set(Calendar.MINUTE, 0);
                daysDifference = StrictMath.abs(appTime.getTime() - current.getTime().getTime()) / (24 * 3600 * 1000);
            }

            int mins = calAppTime.get(Calendar.MINUTE);
            String time;
            // Pads the minutes to two digits, so 5 becomes "05". The am or pm suffix is then
            // appended to the minutes, not to the hour.
            if (mins < 10) {
                time = "0" + mins;
            } else {
                time = String.valueOf(mins);
            }

            if (calAppTime.get(Calendar.HOUR_OF_DAY) < 12) {
                time = time + context.getString(StringResources.am);
            } else {
                time = time + context.getString(StringResources.pm);
            }

            // 15 becomes 3, while 12 stays 12 and 0 becomes 12.
            int hours = calAppTime.get(Calendar.HOUR_OF_DAY);
            if (hours > 12) {
                hours = hours - 12;
            } else if (hours == 0) {
                hours = 12;
            }

            // The 12-hour clock hour is passed as the parameter named day.
            return buildAppointmentMessage(dateDiff, daysDifference, after, time, hours);

        } catch (ParseException e) {
            CrashLogger.logThrowable(e);
        }

        return null;
    }

    /**
     * Same-day templates need both differences to be zero. Otherwise under 2 days uses the day
     * templates with hour and time, 2 to 6 days uses the day count, and 7 or more is delegated.
     * For example, at 00:30 an appointment yesterday at 23:00 gives dateDiff 1 and daysDifference
     * 0, so it takes the day_before branch.
     */
    public final String buildAppointmentMessage(int dateDiff, long daysDifference, boolean after,
                                                String time, int day) {
        if ((dateDiff == 0) && (daysDifference == 0)) {
            if (after) {
                return String.format(context.getString(StringResources.msg_for_appointment_callerid_same_day_after), day, time);
            }
            return String.format(context.getString(StringResources.msg_for_appointment_callerid_same_day_before), day, time);
        } else if (daysDifference < 2) {
            if (after) {
                return String.format(context.getString(StringResources.msg_for_appointment_callerid_day_after), day, time);
            }
            return String.format(context.getString(StringResources.msg_for_appointment_callerid_day_before), day, time);
        } else if ((daysDifference > 1) && (daysDifference < 7)) {
            if (after) {
                return String.format(context.getString(StringResources.msg_for_appointment_callerid_days_after), daysDifference);
            }
            return String.format(context.getString(StringResources.msg_for_appointment_callerid_days_before), daysDifference);
        } else if (daysDifference >= 7) {
            return buildRelativeDateMessage(after, daysDifference);
        }

        return null;
    }

    /**
     * Future appointments return a message only at exactly 7 days, and any later one returns null.
     * Past ones use weeks up to 34 days, then months (days / 30) up to 389 days, then years
     * (months / 12). For example, 40 days gives 5 weeks and 1 month, so the months plural is used
     * with 1, and 400 days gives 13 months and so 1 year.
     */
    public final String buildRelativeDateMessage(boolean after, long daysDifference) {
        if (after) {
            if (daysDifference == 7) {
                return context.getString(StringResources.msg_for_appointment_callerid_weeks_after);
            }
        } else {
            int nWeeks = (int) daysDifference / 7;
            int nMonths = (int) daysDifference / 30;

            if (nWeeks < 5) {
                return context.getResources().getQuantityString(
                        PluralIds.msg_for_appointment_callerid_weeks_before, nWeeks, nWeeks);
            } else if (nMonths < 13) {
                return context.getResources().getQuantityString(
                        PluralIds.msg_for_appointment_callerid_months_before, nMonths, nMonths);
            } else {
                int nYears = nMonths / 12;
                return context.getResources().getQuantityString(
                        PluralIds.msg_for_appointment_callerid_years_before, nYears, nYears);
            }
        }
        return null;
    }

    /**
     * Returns silently when there is no connection, and failures in the chain are dropped without
     * logging.
     */
    public final void requestAmountDue(final int patientPriridexId, final int practiceId) {
        if (!NetworkUtils.isConnected(context)) {
            return;
        }

        Disposable subscribe = Single
                .create(new SingleOnSubscribe<Double>() {
                    @Override
                    public void subscribe(SingleEmitter<Double> subscribe) throws Exception {
                        fetchAmountDue(patientPriridexId, practiceId, subscribe);
                    }
                })
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler())
                .subscribeWith(new DisposableSingleObserver<Double>() {

                    @Override
                    public void onSuccess(@NonNull Double amountDue) {
                        applyAmountDue(amountDue);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }
                });

        disposables.add(subscribe);
    }

    /**
     * AmountDueFetcher may return null, and RxJava 2 turns onSuccess(null) into a
     * NullPointerException sent to onError, so a null amount never reaches applyAmountDue.
     */
    private void fetchAmountDue(final int patientPriridexId, final int practiceId, SingleEmitter<Double> subscribe) throws Exception {
        final Double amountDue = amountDueFetcher.fetchAmountDue(patientPriridexId, practiceId);
        subscribe.onSuccess(amountDue);
    }

    /**
     * hasAmount is true only for a strictly positive amount, so zero or a credit is still shown,
     * with false.
     */
    public final void applyAmountDue(Double amountDue) {
        if ((view != null) && (amountDue != null)) {
            view.showAmountDue(amountDue, amountDue > 0);
        }
    }

    /**
     * The patient is handed over before subscribing because syncPractice reads its practice_id on
     * the io thread. The message is shown only when the practice row was found and saved.
     */
    public void checkPracticeAndNotify(final String message, final PracticeChecker checker) {
        checker.setPatient(patient);
        Disposable subscribe = Single
                .create(new SingleOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(SingleEmitter<Boolean> subscribe) throws Exception {
                        final Boolean result = checker.syncPractice();

                        subscribe.onSuccess(result);
                    }
                })
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler())
                .subscribeWith(new DisposableSingleObserver<Boolean>() {

                    @Override
                    public void onSuccess(@NonNull Boolean result) {
                        if (result) {
                            view.showMessage(message);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        CrashLogger.logThrowable(new Exception(e.getMessage()));
                    }
                });

        disposables.add(subscribe);
    }

    /**
     * Requires patient to be set. Each field goes under its own bundle_patient_* key.
     */
    public Intent putPatientDetailExtras(Intent intent) {
        intent.putExtra("bundle_patient_local_id", patient.id);
        intent.putExtra("bundle_patient_id", patient.priridex_id);
        intent.putExtra("bundle_patient_name", patient.name);
        intent.putExtra("bundle_patient_email", patient.primary_email);
        intent.putExtra("bundle_patient_mobile", patient.primary_mobile);
        intent.putExtra("bundle_patient_number", patient.patient_number);
        intent.putExtra("bundle_patient_has_photo", patient.has_photo);
        return intent;
    }

    /**
     * Unlike putPatientDetailExtras, this sends the whole parcelable patient along with fixed
     * display flags and appointment_mode 1.
     */
    public Intent putAppointmentExtras(Intent intent) {
        intent.putExtra("should_show_calendar", true);
        intent.putExtra("should_show_detail_screen", false);
        intent.putExtra("patient", patient);
        intent.putExtra("appointment_mode", 1);

        return intent;
    }
}
