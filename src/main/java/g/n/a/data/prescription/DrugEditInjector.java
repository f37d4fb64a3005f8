/*
 * Assigns a Dagger DispatchingAndroidInjector to the drug edit activity's injector field; the
 * activity object is changed in place.
 */
package g.n.a.data.prescription;

import com.priridex.droid.ray.prescription.DrugEditActivity;

import dagger.android.DispatchingAndroidInjector;


public final class DrugEditInjector {
    public static void injectInjector(DrugEditActivity activity, DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
        activity.injector = dispatchingAndroidInjector;
    }
}
