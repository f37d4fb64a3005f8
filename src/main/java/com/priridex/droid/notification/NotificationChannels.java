/*
 * Registers the app's notification channels with NotificationManager at three importance levels.
 * Each create method builds a NotificationChannel with fixed light, badge, Do Not Disturb,
 * vibration and lock-screen settings, then submits it. The ContextWrapper base is used only to
 * resolve display names from string resources. createChannels registers six channels:
 * subscriptions and chats at high priority, informational, promotional and reminders at default,
 * and others at low. NotificationChannel needs API level 26 or newer.
 */
package com.priridex.droid.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;

import app.base.ResourceIds;

public class NotificationChannels extends ContextWrapper {

  public NotificationManager notificationManager;

  public NotificationChannels(Context base, NotificationManager notificationManager) {
    super(base);
    this.notificationManager = notificationManager;
  }

  public final void createDefaultChannel(final String id, String name) {
    final NotificationChannel notificationChannel =
        new NotificationChannel(id, name,
            NotificationManager.IMPORTANCE_DEFAULT);
    notificationChannel.enableLights(false);
    notificationChannel.setShowBadge(true);
    notificationChannel.setBypassDnd(false);
    notificationChannel.enableVibration(false);
    notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    // Submitting an id that already exists does not reset settings the user has changed;
    // notifications are posted against this id.
    notificationManager.createNotificationChannel(notificationChannel);
  }

  public final void createHighPriorityChannel(final String id, String name) {
    final NotificationChannel notificationChannel =
        new NotificationChannel(id, name,
            NotificationManager.IMPORTANCE_HIGH);
    notificationChannel.enableLights(true);
    notificationChannel.setLightColor(Color.BLUE);
    notificationChannel.setShowBadge(true);
    notificationChannel.setBypassDnd(true);
    notificationChannel.enableVibration(true);
    // The pattern is an initial delay followed by alternating on and off times in milliseconds:
    // wait 1 s, vibrate 1 s, pause 1 s, vibrate 1 s, pause 1 s, five seconds in all.
    notificationChannel.setVibrationPattern(
        new long[]{
            1000, 1000, 1000, 1000, 1000
        });
    notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    notificationManager.createNotificationChannel(notificationChannel);
  }

  public final void createLowPriorityChannel(final String id, String name) {
    final NotificationChannel notificationChannel =
        new NotificationChannel(id, name,
            NotificationManager.IMPORTANCE_LOW);
    notificationChannel.enableLights(false);
    notificationChannel.setShowBadge(false);
    notificationChannel.setBypassDnd(false);
    notificationChannel.enableVibration(false);
    notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    notificationManager.createNotificationChannel(notificationChannel);
  }

  /**
   * Channel ids are fixed strings while names come from resources, so running this again after a
   * language change alters only the displayed names.
   */
  public void createChannels() {
    createHighPriorityChannel("notification.channel.subscriptions",
        getString(ResourceIds.subscriptions));
    createHighPriorityChannel("notification.channel.chats",
        getString(ResourceIds.chats));
    createDefaultChannel("notification.channel.informational",
        getString(ResourceIds.informational));
    createDefaultChannel("notification.channel.promotional",
        getString(ResourceIds.promotional));
    createDefaultChannel("notification.channel.reminders",
        getString(ResourceIds.reminders));
    createLowPriorityChannel("notification.channel.others",
        getString(ResourceIds.notification_channel_others));
  }
}
