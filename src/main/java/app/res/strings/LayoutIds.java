package app.res.strings;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class LayoutIds {
    public static final int layout_no_content_data_binding = R.layout.layout_no_content_data_binding;
    public static final int toolbar_with_title_and_search = R.layout.toolbar_with_title_and_search;

    private LayoutIds() {
    }
}
