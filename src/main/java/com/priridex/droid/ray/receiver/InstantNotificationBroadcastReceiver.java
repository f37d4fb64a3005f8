/*
 * Turns two broadcast actions into an alert dialog, a queued background job, or both. For the
 * appointment-update action, the "Status" extra decides: "Fail" shows alert 2 only, "Overwrite"
 * shows alert 400 and then queues the job, and any other value only queues the job. For the status
 * action, an alert is raised only when the status is "Status Fail". Each alert starts
 * InstantAlertDialogActivity from the receiver's context, and each job gets a copy of every extra
 * of the broadcast.
 */
package com.priridex.droid.ray.receiver;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.priridex.droid.ray.instant.InstantAlertDialogActivity;
import com.priridex.droid.ray.instant.service.InstantService;

public class InstantNotificationBroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Both action checks ignore case, so a differently cased action string still takes the
        // same branch.
        if (intent.getAction().equalsIgnoreCase("com.priridex.droid.ray.action.INSTANT_APPOINTMENT_UPDATE")) {
            Intent serviceIntent;
            String status = intent.getStringExtra("Status");

            // "Fail" is matched ignoring case, but the "Overwrite" branch needs exact case, so
            // "overwrite" falls through to the plain job branch.
            if ("Fail".equalsIgnoreCase(status)) {
                Intent timeoutIntent = new Intent(context, InstantAlertDialogActivity.class);
                timeoutIntent.putExtra("com.priridex.droid.ray.action.INSTANT_ALERT_MESSAGE", 2);
                // A receiver's context is not an activity, so the new-task flag is needed for
                // startActivity to succeed.
                timeoutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(timeoutIntent);

            } else if ("Overwrite".equals(status)) {
                Intent timeoutIntent = new Intent(context, InstantAlertDialogActivity.class);
                timeoutIntent.putExtra("com.priridex.droid.ray.action.INSTANT_ALERT_MESSAGE", 400);
                timeoutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(timeoutIntent);
                // In the overwrite case the alert is shown first and the update is still queued,
                // so the service processes the overwrite as well.
                serviceIntent = new Intent(context, InstantService.class);
                serviceIntent.setAction("com.priridex.droid.ray.action.INSTANT_APPOINTMENT_UPDATE");
                // Every extra of the broadcast, including Status, is copied so the service sees
                // the same payload.
                serviceIntent.putExtras(intent.getExtras());
                // JobIntentService needs the same job id for all work queued to one service class,
                // so both branches use 101.
                JobIntentService.enqueueWork(context, InstantService.class, 101, serviceIntent);

            } else {
                serviceIntent = new Intent(context, InstantService.class);
                serviceIntent.setAction("com.priridex.droid.ray.action.INSTANT_APPOINTMENT_UPDATE");
                serviceIntent.putExtras(intent.getExtras());
                JobIntentService.enqueueWork(context, InstantService.class, 101, serviceIntent);
            }
        } else if (intent.getAction().equalsIgnoreCase("com.priridex.droid.ray.action.INSTANT_STATUS")) {
            String status = intent.getStringExtra("Status");
            // Any status other than "Status Fail" (ignoring case) is ignored on this action.
            if (status.equalsIgnoreCase("Status Fail")) {
                Intent statusIntent = new Intent(context, InstantAlertDialogActivity.class);
                statusIntent.putExtra("com.priridex.droid.ray.action.INSTANT_ALERT_MESSAGE", 3);
                statusIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(statusIntent);
            }
        }
    }
}
