/*
 * Dagger Android injector for ReportsActivity, with the nested factory that builds an injector per
 * activity instance.
 */
package app.reports.contract;

import com.priridex.droid.reports.view.ReportsActivity;

import dagger.android.AndroidInjector;

public interface ReportsActivityInjector extends AndroidInjector<ReportsActivity> {
    interface Factory extends AndroidInjector.Factory<ReportsActivity> {
    }
}
