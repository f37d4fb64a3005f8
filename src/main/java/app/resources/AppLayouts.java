package app.resources;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class AppLayouts {
    public static final int list_item_single_line = R.layout.list_item_single_line;
    public static final int list_item_support_attachment = R.layout.list_item_support_attachment;

    private AppLayouts() {
    }
}
