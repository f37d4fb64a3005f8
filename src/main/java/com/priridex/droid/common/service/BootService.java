/*
 * Runs the post-reboot initializer as JobIntentService work: start enqueues one job under a fixed
 * job id, and onHandleWork passes the service itself as the context to the injected bootHandler.
 */
package com.priridex.droid.common.service;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import app.session2.Initializer;

import dagger.android.AndroidInjection;

/**
 * The work after a reboot: the boot handler checks the practices' subscriptions again.
 */
public class BootService extends JobIntentService {

    private static final int JOB_ID = 105;

    public Initializer bootHandler;

    public static void start(Context context) {
        enqueueWork(context, BootService.class, JOB_ID, new Intent(context, BootService.class));
    }

    @Override
    public void onCreate() {
        // Injection comes before super.onCreate, so bootHandler is set before any work is handled.
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        bootHandler.initialize(this);
    }
}
