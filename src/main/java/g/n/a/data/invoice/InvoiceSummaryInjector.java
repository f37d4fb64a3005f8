/*
 * Assigns a header provider to the invoice summary activity's authHeaderProvider field; nothing
 * else on the activity is touched.
 */
package g.n.a.data.invoice;

import com.priridex.droid.ray.invoices.InvoiceSummaryActivity;

import app.session2.HeaderProvider;


public final class InvoiceSummaryInjector {

    public static void injectAuthHeaderProvider(InvoiceSummaryActivity activity, HeaderProvider authHeaderProvider) {
        activity.authHeaderProvider = authHeaderProvider;
    }
}
