package app.feedback;

/** Data-binding variable ids under the names the code uses (the BR numbers). */
public final class BR2 {
    public static final int _all = com.priridex.droid.account.BR._all;
    public static final int experienceViewModel = 146;
    public static final int recommendationViewModel = 161;
    public static final int shareViewModel = 165;
    public static final int statsViewModel = app.dorreza.BR.statsViewModel;
    public static final int viewModel = com.priridex.droid.account.BR.viewModel;
    public static final int widgetViewModel = app.core.base.feedback.BR.widgetViewModel;

    private BR2() {
    }
}
