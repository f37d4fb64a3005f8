/*
 * Declares the Dagger Android injector for EarningsActivity, with a nested factory that creates it
 * per activity.
 */
package app.consult.di;

import com.priridex.droid.consult.EarningsActivity;

import dagger.android.AndroidInjector;

public interface EarningsActivitySubcomponent extends
        AndroidInjector<EarningsActivity> {


    interface EarningsActivitySubcomponentFactory
            extends AndroidInjector.Factory<EarningsActivity> {

    }
}
