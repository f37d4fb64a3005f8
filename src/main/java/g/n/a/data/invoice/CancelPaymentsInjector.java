/*
 * Hands a header provider to the cancel-payments activity by assigning it to the activity's
 * requestManager field.
 */
package g.n.a.data.invoice;

import com.priridex.droid.ray.invoices.CancelPaymentsActivity;

import app.session2.HeaderProvider;


public final class CancelPaymentsInjector {

    public static void injectRequestManager(CancelPaymentsActivity instance, HeaderProvider authHeaderProvider) {
        instance.requestManager = authHeaderProvider;
    }

}
