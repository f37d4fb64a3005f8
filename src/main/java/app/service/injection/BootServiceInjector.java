package app.service.injection;

import com.priridex.droid.common.service.BootService;

import app.session2.Initializer;

import h.b;

public final class BootServiceInjector implements b<BootService> {
    /**
     * Stores the initializer as the service's boot handler.
     */
    public static void injectDependency(BootService bootService, Initializer initializer) {
        bootService.bootHandler = initializer;
    }
}
