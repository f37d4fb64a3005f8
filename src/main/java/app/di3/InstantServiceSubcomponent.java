/*
 * Dagger-Android injector for InstantService, created through its nested Builder factory.
 */
package app.di3;

import com.priridex.droid.ray.instant.service.InstantService;

import dagger.android.AndroidInjector;

public interface InstantServiceSubcomponent extends AndroidInjector<InstantService> {
    interface Builder extends AndroidInjector.Factory<InstantService> {
    }
}
