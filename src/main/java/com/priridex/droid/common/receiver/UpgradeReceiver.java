package com.priridex.droid.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.priridex.droid.common.service.UpgradeService;

import app.session2.SessionManager;

import dagger.android.AndroidInjection;

/**
 * The app was replaced by a newer version: for a signed-in user the upgrade work runs in
 * UpgradeService.
 */
public class UpgradeReceiver extends BroadcastReceiver {

    public SessionManager sessionManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction())) {
            return;
        }
        AndroidInjection.inject(this, context);
        if (sessionManager.isVerified()) {
            UpgradeService.start(context);
        }
    }
}
