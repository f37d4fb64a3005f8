/*
 * Declares the injector for BootService and the nested factory type that creates such an injector.
 */
package app.di2;

import com.priridex.droid.common.service.BootService;

import dagger.android.AndroidInjector;

public interface BootServiceBinding extends AndroidInjector<BootService> {

    public interface Builder extends AndroidInjector.Factory<BootService> {
    }
}
