package app.res3;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class AppColors {
    public static final int colorAccent = R.color.colorAccent;
    public static final int colorNegative = R.color.colorNegative;
    public static final int colorPositive = R.color.colorPositive;
    public static final int colorTextNegative = R.color.colorTextNegative;
    public static final int colorTextSecondary = R.color.colorTextSecondary;
    public static final int green_credit = R.color.green_credit;
    public static final int priridex_blue = R.color.priridex_blue;
    public static final int tealish = R.color.tealish;

    private AppColors() {
    }
}
