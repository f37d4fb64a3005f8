/*
 * Assigns a Dagger DispatchingAndroidInjector to the treatment-category add/edit activity's
 * injector field, replacing any value already stored there.
 */
package g.n.a.data.invoice;

import com.priridex.droid.ray.invoices.TreatmentCategoryAddEditActivity;

import dagger.android.DispatchingAndroidInjector;


public final class TreatmentCategoryAddEditInjector {

    public static void injectInjector(TreatmentCategoryAddEditActivity activity, DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
        activity.injector = dispatchingAndroidInjector;
    }

}
