package app.res3;

/** Data-binding variable ids under the names the code uses (the BR numbers). */
public final class BR2 {
    public static final int _all = com.priridex.droid.account.BR._all;
    public static final int item = app.BR.item;
    public static final int model = com.priridex.droid.account.BR.model;
    public static final int title = com.priridex.droid.account.BR.title;
    public static final int viewModel = com.priridex.droid.account.BR.viewModel;
    public static final int visible = 176;

    private BR2() {
    }
}
