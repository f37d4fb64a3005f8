/*
 * Declares the Dagger Android injector for PrimeOnlineSettingUpdateWorker, with a nested factory
 * that creates it for a given worker.
 */
package app.consult.di;

import com.priridex.droid.consult.settings.prime.worker.PrimeOnlineSettingUpdateWorker;

import dagger.android.AndroidInjector;

public interface PrimeOnlineSettingUpdateWorkerSubcomponent extends
        AndroidInjector<PrimeOnlineSettingUpdateWorker> {

    interface PrimeOnlineSettingUpdateWorkerSubcomponentFactory
            extends AndroidInjector.Factory<PrimeOnlineSettingUpdateWorker> {

    }
}
