package g.n.a.data.invoice;

import com.priridex.droid.ray.invoices.TreatmentCategoryAddEditActivity;

import dagger.android.DispatchingAndroidInjector;

import h.b;

public final class TreatmentCategoryAddEditInjector implements b<TreatmentCategoryAddEditActivity> {

    /**
     * Stores the dispatching injector in the activity's injector field. Only this field is set.
     */
    public static void injectDispatchingInjector(TreatmentCategoryAddEditActivity activity, DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
        activity.injector = dispatchingAndroidInjector;
    }

}
