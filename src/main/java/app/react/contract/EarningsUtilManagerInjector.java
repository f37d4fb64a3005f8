/*
 * Dagger Android injector for EarningsUtilManager, plus the nested factory that creates one
 * injector per target instance.
 */
package app.react.contract;

import com.priridex.droid.react.EarningsUtilManager;

import dagger.android.AndroidInjector;

public interface EarningsUtilManagerInjector extends AndroidInjector<EarningsUtilManager> {
    interface Factory extends AndroidInjector.Factory<EarningsUtilManager> { }
}
