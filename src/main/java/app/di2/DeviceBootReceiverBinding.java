/*
 * Declares the injector for DeviceBootReceiver together with the nested factory type that creates
 * it.
 */
package app.di2;

import com.priridex.droid.common.receiver.DeviceBootReceiver;

import dagger.android.AndroidInjector;

public interface DeviceBootReceiverBinding extends AndroidInjector<DeviceBootReceiver> {

    public interface Builder extends AndroidInjector.Factory<DeviceBootReceiver> {
    }
}
