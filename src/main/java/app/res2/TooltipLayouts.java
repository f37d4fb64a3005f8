package app.res2;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class TooltipLayouts {
    public static final int dialog_onboarding_tooltip = R.layout.dialog_onboarding_tooltip;
    public static final int dialog_tooltip = R.layout.dialog_tooltip;

    private TooltipLayouts() {
    }
}
