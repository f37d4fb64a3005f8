/*
 * Declares the Dagger AndroidInjector for DeviceRegistrationWorker, with a nested Builder serving
 * as its AndroidInjector.Factory.
 */
package app.splash;

import com.priridex.droid.splash.service.DeviceRegistrationWorker;

import dagger.android.AndroidInjector;

public interface DeviceRegistrationWorkerInjector extends AndroidInjector<DeviceRegistrationWorker> {
    interface Builder extends AndroidInjector.Factory<DeviceRegistrationWorker> {
    }
}
