/*
 * Assigns a Dagger DispatchingAndroidInjector to the prescription details activity's
 * dispatchingInjector field, the only state this class writes.
 */
package g.n.a.data.prescription;

import com.priridex.droid.ray.prescription.PrescriptionDetailsActivity;

import dagger.android.DispatchingAndroidInjector;


public final class PrescriptionDetailsInjector {
    public static void injectDispatchingInjector(PrescriptionDetailsActivity activity, DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
        activity.dispatchingInjector = dispatchingAndroidInjector;
    }
}
