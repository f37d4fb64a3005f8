package app.feedback.resources;

/** Data-binding variable ids under the names the code uses (the BR numbers). */
public final class BR2 {
    public static final int _all = com.priridex.droid.account.BR._all;
    public static final int all = com.priridex.droid.account.BR._all;
    public static final int brivoRioViewModel = 131;
    public static final int dashboardState = 133;
    public static final int data = 135;
    public static final int editorFeedbackViewModel = 144;
    public static final int model = com.priridex.droid.account.BR.model;
    public static final int viewModel = com.priridex.droid.account.BR.viewModel;

    private BR2() {
    }
}
