package com.priridex.droid.ray.sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes the "check_sync_status" broadcasts of the sync (PracticeSync.sendSyncStatus) on to a
 * screen: whether a sync is running, and whether it is a special or typed one.
 */
public class SyncBackgroundReceiver extends BroadcastReceiver {

    public interface SyncStatusListener {
        void onSyncStatusChange(boolean isSyncRunning, boolean isSpecialSyncRunning);
    }

    private final SyncStatusListener listener;

    public SyncBackgroundReceiver(SyncStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onSyncStatusChange(intent.getBooleanExtra("is_sync_running", false),
                    intent.getBooleanExtra("is_special_periodic_sync_running", false));
        }
    }
}
