package app.dorreza;

/** Data-binding variable ids under the names the code uses (the BR numbers). */
public final class BR {
    public static final int all = com.priridex.droid.account.BR._all;
    public static final int dateHeader = 136;
    public static final int footer = 147;
    public static final int item = app.BR.item;
    public static final int statsViewModel = 168;
    public static final int viewModel = com.priridex.droid.account.BR.viewModel;

    private BR() {
    }
}
