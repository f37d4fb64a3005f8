/*
 * Lists pending instant appointments from a local content provider and lets the user act on each
 * one. onCreate wires the views and adapter, then fetchAppointments starts a cursor loader. Its
 * query picks rows with no notification status, CONFIRMED appointment status, SILVER instant
 * status and an expiry after the current minute, sorted by scheduled time. onLoadFinished either
 * shows the empty view and cancels two notifications, or hands the cursor to the adapter. Adapter
 * callbacks broadcast a dismiss update, send a reject request with this activity as listener, or
 * open the appointment editor, and a right swipe counts as a click on the row.
 */
package com.priridex.droid.ray.instant;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.core.view.ViewCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.ray.appointments.AppointmentAddEditActivity;
import com.priridex.droid.ray.entity.InstantAppointments;
import com.priridex.droid.ray.entity.InstantNotification;
import com.priridex.droid.ray.receiver.InstantNotificationBroadcastReceiver;

import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.util.CursorUtils;
import app.util.NetworkUtils;
import app.res3.LayoutIds2;
import app.res3.ResourceIds;
import app.res3.StringResources;
import instant.list.InstantAppointmentAdapter;
import instant.sync.InstantAppointmentUpdater;
import app.data.provider.AppDataProvider;
import app.consultation.data.SyncScheduler;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class InstantAppointmentsActivity extends BaseAppCompatActivity implements InstantAppointmentAdapter.ActionListener,
        LoaderManager.LoaderCallbacks<Cursor>,
        ResponseListener<InstantNotification> {

    /**
     * Created in onCreate. onCancelConfirmed sends reject requests through it, and their results
     * come back to onResponse.
     */
    public InstantAppointmentUpdater presenter;

    public View noAppointmentsView;
    public RecyclerView recyclerView;
    public View progressBar;
    public InstantAppointmentAdapter adapter;
    /**
     * Used only by onLoadFinished, to cancel notifications when no appointments remain.
     */
    public NotificationManager notificationManager;

    public InstantAppointmentAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        setContentView(LayoutIds2.activity_instant);

        getIntent().getExtras();
        ActivityExtensionsKt.getToolbarHelper(this).setTitle(getString(
                StringResources.instant_upcoming_appointments));

        noAppointmentsView = findViewById(ResourceIds.instant_no_appointments_view);
        recyclerView = findViewById(
                ResourceIds.instant_appointments_recycler_view);
        progressBar = findViewById(ResourceIds.instant_appointments_progress_bar);

        // The adapter starts with no cursor; rows appear only when onLoadFinished swaps one in.
        adapter = new InstantAppointmentAdapter(this, null, this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(getAdapter());

        presenter = new InstantAppointmentUpdater(this);

        // Must run after the three views are found, because setLoading changes the visibility of
        // all of them.
        fetchAppointments();

        // Needs recyclerView to be set already, since the touch helper attaches to it.
        setupSwipeToDismiss();
    }

    public void fetchAppointments() {
        setLoading(true);
        CursorUtils.startLoader(this, 9000, false, this);
    }

    /**
     * true shows only the progress bar and false shows only the list. Either way the empty view is
     * hidden, so only onLoadFinished can reveal it.
     */
    public final void setLoading(boolean clear) {
        if (clear) {
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            noAppointmentsView.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            noAppointmentsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAppointmentSelected(String id, String status) {
        Intent intent = new Intent();
        intent.setAction("com.priridex.droid.ray.action.INSTANT_APPOINTMENT_UPDATE");
        intent.setClass(this, InstantNotificationBroadcastReceiver.class);
        intent.putExtra("Status", "Success");
        intent.putExtra("appointment_id", id);
        intent.putExtra("notification_status", "dismiss");
        intent.putExtra("appointment_status", status);
        sendBroadcast(intent);
    }


    public final void setupSwipeToDismiss() {
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback =
                new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT) {

            // The item view that is currently raised. It lets onChildDraw raise a view just once
            // per gesture and lets clearView restore only that view.
            private View raisedView;
            // Elevation read just before raising, put back by clearView.
            private float restingElevation;

            @Override
            public boolean onMove(RecyclerView recyclerView,
                             RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
                // Moves are never accepted; with drag disabled this only keeps rows in place.
                return false;
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView,
                                    RecyclerView.ViewHolder viewHolder, float dX, float dY,
                                    int actionState, boolean isCurrentlyActive) {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState,
                        isCurrentlyActive);
                // The value read from the item view is raised by 0.3 once per gesture, and only on
                // SDK 21 and later while the gesture is active.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isCurrentlyActive
                        && raisedView != viewHolder.itemView) {
                    // For example, a resting elevation of 4.0 is drawn as 4.3 during the gesture,
                    // and clearView restores 4.0.
                    float originalElevation =
                            ViewCompat.getElevation(viewHolder.itemView);
                    restingElevation = originalElevation;
                    raisedView = viewHolder.itemView;
                    float newElevation = originalElevation + 0.3f;
                    ViewCompat.setElevation(viewHolder.itemView, newElevation);
                }
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Resetting raisedView lets the next gesture on the same recycled view raise it
                // again; without it the check in onChildDraw would skip that view.
                if (raisedView == viewHolder.itemView) {
                    ViewCompat.setElevation(raisedView, restingElevation);
                    raisedView = null;
                }
                super.clearView(recyclerView, viewHolder);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                if (direction == ItemTouchHelper.RIGHT) {
                    // The swiped row is handled like a click at its adapter position, so the
                    // adapter decides what the swipe does.
                    adapter.onItemClicked(viewHolder.getAdapterPosition());
                }
            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onCancelConfirmed(int priridexId) {
        // Needs a network. Offline, it shows a message and sends no request. priridexId is sent as
        // notification_id with action reject, and this activity is the response listener.
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The list is hidden behind the progress bar until onResponse or a new load ends the
            // loading state.
            setLoading(true);
            ArrayMap<String, String> parameters = new ArrayMap<>();
            parameters.put("action", "reject");
            parameters.put("notification_id", String.valueOf(priridexId));
            presenter.updateNotification(parameters, this);
        } else {
            ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(
                    StringResources.no_internet));
        }
    }

    @Override
    public void onEditAppointment(String instantNotificationId, String key, int appointmentId
            , int notificationId) {
        // Does nothing unless appointmentId is positive. The editor opens only if a non-deleted
        // local appointment with that priridex_id has status Scheduled, compared case-insensitively.
        if (appointmentId > 0) {
            // Builds "appointment.priridex_id =  ?  AND appointment.soft_deleted = 0 AND
            // appointment.status =  ?  COLLATE NOCASE". The two ? are bound in order to the id and
            // "Scheduled".
            String selection = new StringBuilder()
                    .append("appointment").append(".")
                    .append("priridex_id").append(" = ")
                    .append(" ? ").append(" AND ")
                    .append("appointment").append(".")
                    .append("soft_deleted")
                    .append(" = ").append("0").append(" AND ")
                    .append("appointment").append(".")
                    .append("status").append(" = ")
                    .append(" ? ").append(" COLLATE NOCASE ").toString();
            String[] selectionArgs = new String[]{String.valueOf(appointmentId),
            "Scheduled"};
            // Only priridex_id is fetched because the cursor is used just to test whether a
            // matching row exists.
            Cursor cursor = getContentResolver().query(AppDataProvider.APPOINTMENTS_URI,
                    new String[]{"priridex_id"}, selection
                    , selectionArgs, null);
            // No matching Scheduled row: the editor is not opened, and at most a calendar sync is
            // requested so the appointment can arrive locally.
            if (CursorUtils.isEmptyCursor(cursor)) {
                SyncScheduler syncScheduler = new SyncScheduler(this);
                // Nothing is requested while a sync is already running or when notificationId is
                // not positive.
                if (!syncScheduler.isSyncServiceRunning(this) && notificationId > 0) {
                    syncScheduler.requestCalendarSync(String.valueOf(notificationId));
                }
            } else {
                Bundle bundle = new Bundle();
                // The editor gets the appointment id, mode 2, no detail screen, a flag marking the
                // instant edit action, and the instant notification id and status key.
                bundle.putInt("bundle_appointment_id", appointmentId);
                bundle.putInt("appointment_mode", 2);
                bundle.putBoolean("should_show_detail_screen", false);
                bundle.putBoolean("is_from_instant_appointment_edit_cta", true);
                bundle.putString("bundle_instant_appointment_id"
                        , instantNotificationId);
                bundle.putString("bundle_instant_appointment_status", key);
                AppointmentAddEditActivity.start(this, bundle);
            }
            // Closed after both branches, so the cursor is released whether or not the editor
            // opened.
            CursorUtils.closeCursor(cursor);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {

        // Seconds are zeroed, so at 14:37:52 the bound time is 14:37:00, and a row expiring
        // exactly at 14:37:00 is already left out.
        Calendar currentTime = Calendar.getInstance();
        currentTime.set(Calendar.SECOND, 0);
        long timeInMillis = currentTime.getTimeInMillis();

        // The fixed-width, largest-unit-first pattern keeps text order the same as time order;
        // Locale.US keeps the digits ASCII.
        SimpleDateFormat expiry_time =
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

        Date date = new Date(timeInMillis);
        String formattedDate = expiry_time.format(date);
        // Bound in order to appointment_status, instant_status and expiry_time in the selection
        // below.
        String[] selectionArgs = new String[]{"CONFIRMED",
            "SILVER", formattedDate};

        return CursorUtils.createLoader(this, InstantAppointments.Appointments.CONTENT_URI,
                InstantAppointments.Appointments.FULL_PROJECTION,
                "notification_status IS NULL  AND "
                        + "appointment_status == ? AND "
                        + "instant_status == ? AND "
                        + "expiry_time > ?",
                selectionArgs,
                "scheduled_at ASC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // On an empty result the empty cursor is not passed to the adapter, two notifications are
        // cancelled, and only the empty view is shown.
        if (cursor.getCount() == 0 ) {
            notificationManager.cancel(12346);
            notificationManager.cancel(12345);
            noAppointmentsView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            // setLoading(false) after the swap shows the list and hides the progress bar.
            adapter.swapCursor(cursor);
            setLoading(false);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public void onResponse(ApiResponse<InstantNotification> response) {
        // A non-null response with a non-empty message counts as a failure: loading ends and a
        // failure message is shown. A null response only ends loading. A non-null response with an
        // empty message changes nothing here.
        if (response != null) {
            if (!TextUtils.isEmpty(response.message)) {
                setLoading(false);
                ActivityExtensionsKt.getActivityHelper(this).showMessage(
                        getString(
                                StringResources.instant_fail_appointment_status));
            }
        } else {
            setLoading(false);
        }
    }
}
