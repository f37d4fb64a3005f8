package g.n.a.data.prescription;

import com.priridex.droid.ray.prescription.PrescriptionDetailsActivity;

import dagger.android.DispatchingAndroidInjector;

import h.b;

public final class PrescriptionDetailsInjector implements b<PrescriptionDetailsActivity> {
    /**
     * Stores the dispatching injector in the activity's dispatchingInjector field. Nothing else is
     * set.
     */
    public static void injectDispatchingInjector(PrescriptionDetailsActivity activity, DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
        activity.dispatchingInjector = dispatchingAndroidInjector;
    }
}
