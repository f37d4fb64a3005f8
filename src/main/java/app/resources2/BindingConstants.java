package app.resources2;

/** Data-binding variable ids under the names the code uses (the BR numbers). */
public final class BindingConstants {
    public static final int _all = com.priridex.droid.account.BR._all;
    public static final int allergyViewModelId = 128;
    public static final int anyFieldId = 129;
    public static final int diagnosticViewModelId = 143;
    public static final int prescriptionViewModelId = 158;
    public static final int slugViewModel = 166;
    public static final int viewModel = com.priridex.droid.account.BR.viewModel;

    private BindingConstants() {
    }
}
