package g.n.a.data.prescription;

import com.priridex.droid.ray.prescription.PrescriptionSearchActivity;

import dagger.android.DispatchingAndroidInjector;

import h.b;

public final class PrescriptionSearchInjector implements b<PrescriptionSearchActivity> {
    /**
     * Stores the dispatching injector in the activity's injector field. Nothing else is set.
     */
    public static void injectDispatchingInjector(PrescriptionSearchActivity activity, DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
        activity.injector = dispatchingAndroidInjector;
    }
}
