package app;

/** Data-binding variable ids under the names the code uses (the BR numbers). */
public final class BR {
    public static final int all = com.priridex.droid.account.BR._all;
    public static final int fragment = 148;
    public static final int item = 151;
    public static final int practiceName = 157;
    public static final int title = com.priridex.droid.account.BR.title;
    public static final int viewModel = com.priridex.droid.account.BR.viewModel;

    private BR() {
    }
}
