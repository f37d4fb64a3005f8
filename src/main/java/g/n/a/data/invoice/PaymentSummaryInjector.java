package g.n.a.data.invoice;

import com.priridex.droid.ray.invoices.PaymentSummaryActivity;

import app.session2.HeaderProvider;


public final class PaymentSummaryInjector {

    /**
     * Stores the header provider in the activity's headerProvider field, replacing any earlier
     * value.
     */
    public static void injectHeaderProvider(PaymentSummaryActivity instance, HeaderProvider headerProvider) {
        instance.headerProvider = headerProvider;
    }
}
