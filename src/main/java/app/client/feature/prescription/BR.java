package app.client.feature.prescription;

/** Data-binding variable ids under the names the code uses (the BR numbers). */
public final class BR {
    public static final int _all = com.priridex.droid.account.BR._all;
    public static final int viewModel = com.priridex.droid.account.BR.viewModel;

    private BR() {
    }
}
