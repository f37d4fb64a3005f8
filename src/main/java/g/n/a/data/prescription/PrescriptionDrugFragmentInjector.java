package g.n.a.data.prescription;

import com.priridex.droid.ray.prescription.PrescriptionDrugFragment;

import app.session2.HeaderProvider;

import h.b;

public final class PrescriptionDrugFragmentInjector implements b<PrescriptionDrugFragment> {
    /**
     * Stores the header provider in the fragment's headerProvider field. Nothing else is set.
     */
    public static void injectDependency(PrescriptionDrugFragment instance, HeaderProvider authHeaderProvider) {
        instance.headerProvider = authHeaderProvider;
    }
}
