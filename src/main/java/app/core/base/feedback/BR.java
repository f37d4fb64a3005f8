package app.core.base.feedback;

/** Data-binding variable ids under the names the code uses (the BR numbers). */
public final class BR {
    public static final int _all = com.priridex.droid.account.BR._all;
    public static final int detailViewModel = 142;
    public static final int viewModel = com.priridex.droid.account.BR.viewModel;
    public static final int widgetViewModel = 178;

    private BR() {
    }
}
