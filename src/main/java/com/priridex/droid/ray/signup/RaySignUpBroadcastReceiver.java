package com.priridex.droid.ray.signup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes the end of the sign-up's initial sync on to the screen: the init sync succeeded
 * ("com.priridex.droid.account.action.RAY_INIT_SYNC_SUCCESS"), or the roles sync failed
 * ("sync_roles_failed").
 */
public class RaySignUpBroadcastReceiver extends BroadcastReceiver {

    public interface SyncListener {
        void onInitSyncSuccess();

        void onSyncRolesFailed();
    }

    private final SyncListener listener;

    public RaySignUpBroadcastReceiver(SyncListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.priridex.droid.account.action.RAY_INIT_SYNC_SUCCESS".equals(intent.getAction())) {
            listener.onInitSyncSuccess();
        } else if ("sync_roles_failed".equals(intent.getAction())) {
            listener.onSyncRolesFailed();
        }
    }
}
