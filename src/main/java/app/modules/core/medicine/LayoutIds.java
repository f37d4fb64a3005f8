/*
 * Six layout ids for the medicine screens, taken from R.layout with their names unchanged; the
 * private constructor blocks instances.
 */
package app.modules.core.medicine;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class LayoutIds {
    public static final int activity_medicine_dashboard = R.layout.activity_medicine_dashboard;
    public static final int fragment_medicine_detail = R.layout.fragment_medicine_detail;
    public static final int fragment_medicine_search = R.layout.fragment_medicine_search;
    /**
     * app.res.strings.LayoutIds also holds this id and toolbar_with_title_and_search, and both
     * holders point at the same R.layout entries.
     */
    public static final int layout_no_content_data_binding = R.layout.layout_no_content_data_binding;
    public static final int list_item_medicine_result = R.layout.list_item_medicine_result;
    public static final int toolbar_with_title_and_search = R.layout.toolbar_with_title_and_search;

    private LayoutIds() {
    }
}
