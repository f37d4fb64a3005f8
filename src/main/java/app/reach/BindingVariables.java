/*
 * Binding variable ids for the reach screens: some are read from the account module's BR, one
 * comes from app.chat.BR2, and the rest are fixed numbers.
 */
package app.reach;

/** Data-binding variable ids under the names the code uses (the BR numbers). */
public final class BindingVariables {
    public static final int all = com.priridex.droid.account.BR._all;
    public static final int checked = com.priridex.droid.account.BR.checked;
    /**
     * Literal ids such as this one are not read from any generated BR class, so nothing here
     * follows a change in the generated numbering.
     */
    public static final int description = 138;
    public static final int label = 152;
    public static final int labelText = 153;
    public static final int position = 156;
    public static final int selector = 164;
    public static final int subtitle = app.chat.BR2.subtitle;
    public static final int title = com.priridex.droid.account.BR.title;
    public static final int titleText = 173;
    public static final int viewModel = com.priridex.droid.account.BR.viewModel;
    public static final int visibility = 175;

    private BindingVariables() {
    }
}
