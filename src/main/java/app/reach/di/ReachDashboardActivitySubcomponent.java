/*
 * Dagger Android subcomponent that injects a ReachDashboardActivity. Its Factory builds an
 * injector for a given activity instance.
 */
package app.reach.di;

import com.priridex.droid.reach.view.dashboard.ReachDashboardActivity;

import dagger.android.AndroidInjector;

public interface ReachDashboardActivitySubcomponent extends AndroidInjector<ReachDashboardActivity> {

    interface Factory extends AndroidInjector.Factory<ReachDashboardActivity> {
    }

}
