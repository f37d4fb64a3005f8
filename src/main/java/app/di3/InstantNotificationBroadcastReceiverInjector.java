package app.di3;

import com.priridex.droid.ray.receiver.InstantNotificationBroadcastReceiver;

import dagger.android.AndroidInjector;

/**
 * Ties AndroidInjector to InstantNotificationBroadcastReceiver; Factory is the matching AndroidInjector.Factory for it.
 */
public interface InstantNotificationBroadcastReceiverInjector extends AndroidInjector<InstantNotificationBroadcastReceiver>{
    interface Factory extends AndroidInjector.Factory<InstantNotificationBroadcastReceiver> {}
}
