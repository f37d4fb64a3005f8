package app.res.strings;

/** Data-binding variable ids under the names the code uses (the BR numbers). */
public final class DataBindingVariables {
    public static final int all = com.priridex.droid.account.BR._all;
    public static final int dashboardViewModel = 134;
    public static final int noContentViewModel = com.priridex.droid.account.BR.noContentViewModel;
    public static final int searchViewModel = 162;

    private DataBindingVariables() {
    }
}
