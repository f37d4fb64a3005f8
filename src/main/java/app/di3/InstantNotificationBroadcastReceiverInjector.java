package app.di3;

import com.priridex.droid.ray.receiver.InstantNotificationBroadcastReceiver;

import h.c.b;

/**
 * Ties b to InstantNotificationBroadcastReceiver; Factory is the matching b.a for it.
 */
public interface InstantNotificationBroadcastReceiverInjector extends b<InstantNotificationBroadcastReceiver>{
    interface Factory extends b.a<InstantNotificationBroadcastReceiver> {}
}
