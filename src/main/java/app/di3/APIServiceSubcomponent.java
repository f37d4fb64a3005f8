/*
 * Dagger-Android injector for APIService, with a nested Builder factory that creates that
 * injector.
 */
package app.di3;

import com.priridex.droid.ray.service.APIService;

import dagger.android.AndroidInjector;

public interface APIServiceSubcomponent extends AndroidInjector<APIService> {
    interface Builder extends AndroidInjector.Factory<APIService> {
    }
}
