package com.priridex.droid.common.service;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import app.base.NotificationParser;
import app.notification.sync.NotificationSyncer;
import app.session2.PrefStore;

import dagger.android.AndroidInjection;

/**
 * The work after an app upgrade: the notifications kept on the device are synced again in full,
 * with the parser the app binds.
 */
public class UpgradeService extends JobIntentService {

    private static final int JOB_ID = 106;

    public PrefStore prefStore;

    public NotificationParser notificationParser;

    public static void start(Context context) {
        enqueueWork(context, UpgradeService.class, JOB_ID, new Intent(context, UpgradeService.class));
    }

    @Override
    public void onCreate() {
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        new NotificationSyncer(this, true, notificationParser).sync();
    }
}
