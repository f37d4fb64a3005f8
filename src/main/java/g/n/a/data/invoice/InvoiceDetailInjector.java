package g.n.a.data.invoice;

import com.priridex.droid.ray.invoices.InvoiceDetailActivity;

import app.session2.HeaderProvider;


public final class InvoiceDetailInjector {

    /**
     * Sets rolesPolicyManager only. The header provider is set separately by
     * injectHeaderProvider.
     */
    public static void injectRolesPolicyManager(InvoiceDetailActivity instance, InvoicePermissions rolesPolicyManager) {
        instance.rolesPolicyManager = rolesPolicyManager;
    }

    /**
     * Stores the header provider in headerProvider.
     */
    public static void injectHeaderProvider(InvoiceDetailActivity instance, HeaderProvider headerProvider) {
        instance.headerProvider = headerProvider;
    }
}
