package g.n.a.data.prescription;

import com.priridex.droid.ray.prescription.PrescriptionFragment;

import app.session2.HeaderProvider;


public final class PrescriptionFragmentInjector {
    /**
     * Stores the permission object in the fragment's prescriptionDeletePermission field.
     */
    public static void injectPrescriptionDeletePermission(PrescriptionFragment instance, PrescriptionDeletePermission prescriptionDeletePermission) {
        instance.prescriptionDeletePermission = prescriptionDeletePermission;
    }

    /**
     * Stores the header provider in the fragment's headerProvider field. The two setters are
     * independent of each other.
     */
    public static void injectHeaderProvider(PrescriptionFragment instance, HeaderProvider headerProvider) {
        instance.headerProvider = headerProvider;
    }
}
