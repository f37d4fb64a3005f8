package app.consult.di;

import com.priridex.droid.consult.settings.prime.worker.PrimeOnlineSettingUpdateWorker;

import h.c.b;

/**
 * Typed to PrimeOnlineSettingUpdateWorker; the nested factory must name the same type.
 */
public interface PrimeOnlineSettingUpdateWorkerSubcomponent extends
        b<PrimeOnlineSettingUpdateWorker> {

    interface PrimeOnlineSettingUpdateWorkerSubcomponentFactory
            extends b.a<PrimeOnlineSettingUpdateWorker> {

    }
}
