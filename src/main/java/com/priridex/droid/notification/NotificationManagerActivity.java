/*
 * Shows the stored notifications grouped into one row per service, type and day, loaded page by
 * page from the notification content provider. onCreate builds the filter and starts a cursor
 * loader, and onLoadFinished swaps the loader's cursor into the adapter. Scrolling near the end
 * runs a NotificationCursorTask for the next page. If the first query returns nothing, a
 * NotificationSyncTask may be started, and it reports back through onResult. PROJECTION, selection
 * and selectionArgs are shared by the loader and the paging task, so every page is built the same
 * way.
 */
package com.priridex.droid.notification;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.common.ui.materialdesign.MaterialProgressBar;
import com.priridex.droid.notification.provider.entity.Notification;
import com.priridex.droid.notification.provider.entity.NotificationContract;
import com.priridex.droid.notification.utils.NotificationUtils;

import paging.ScrollDownLoadListener;
import com.priridex.droid.common.ui.ToolbarHelper;
import app.util.AndroidUtils;
import app.util.CursorUtils;
import app.util.NetworkUtils;
import app.util.SqlUtils;
import app.base.NotificationHandler;
import app.base.NotificationParser;
import com.priridex.droid.R;
import app.notification.callback.NotificationAdapter;
import app.notification.callback.NotificationCursorTask;
import app.notification.sync.NotificationSyncTask;
import dagger.android.AndroidInjection;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class NotificationManagerActivity extends BaseAppCompatActivity
        implements LoaderManager.LoaderCallbacks<Cursor>, NotificationSyncTask.SyncCallback {

    /**
     * Columns for a grouped query. Within each group the ids are concatenated into list columns,
     * count(*) gives how many notifications were merged, and the summed unread flags give the
     * unread total. notification_date is the day used as a grouping key, and notification_time,
     * the latest modified_at, drives the sort.
     */
    public static final String[] PROJECTION = new String[]{
            "_id",
            SqlUtils.groupConcat("_id") + " AS _id_list",
            SqlUtils.groupConcat("notification_id") + " AS notification_id_list",
            SqlUtils.groupConcat("notification_redirect_id") + " AS notification_redirect_id_list",
            "notification_service",
            "notification_type",
            "notification_message",
            "notification_subject",
            "notification_redirect_id",
            "modified_at",
            "notification_action",
            "notification_group_action",
            "count(*) AS notification_count",
            SqlUtils.sum("notification_unread_status") + " AS notification_unread_status",
            SqlUtils.strftimeFormat("%Y-%m-%d", "modified_at") + " AS notification_date",
            "MAX(modified_at) AS notification_time",
            SqlUtils.groupConcat("entity_count") + " AS notification_entity_count_list"
    };

    public NotificationUtils notificationUtils;
    public MaterialProgressBar progressBar;

    public RecyclerView recyclerView;

    public ScrollDownLoadListener scrollListener;
    public NotificationCursorTask queryTask;
    public NotificationSyncTask fetchTask;

    public NotificationAdapter adapter;
    public NotificationHandler notificationHandler;
    public NotificationParser userSession;

    public View emptyView;
    /**
     * These are set in onCreate before the loader starts, and the paging tasks reuse them
     * unchanged.
     */
    public String selection;
    public String[] selectionArgs;

    public TextView emptyText;

    /**
     * These flags reuse an instance already on top and clear the activities above an existing one,
     * so repeated calls do not stack copies of the list.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NotificationManagerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        context.startActivity(intent);
    }

    @Override
    public void onResult(boolean isAvailable) {
        if (!AndroidUtils.isActivityAlive(NotificationManagerActivity.this)) {
            return;
        }

        if (!isAvailable) {
            showEmptyState(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        injectActivity();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);

        ToolbarHelper.getToolbarHelper(this).setTitle(getString(R.string.notifications_label));

        // initViews must run before the loader starts, because onCreateLoader reads the adapter's
        // item count.
        initViews();

        // Non-deleted notifications outside the excluded services, plus non-deleted ones that have not expired yet
        selection = "soft_deleted = ? " +
                "AND notification_service" +
                SqlUtils.notIn(
                        quoteAndJoin(
                                new String[]{"instant"}
                        )
                ) +
                " OR soft_deleted = ? " +
                "AND notification_expiry_time IS  NOT NULL " +
                " AND notification_expiry_time > ?";

        // There is one value per placeholder, in order: soft_deleted is 0 in both branches, and
        // the expiry cutoff is the current minute. The cutoff is fixed here, so later pages use
        // the same one.
        selectionArgs = new String[]{String.valueOf(0), String.valueOf(0), getCurrentDateTime()};

        CursorUtils.startLoader(this, 4001, false, this);
    }

    /**
     * Wraps every item in single quotes and joins them with commas.
     */
    public final String quoteAndJoin(@NonNull final String[] items) {
        // Each item gets a trailing comma, and the last comma is removed at the end. So
        // {"instant"} gives 'instant', and {"a","b"} gives 'a','b'. An empty array leaves the
        // builder empty, the delete is skipped, and the result is an empty string.
        StringBuilder quoted = new StringBuilder();
        for (String item : items) {
            quoted.append(String.format("'%s'", item));
            quoted.append(",");
        }

        if (!TextUtils.isEmpty(quoted)) {
            quoted.deleteCharAt(quoted.length() - 1);
        }

        return quoted.toString();
    }

    /**
     * Formats the current time in the default locale and time zone. Zeroing the seconds rounds
     * down to the minute, so 10:15:42 becomes 10:15:00.
     */
    public final String getCurrentDateTime() {
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Calendar calMax = Calendar.getInstance();
        calMax.set(Calendar.SECOND, 0);
        Date maxDate = new Date(calMax.getTimeInMillis());
        return dateFormat.format(maxDate);
    }

    public void swapCursor(Cursor cursor) {
        adapter.swapCursor(cursor);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Paging is carried in the sort string, where LIMIT offset, count skips the rows already
        // shown. An empty adapter gives LIMIT 0, 50, and one showing 50 rows gives LIMIT 50, 50.
        String sortOrder = "notification_time DESC" + " LIMIT " + adapter.getItemCount() +
                ", " + 50;

        // Grouping by service, type and day matches the aggregates in PROJECTION.
        return CursorUtils.createLoader(
                this,
                SqlUtils.groupBy(
                        NotificationContract.CONTENT_URI,
                        "notification_service, notification_type, notification_date"),
                PROJECTION,
                selection,
                selectionArgs,
                sortOrder
        );
    }

    /**
     * Either task may still be null if no page or sync was requested. cancel(true) also interrupts
     * a task that is already running.
     */
    public final void cancelTasks() {
        if (null != queryTask) {
            queryTask.cancel(true);
        }
        if (null != fetchTask) {
            fetchTask.cancel(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelTasks();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        swapCursor(null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // An empty result leads to one of three outcomes: the all-synced message if a full sync is
        // recorded, a sync task if the device is online, or the no-internet message otherwise.
        // While the sync runs, the progress bar set in initViews stays visible.
        if (data.getCount() == 0) {
            if (notificationUtils.getNotificationFullSync()) {
                showEmptyState(true);
            } else {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    fetchTask = new NotificationSyncTask(this, userSession);
                    fetchTask.execute(this);
                } else {
                    showEmptyState(false);
                }

            }
        } else {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        // The reset runs in both branches, so paging restarts against the cursor swapped in below,
        // even an empty one.
        if (null != scrollListener) {
            scrollListener.reset();
        }

        swapCursor(data);
    }

    /**
     * true shows the no-notifications text and false shows the no-internet text. Either way only
     * the empty view remains visible.
     */
    public final void showEmptyState(boolean isAllSynced) {
        if(isAllSynced) {
            emptyText.setText(R.string.no_notifications);
        } else {
            emptyText.setText(R.string.no_internet);
        }

            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);

    }

    /**
     * Starts with only the progress bar visible. onLoadFinished or showEmptyState later switch to
     * the list or the empty view.
     */
    public final void initViews() {
        recyclerView = findViewById(R.id.recycler_view_notification_list);
        recyclerView.setVisibility(View.GONE);

        emptyView = findViewById(R.id.empty_view_notification);
        emptyView.setVisibility(View.GONE);
        emptyText = findViewById(R.id.text_view_notification_list_empty_view);

        progressBar = findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        scrollListener = new ScrollDownLoadListener(layoutManager, 30) {

            private void applyCursor(Cursor cursor) {
                swapCursor(cursor);
            }

            @Override
            public void onLoadMore(int lastVisibleItemPosition) {
                // A new page query starts only when none is pending, so fast scrolling cannot run
                // overlapping page tasks. Each task asks for 50 rows with the loader's projection,
                // filter and grouping, and its cursor replaces the adapter's.
                if (null == queryTask ||
                        queryTask.getStatus() == AsyncTask.Status.FINISHED) {
                    queryTask = new NotificationCursorTask(
                            NotificationManagerActivity.this,
                            adapter,
                            50,
                            PROJECTION, selection, selectionArgs,
                            "notification_service, notification_type, notification_date",
                            cursor -> applyCursor(cursor));

                    queryTask.execute();
                }
            }
        };

        recyclerView.addOnScrollListener(scrollListener);
        // The adapter starts without a cursor, and tapping an item goes to openNotification.
        adapter = new NotificationAdapter(this, null, notification -> openNotification(notification), notificationHandler);
        recyclerView.setAdapter(adapter);
    }

    private void openNotification(Notification notification) {
        notificationHandler.postNotification(this, notification);
    }

    private void injectActivity() {
        AndroidInjection.inject(this);
    }
}
