package g.n.a.data.invoice;

import com.priridex.droid.ray.invoices.TreatmentCategoryAddEditFragment;

import app.session2.HeaderProvider;


public final class TreatmentCategoryAddEditFragmentInjector {

    /**
     * Stores the header provider in the fragment's headerProvider field. Only this field is set.
     */
    public static void injectHeaderProvider(TreatmentCategoryAddEditFragment instance, HeaderProvider headerProvider) {
        instance.headerProvider = headerProvider;
    }

}
