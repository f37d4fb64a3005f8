package g.n.a.data.prescription;

import com.priridex.droid.ray.prescription.PrescriptionFragment;

import app.session2.HeaderProvider;


public final class PrescriptionFragmentInjector {
    /**
     * Stores the permission object in the fragment's presenter field.
     */
    public static void injectFirstDependency(PrescriptionFragment instance, PrescriptionDeletePermission rolesPolicyManager) {
        instance.presenter = rolesPolicyManager;
    }

    /**
     * Stores the header provider in the fragment's rolesHelper field. The two setters are
     * independent of each other.
     */
    public static void injectSecondDependency(PrescriptionFragment instance, HeaderProvider headerProvider) {
        instance.rolesHelper = headerProvider;
    }
}
