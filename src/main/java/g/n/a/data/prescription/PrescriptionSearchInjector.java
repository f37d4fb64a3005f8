/*
 * Assigns a Dagger DispatchingAndroidInjector to the prescription search activity's injector
 * field, replacing any value already held.
 */
package g.n.a.data.prescription;

import com.priridex.droid.ray.prescription.PrescriptionSearchActivity;

import dagger.android.DispatchingAndroidInjector;


public final class PrescriptionSearchInjector {
    public static void injectInjector(PrescriptionSearchActivity activity, DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
        activity.injector = dispatchingAndroidInjector;
    }
}
