/*
 * Runs instant-appointment work as queued background jobs. start wraps an action and optional
 * extras in an intent and enqueues it. onHandleWork sends each known action to an InstantNotifier,
 * passing the injected NotificationParser where needed, while null intents and unknown actions do
 * nothing. The notifier is created in onCreate after injection, so it exists before any work is
 * handled.
 */
package com.priridex.droid.ray.instant.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.JobIntentService;
import androidx.core.app.IntentServicePlus;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

import app.base.NotificationParser;
import app.instant.notification.InstantNotifier;

public class InstantService extends IntentServicePlus {

    @Inject
    public NotificationParser notificationParser;

    public InstantNotifier instantHandler;

    /**
     * bundle may be null, in which case the intent carries only the action.
     */
    public static void start(Context context, String action, Bundle bundle) {
        Intent intent = new Intent(context, InstantService.class);
        intent.setAction(action);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Every call enqueues with the same job id, as JobIntentService expects one id per service
        // class.
        JobIntentService.enqueueWork(context, InstantService.class, 101,
                intent);
    }

    @Override
    public void onHandleWork(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if ("com.priridex.droid.ray.action.INSERT_DATA".equals(action)) {
                // Actions are matched by exact string equality with the action constant first, so
                // a null action falls through every branch.
                instantHandler.saveInstantAppointment(intent, notificationParser);
            } else if ("com.priridex.droid.ray.action.EXPIRY_UI".equals(action)) {
                instantHandler.confirmAppointment(intent, notificationParser);
            } else if ("com.priridex.droid.ray.action.INSTANT_APPOINTMENT_UPDATE".equals(action)) {
                instantHandler.updateAppointmentStatus(intent, notificationParser);
            } else if ("com.priridex.droid.ray.action.REMOVE_NOTIFICATIONS_LOGOUT".equals(action)) {
                // On logout, notifications are cancelled first and then the expiry alarms.
                instantHandler.cancelAllNotifications();
                instantHandler.cancelExpiryAlarms();
            } else if ("com.priridex.droid.ray.action.RESET_ALL".equals(action)) {
                // On reset, the reminder notification is refreshed with false and the expiry
                // alarms are scheduled again.
                instantHandler.refreshReminderNotification(false);
                instantHandler.scheduleExpiryAlarms();
            }
        }
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so notificationParser is set before any work.
        // instantHandler exists only after this method.
        AndroidInjection.inject(this);
        super.onCreate();
        instantHandler = new InstantNotifier(this);
    }
}
