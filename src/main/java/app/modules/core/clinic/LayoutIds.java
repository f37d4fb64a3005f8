package app.modules.core.clinic;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class LayoutIds {
    public static final int activity_lab_test_detail = R.layout.activity_lab_test_detail;
    public static final int item_lab_test_detail = R.layout.item_lab_test_detail;
    public static final int item_lab_test = R.layout.item_lab_test;
    public static final int item_precsription_footer = R.layout.item_precsription_footer;

    private LayoutIds() {
    }
}
