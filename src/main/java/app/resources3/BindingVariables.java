/*
 * Gives data-binding variable ids under fixed names. Some read their value from a BR class, while
 * the others are written here as literal ints that no generated class keeps in step.
 */
package app.resources3;

/** Data-binding variable ids under the names the code uses (the BR numbers). */
public final class BindingVariables {
    public static final int _all = com.priridex.droid.account.BR._all;
    /**
     * all and _all both read BR._all, so the two names give the same id.
     */
    public static final int all = com.priridex.droid.account.BR._all;
    public static final int detailModel = 140;
    public static final int icon = 150;
    public static final int model = com.priridex.droid.account.BR.model;
    public static final int note = com.priridex.droid.account.BR.note;
    public static final int observable = 155;
    public static final int statModel = 167;
    /**
     * subtitle reads app.chat.BR2 rather than the account BR that the other fields read.
     */
    public static final int subtitle = app.chat.BR2.subtitle;
    public static final int subtitleColor = 170;
    public static final int text = 171;
    public static final int title = com.priridex.droid.account.BR.title;
    public static final int titleColor = 172;
    public static final int viewModel = com.priridex.droid.account.BR.viewModel;
    public static final int viewState = 174;

    private BindingVariables() {
    }
}
