/*
 * Declares the injector for UpgradeService and the nested factory type that creates it.
 */
package app.di2;

import com.priridex.droid.common.service.UpgradeService;

import dagger.android.AndroidInjector;

public interface UpgradeServiceBinding extends AndroidInjector<UpgradeService> {

    public interface Builder extends AndroidInjector.Factory<UpgradeService> {
    }
}
