/*
 * Declares the Dagger Android injector for ConsultDashboardTabsActivity, with a nested factory
 * that creates it for a given activity.
 */
package app.consult.di;

import com.priridex.droid.consult.dashboard.ConsultDashboardTabsActivity;

import dagger.android.AndroidInjector;

public interface ConsultDashboardTabsActivitySubcomponent extends
        AndroidInjector<ConsultDashboardTabsActivity> {


    interface ConsultDashboardTabsActivitySubcomponentFactory
            extends AndroidInjector.Factory<ConsultDashboardTabsActivity> {

    }
}
