/*
 * Dagger Android injector for ReportsRayFragment; its nested Factory creates an injector for each
 * fragment instance.
 */
package app.reports.contract;

import com.priridex.droid.reports.view.ReportsRayFragment;

import dagger.android.AndroidInjector;

public interface ReportsRayFragmentInjector extends AndroidInjector<ReportsRayFragment>{
    interface Factory extends AndroidInjector.Factory<ReportsRayFragment> {}
}
