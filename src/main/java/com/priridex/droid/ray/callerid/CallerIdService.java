/*
 * Foreground service that shows a floating caller card over other apps when a call rings or goes
 * off-hook. start passes the number and call state. onStartCommand skips repeated states, and
 * handleCallState decides whether to look up the caller. lookUpPatient normalises the number,
 * attaches the overlay and asks the presenter to load the patient. The presenter calls back
 * through the CallerIdView methods to fill the card or stop the service. Its callState, search,
 * dataLoaded and patient fields are state read and written here. Removing the card by button,
 * swipe, action or delayed idle task also stops the service.
 */
package com.priridex.droid.ray.callerid;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.priridex.droid.common.network.ImageLoaderType;
import com.priridex.droid.common.network.NetworkImageView;
import com.priridex.droid.ray.appointments.AppointmentAddEditActivity;
import com.priridex.droid.ray.contacts.PatientProfileActivity;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.home.RayHomeActivity;
import com.priridex.droid.ray.utils.RayUtils;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.android.volley.cache.SimpleImageLoader;

import app.common.resource.ImageRequestFactory;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.DateHelper;
import app.util.DeepLinks;
import app.util.DeviceInfo;
import app.util.PhoneUtils;
import app.util.PrefsAccessor;

import message.model.RayNotificationReceiver;

import app.res3.AppDrawables;
import app.res3.LayoutIds2;
import app.res3.ResourceIds;
import app.res3.StringResources;

import app.callerid.CallerIdPresenter;
import app.callerid.CallerIdView;
import app.callerid.PracticeChecker;

import app.analytics.events.AccountSettings;
import app.analytics.events.CallerIdEvents;
import app.analytics.events.PrefsUtils;
import app.analytics.events.SwipeToDismissTouchListener;

import dagger.android.AndroidInjection;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

public class CallerIdService extends Service implements CallerIdView, View.OnClickListener, SwipeToDismissTouchListener.DismissCallback {

    public WindowManager windowManager;
    public View overlayView;
    /**
     * Window y and raw touch point captured on ACTION_DOWN. Moves are measured from them, and
     * ACTION_UP compares against them to tell a drag from a tap.
     */
    public int dragStartY;
    public float touchDownX, touchDownY;
    /**
     * Guards the window manager calls so the view is added at most once and removed only while
     * attached.
     */
    public boolean isOverlayAttached;
    /**
     * Created lazily by getHideRunnable and reset to null when it runs.
     */
    public Runnable hideRunnable;
    public Handler handler;

    @Inject
    public DisplayMetrics displayMetrics;

    @Inject
    public SwipeToDismissTouchListener overlayTouchListener;

    @Inject
    public PracticeChecker practiceChecker;

    @Inject
    public RayNotificationReceiver appointmentLookup;

    @Inject
    public CallerIdPresenter callerIdPresenter;

    @Inject
    public PhoneUtils patientLookup;

    @Inject
    public ImageRequestFactory imageLoaderHolder;

    @Inject
    public AccountSettings prefs;

    @Inject
    public PrefsAccessor phoneNumberResolver;

    public CallerIdService() {
        // A Handler built with no arguments binds to the creating thread's looper; services are
        // constructed on the main thread, so delayed hides run there.
        handler = new Handler();
    }

    /**
     * Failures in the swipe listener are logged and treated as not consumed, so the event still
     * reaches drag handling.
     */
    private boolean onOverlayTouch(final WindowManager.LayoutParams params,
                                   final View view, final MotionEvent event) {
        boolean dismissResult = false;

        try {
            dismissResult = overlayTouchListener.onTouch(view, event);
        } catch (RuntimeException ex) {
            CrashLogger.logThrowable(ex);
        }

        // dragging is only handled when the swipe-to-dismiss listener did not consume the event
        return dismissResult || handleDrag(event, params);
    }

    private void clearHideTask() {
        // Runs after the idle delay. Hiding also stops the service, and nulling the field lets
        // getHideRunnable build a new one next time.
        hideOverlay();
        hideRunnable = null;
    }

