package g.n.a.data.invoice;

import com.priridex.droid.ray.invoices.PaymentSummaryActivity;

import app.session2.HeaderProvider;


public final class PaymentSummaryInjector {

    /**
     * Stores the header provider in the activity's requestFactory field, replacing any earlier
     * value.
     */
    public static void injectDependency(PaymentSummaryActivity instance, HeaderProvider authHeaderProvider) {
        instance.requestFactory = authHeaderProvider;
    }
}
