package g.n.a.data.invoice;

import com.priridex.droid.ray.invoices.TreatmentCategoryAddEditFragment;

import app.session2.HeaderProvider;

import h.b;

public final class TreatmentCategoryAddEditFragmentInjector implements b<TreatmentCategoryAddEditFragment> {

    /**
     * Stores the header provider in the fragment's requestQueue field. Only this field is set.
     */
    public static void injectDependency(TreatmentCategoryAddEditFragment instance, HeaderProvider authHeaderProvider) {
        instance.requestQueue = authHeaderProvider;
    }

}
