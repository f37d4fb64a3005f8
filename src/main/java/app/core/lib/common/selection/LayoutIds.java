/*
 * Gives six layout resource ids under local names, each equal to the R.layout id of the same name,
 * so the inflating code in this package can use them without R.
 */
package app.core.lib.common.selection;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class LayoutIds {
    public static final int layout_recycler_view_header = R.layout.layout_recycler_view_header;
    public static final int list_item_country_selection = R.layout.list_item_country_selection;
    public static final int list_item_multi_selection = R.layout.list_item_multi_selection;
    public static final int list_item_multi_selection_tag = R.layout.list_item_multi_selection_tag;
    public static final int list_item_progress_footer = R.layout.list_item_progress_footer;
    public static final int list_item_single_choice_selection = R.layout.list_item_single_choice_selection;

    /**
     * The class only holds static fields, so the private constructor means no instance is ever
     * made.
     */
    private LayoutIds() {
    }
}
