package app.reach;

/** Data-binding variable ids under the names the code uses (the BR numbers). */
public final class BR {
    public static final int _all = com.priridex.droid.account.BR._all;
    public static final int detailGraph = 139;
    public static final int detailStats = 141;
    public static final int viewModel = com.priridex.droid.account.BR.viewModel;
    public static final int widgetStats = 177;
    public static final int widgetViewModel = app.core.base.feedback.BR.widgetViewModel;

    private BR() {
    }
}
