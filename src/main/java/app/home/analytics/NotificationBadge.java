package app.home.analytics;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.priridex.droid.R;
import com.priridex.droid.notification.provider.entity.NotificationContract;

/**
 * The count of unread notifications on Home's notification button: loaded from the notifications
 * kept on the device, shown on the badge when there is at least one.
 */
public class NotificationBadge implements LoaderManager.LoaderCallbacks<Cursor> {

    private static final int LOADER_ID = 7001;

    private final AppCompatActivity activity;

    public NotificationBadge(AppCompatActivity activity) {
        this.activity = activity;
    }

    /** Counts again; with reload false an earlier count is kept when there is one. */
    public void restartLoader(boolean reload) {
        LoaderManager loaderManager = LoaderManager.getInstance(activity);
        if (reload) {
            loaderManager.restartLoader(LOADER_ID, null, this);
        } else {
            loaderManager.initLoader(LOADER_ID, null, this);
        }
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        return new CursorLoader(activity, NotificationContract.CONTENT_URI,
                new String[]{"notification_id"}, "notification_unread_status != ?",
                new String[]{"0"}, null);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        int unread = cursor == null ? 0 : cursor.getCount();
        TextView badge = activity.findViewById(R.id.toolbar_notifications_badge);
        if (badge != null) {
            badge.setText(String.valueOf(unread));
            badge.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
    }
}
