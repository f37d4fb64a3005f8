/*
 * Assigns a header provider to the prescription drug fragment's headerProvider field, changing the
 * fragment in place.
 */
package g.n.a.data.prescription;

import com.priridex.droid.ray.prescription.PrescriptionDrugFragment;

import app.session2.HeaderProvider;


public final class PrescriptionDrugFragmentInjector {
    public static void injectHeaderProvider(PrescriptionDrugFragment instance, HeaderProvider headerProvider) {
        instance.headerProvider = headerProvider;
    }
}
