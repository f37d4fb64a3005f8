package app.mobile.core.ray;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class ArrayResources {
    public static final int mobile_benefits_subtext = R.array.mobile_benefits_subtext;
    public static final int mobile_benefits_text = R.array.mobile_benefits_text;
    public static final int web_benefits_subtext = R.array.web_benefits_subtext;
    public static final int web_benefits_text = R.array.web_benefits_text;

    private ArrayResources() {
    }
}
