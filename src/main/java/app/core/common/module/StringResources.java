package app.core.common.module;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class StringResources {
    public static final int discard = R.string.discard;
    public static final int empty_name = R.string.empty_name;
    public static final int no_internet = R.string.no_internet;
    public static final int no_test_found = R.string.no_test_found;
    public static final int panels = R.string.panels;
    public static final int save = R.string.save;
    public static final int save_as_template = R.string.save_as_template;
    public static final int template_name = R.string.template_name;
    public static final int test = R.string.test;

    private StringResources() {
    }
}
