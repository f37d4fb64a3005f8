/*
 * Assigns a header provider to the drug chooser activity's headerProvider field, overwriting any
 * earlier value.
 */
package g.n.a.data.prescription;

import com.priridex.droid.ray.prescription.DrugChooserActivity;

import app.session2.HeaderProvider;


public final class DrugChooserInjector {
    public static void injectHeaderProvider(DrugChooserActivity instance, HeaderProvider headerProvider) {
        instance.headerProvider = headerProvider;
    }
}