    /**
     * From Oreo on, startForegroundService requires the service to call startForeground promptly;
     * onCreate and onStartCommand both do so.
     */
    public static void start(final Context context, final String phoneNumber, final String state) {
        final Intent intent = new Intent(context, CallerIdService.class);
        intent.putExtra("call_state", state);
        intent.putExtra("phone_number", phoneNumber);

        if (DeviceInfo.isAtLeastOreo()) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public boolean shouldLoadAmount(Patients.Patient patient, String lastAppointmentDate) {
        if (patient == null) {
            stopCallerId();
            return false;
        }

        CallerIdEvents.trackViewed();
        TextView contactName = overlayView.findViewById(ResourceIds.text_view_contact_name);

        if (!AndroidUtils.isEmptyString(patient.name)) {
            contactName.setText(patient.name);
        }

        TextView patientInfo = overlayView.findViewById(ResourceIds.text_view_age);
        TextView patientId = overlayView.findViewById(ResourceIds.patient_id);

        // A parse failure is logged and leaves date null, so describePatient works from gender and
        // the age field only.
        Date date = null;
        if (!AndroidUtils.isEmptyString(patient.date_of_birth)) {
            try {
                date = DateHelper.parseIsoDate(patient.date_of_birth, RayUtils.defaultLocale());
            } catch (ParseException e) {
                CrashLogger.logThrowable(e);
            }
        }

        String info = RayUtils.describePatient(this, patient.gender, date, patient.age);
        if (!AndroidUtils.isEmptyString(info)) {
            patientInfo.setVisibility(View.VISIBLE);
            patientInfo.setText(info);
        }

        if (!AndroidUtils.isEmptyString(patient.patient_number)) {
            patientId.setVisibility(View.VISIBLE);
            patientId.setText(getString(StringResources.patient_id, patient.patient_number));
        } else {
            patientId.setVisibility(View.GONE);
        }

        NetworkImageView patientImage =
                overlayView.findViewById(ResourceIds.patient_photo);
        if (patient.has_photo) {
            // The photo is keyed by priridex_id, falling back to the local id when priridex_id is 0.
            final String url = RayUtils.getPatientPhotoUrl(String.valueOf((patient.priridex_id.intValue() == 0)
                    ? patient.id
                    : patient.priridex_id.intValue()));

            // The image is requested through the loader, and the view is then bound to the same
            // URL and loader.
            final SimpleImageLoader imageLoader = imageLoaderHolder.createDefaultLoader(ImageLoaderType.RAY);
            imageLoader.get(url, patientImage);

            patientImage.setImageUrl(url, imageLoader);
        }

        if (!AndroidUtils.isEmptyString(lastAppointmentDate)) {
            showAppointmentDetails(lastAppointmentDate);
        }

        overlayView.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public void showAmountDue(Double amount, boolean isFutureAppointment) {
        final TextView amountDue = overlayView.findViewById(ResourceIds.text_view_amount_due);
        if (isFutureAppointment) {
            amountDue.setVisibility(View.VISIBLE);
            amountDue.setText(getString(StringResources.label_due,
                    getString(StringResources.currency_symbol,
                            RayUtils.formatCurrency(amount, this))));
        } else {
            amountDue.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String msg) {
        final Intent homeIntent = DeepLinks.homeIntent(this);
        final Bundle bundle = new Bundle();
        bundle.putInt("bundle_tab_type", 0);
        homeIntent.putExtras(bundle);
        // NEW_TASK is needed to start an activity from a service context. CLEAR_TASK resets any
        // existing task so the stack holds only these three.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        final Intent tabHomeIntent = new Intent(this, RayHomeActivity.class);
        Intent targetIntent;

        if ("mode_view_profile".equals(msg)) {
            CallerIdEvents.trackInteraction("View Profile");
            tabHomeIntent.setAction("com.priridex.droid.ray.action.VIEW_PATIENTS");
            targetIntent = new Intent(this, PatientProfileActivity.class);
            callerIdPresenter.putPatientDetailExtras(targetIntent);
        } else {
            CallerIdEvents.trackInteraction("Add Appointment");
            tabHomeIntent.setAction("com.priridex.droid.ray.action.VIEW_APPOINTMENTS");
            targetIntent = new Intent(this, AppointmentAddEditActivity.class);
            callerIdPresenter.putAppointmentExtras(targetIntent);
        }

        startActivities(new Intent[]{homeIntent, tabHomeIntent, targetIntent});
        hideOverlay();
    }

    @Override
    public boolean canDismiss(Object token) {
        // Every swipe is allowed to dismiss the card.
        return true;
    }

    @Override
    public void onDismiss(View view, Object token) {
        hideOverlay();
    }

    public void showOverlay() {
        // Metrics are refreshed so the width follows the current rotation. Width is the screen
        // width minus 30dp; for example, 1080 px at density 3 gives 1080 − 90 = 990 px.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int overlayType;
        final int margin = DeviceInfo.dipToPx(this, 30);
        // From Oreo on, app overlays must use TYPE_APPLICATION_OVERLAY; older releases use the
        // system error type.
        overlayType = (DeviceInfo.isAtLeastOreo())
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;

        // Not focusable, so the call screen keeps key input. The card also keeps the screen on and
        // shows over the lock screen.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                displayMetrics.widthPixels - margin, WindowManager.LayoutParams.WRAP_CONTENT,
                overlayType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.CENTER;
        params.x = 0;
        // Restores the last dragged position, 250 px by default; handleDrag saves under the same
        // key.
        params.y = PrefsUtils.getIntWithDefault(this, "YPOSITION_PREF_KEY", 250);

        overlayTouchListener.setView(overlayView);
        overlayTouchListener.setToken(null);
        overlayTouchListener.setCallback(this);
        // The lambda captures this params object, so drags change params.y in place and pass the
        // same object to updateViewLayout.
        overlayView.setOnTouchListener((v, ev) -> onOverlayTouch(params, v, ev));

        Button addAppointment = overlayView.findViewById(ResourceIds.button_add_appointment);
        addAppointment.setOnClickListener(this);

        View viewProfile = overlayView.findViewById(ResourceIds.text_view_view_profile);
        viewProfile.setOnClickListener(this);

        // showOverlay can run again for a new call while the card is still attached. Listeners are
        // set again, but the view is not added twice.
        if (!isOverlayAttached) {
            windowManager.addView(overlayView, params);
            isOverlayAttached = true;
        }

        final ImageButton close = overlayView.findViewById(ResourceIds.button_close);
        close.setImageDrawable(loadIcon(AppDrawables.vc_cross_color_steel));

        addAppointment.setCompoundDrawablesWithIntrinsicBounds(
                loadIcon(AppDrawables.vc_appointment_color_accent), null, null, null);
        close.setOnClickListener(this);
    }

    public final void lookUpPatient(final String phone) {
        // The SIM country drives normalisation. Without a normalised number, or when the raw
        // number is not a mobile number, no card is shown. The overlay is attached before loading
        // so the presenter's callbacks fill a view already in the window.
        final String simCountry =
                patientLookup.getSimCountry((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
        final String validPhone = phoneNumberResolver.getStringValue(phone, simCountry);

        if (TextUtils.isEmpty(validPhone) || !PhoneUtils.isMobilePhone(phone, simCountry)) {
            return;
        }

        showOverlay();

        callerIdPresenter.loadPatient(validPhone);
    }

    public final Runnable getHideRunnable() {
        // A single instance is reused so that removeCallbacks in processCall cancels the very
        // runnable that was posted.
        if (hideRunnable == null) {
            hideRunnable = () -> clearHideTask();
        }

        return hideRunnable;
    }

    public final Drawable loadIcon(final int resId) {
        return VectorDrawableCompat.create(getResources(), resId, null);
    }

    public final void handleCallState(final Intent intent, final String state) {
        // Ringing starts a lookup unless a call is already off-hook. Off-hook starts one unless
        // the previous state was ringing, such as an outgoing call. Answering a ringing call keeps
        // the current card and only moves search to off-hook when data is loaded. Idle schedules a
        // hide after 10 seconds.
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            if (!TelephonyManager.EXTRA_STATE_OFFHOOK.equals(callerIdPresenter.callState)) {
                processCall(intent);
            }
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            if (!TelephonyManager.EXTRA_STATE_RINGING.equals(callerIdPresenter.callState)) {
                processCall(intent);
            } else {
                if (callerIdPresenter.dataLoaded &&
                        TelephonyManager.EXTRA_STATE_RINGING.equals(callerIdPresenter.search)) {
                    callerIdPresenter.search = TelephonyManager.EXTRA_STATE_OFFHOOK;
                }
            }
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            handler.postDelayed(getHideRunnable(), 10000L);
        }
    }

    public final boolean handleDrag(MotionEvent event, final WindowManager.LayoutParams params) {
        // MOVE sets y to the start plus the raw vertical delta. For example, start 250, down at
        // 400 and now at 460 gives 310. UP returns true when the pointer moved, so a release at
        // the exact down point is not consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                return Float.compare(touchDownX, event.getRawX()) != 0 ||
                        Float.compare(touchDownY, event.getRawY()) != 0;

            case MotionEvent.ACTION_DOWN:
                dragStartY = params.y;
                touchDownX = event.getRawX();
                touchDownY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                try {
                    params.y = dragStartY + (int) (event.getRawY() - touchDownY);
                    windowManager.updateViewLayout(overlayView, params);
                    // Saved on every move so the next showOverlay reopens the card at the last
                    // position.
                    prefs.set("YPOSITION_PREF_KEY", params.y);
                } catch (RuntimeException e) {
                    CrashLogger.logThrowable(e);
                }
                return true;
            default:
                return false;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == ResourceIds.button_close) {
            hideOverlay();
        } else if (id == ResourceIds.text_view_view_profile) {
            if (callerIdPresenter.patient != null) {
                callerIdPresenter.checkPracticeAndNotify("mode_view_profile", practiceChecker);
            }
        } else if (id == ResourceIds.button_add_appointment) {
            if (callerIdPresenter.patient != null) {
                callerIdPresenter.checkPracticeAndNotify("mode_create_appointment", practiceChecker);
            }
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public void onCreate() {
        // The service goes foreground right after injection to meet the startForegroundService
        // deadline. The overlay is inflated once with no parent, since the window manager hosts
        // it, and reused across calls.
        AndroidInjection.inject(this);
        super.onCreate();
        startForegroundNotification();

        callerIdPresenter.setView(this);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        overlayView = inflater.inflate(LayoutIds2.layout_caller_id, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the window if still attached so the card does not outlive the service.
        callerIdPresenter.dispose();
        hideOverlay();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no call data, so the service stops.
        if (intent == null) {
            stopCallerId();
            return START_NOT_STICKY;
        }
        startForegroundNotification();
        final String state = intent.getStringExtra("call_state");

        // A repeated state is ignored, compared without regard to case. A repeated idle stops the
        // service immediately instead of waiting for the scheduled hide.
        if (callerIdPresenter.callState != null &&
                callerIdPresenter.callState.equalsIgnoreCase(state)) {
            if (TelephonyManager.EXTRA_STATE_IDLE.equalsIgnoreCase(state)) {
                stopCallerId();
            }

            return START_NOT_STICKY;
        }

        // The state is recorded after handling so handleCallState compares against the previous
        // state.
        handleCallState(intent, state);
        callerIdPresenter.callState = state;
        return START_NOT_STICKY;
    }

    public final void processCall(final Intent intent) {
        // Cancels a hide left pending by an earlier idle so the new card is not removed 10 seconds
        // later.
        handler.removeCallbacks(hideRunnable);
        if (intent != null) {
            String num = intent.getStringExtra("phone_number");
            callerIdPresenter.search = intent.getStringExtra("call_state");
            lookUpPatient(num);
        }
    }

    public void hideOverlay() {
        // Stops the service first. The flag is cleared before removal so a later call does not
        // remove the view twice.
        stopCallerId();
        if (overlayView != null && isOverlayAttached) {
            isOverlayAttached = false;
            windowManager.removeView(overlayView);
        }
    }

    public final void showAppointmentDetails(String date) {
        // Shown only when the presenter builds non-empty text. The heading is chosen by comparing
        // the parsed date with now: later means upcoming, otherwise last. A parse failure is
        // logged and leaves the heading's layout text.
        final String details = callerIdPresenter.getAppointmentMessage(date);
        if (!AndroidUtils.isEmptyString(details)) {
            final TextView lastAppointment =
                    overlayView.findViewById(ResourceIds.text_view_appointment_details);
            lastAppointment.setText(details);
            lastAppointment.setVisibility(View.VISIBLE);

            final TextView lastAppointmentText = overlayView.findViewById(ResourceIds.text_view_last_appointment);
            lastAppointmentText.setVisibility(View.VISIBLE);

            try {
                Date appointmentDate = DateHelper.parseDateTimeWithLocale(date, RayUtils.defaultLocale());
                if (appointmentDate.after(Calendar.getInstance().getTime())) {
                    lastAppointmentText.setText(StringResources.upcoming_appointment);
                } else {
                    lastAppointmentText.setText(StringResources.last_appointment);
                }
            } catch (ParseException e) {
                CrashLogger.logThrowable(e);
            }

            final View divider = overlayView.findViewById(ResourceIds.caller_divider);
            divider.setVisibility(View.VISIBLE);
        }
    }

    public final void startForegroundNotification() {
        // The same id is used each time, so repeated calls update one notification instead of
        // adding new ones.
        startForeground(101, appointmentLookup.createCallInProgressNotification(this));
    }

    public final void stopCallerId() {
        // Removes the notification and stops the service, which leads to onDestroy.
        stopForeground(true);
        stopSelf();
    }
}
