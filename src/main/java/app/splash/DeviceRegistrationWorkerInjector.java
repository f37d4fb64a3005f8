package app.splash;

import com.priridex.droid.splash.service.DeviceRegistrationWorker;

import h.c.AndroidInjector;

/**
 * Injector for DeviceRegistrationWorker. Its Builder is the factory type that creates it.
 */
public interface DeviceRegistrationWorkerInjector extends AndroidInjector<DeviceRegistrationWorker> {
    interface Builder extends AndroidInjector.Factory<DeviceRegistrationWorker> {
    }
}
