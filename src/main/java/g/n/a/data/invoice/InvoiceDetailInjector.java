package g.n.a.data.invoice;

import com.priridex.droid.ray.invoices.InvoiceDetailActivity;

import app.session2.HeaderProvider;


public final class InvoiceDetailInjector {

    /**
     * Sets rolesPolicyManager only. The header provider is set separately by
     * injectRequestFactory.
     */
    public static void injectRolesPolicyManager(InvoiceDetailActivity instance, InvoicePermissions rolesPolicyManager) {
        instance.rolesPolicyManager = rolesPolicyManager;
    }

    /**
     * Stores the header provider in requestFactory.
     */
    public static void injectRequestFactory(InvoiceDetailActivity instance, HeaderProvider requestFactory) {
        instance.requestFactory = requestFactory;
    }
}
