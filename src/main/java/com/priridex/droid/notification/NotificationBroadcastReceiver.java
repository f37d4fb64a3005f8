/*
 * Forwards the "data" bundle extra of each broadcast to BaseNotificationListenerService; a missing
 * extra is passed as null, and handlePayload ignores it.
 */
package com.priridex.droid.notification;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class NotificationBroadcastReceiver extends WakefulBroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    BaseNotificationListenerService.enqueueWork(context, intent.getBundleExtra("data"));
  }
}
