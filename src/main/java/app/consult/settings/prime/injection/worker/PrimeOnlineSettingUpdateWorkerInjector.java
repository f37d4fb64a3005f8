package app.consult.settings.prime.injection.worker;

import com.priridex.droid.consult.settings.prime.data.PrimeOnlineRepository;
import com.priridex.droid.consult.settings.prime.worker.PrimeOnlineSettingUpdateWorker;

import dagger.MembersInjector;

public final class PrimeOnlineSettingUpdateWorkerInjector implements MembersInjector<PrimeOnlineSettingUpdateWorker> {
    /**
     * Direct field write; the worker's repository field must stay non-private and keep this name.
     */
    public static void injectRepository(PrimeOnlineSettingUpdateWorker instance, PrimeOnlineRepository repository) {
        instance.repository = repository;
    }
}
