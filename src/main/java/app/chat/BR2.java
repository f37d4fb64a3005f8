/*
 * Holds data-binding variable ids. Some are read from the account module's BR, and the rest are
 * plain integer literals that stay the same whatever that BR holds.
 */
package app.chat;

/** Data-binding variable ids under the names the code uses (the BR numbers). */
public final class BR2 {
    /**
     * _all and all hold the same value because both read BR._all, so either name reaches the same
     * variable id.
     */
    public static final int _all = com.priridex.droid.account.BR._all;
    public static final int all = com.priridex.droid.account.BR._all;
    public static final int bucketViewModel = com.priridex.droid.account.BR.bucketViewModel;
    public static final int cardHeaderViewModel = 132;
    public static final int deleteViewModel = 137;
    public static final int error = 145;
    public static final int headerViewModel = 149;
    public static final int loading = 154;
    public static final int primaryText = 159;
    public static final int quickMessageViewModel = 160;
    public static final int secondaryText = 163;
    public static final int subtitle = 169;
    public static final int title = com.priridex.droid.account.BR.title;
    public static final int viewModel = com.priridex.droid.account.BR.viewModel;

    private BR2() {
    }
}
