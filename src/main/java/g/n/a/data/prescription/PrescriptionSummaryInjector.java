/*
 * Assigns a header provider to the prescription summary activity, which keeps it in a field named
 * sessionProvider.
 */
package g.n.a.data.prescription;

import com.priridex.droid.ray.prescription.PrescriptionSummaryActivity;

import app.session2.HeaderProvider;


public final class PrescriptionSummaryInjector {
    public static void injectSessionProvider(PrescriptionSummaryActivity instance, HeaderProvider sessionProvider) {
        instance.sessionProvider = sessionProvider;
    }
}
