/*
 * Seven layout ids from R.layout, kept under their R names. The order of the fields carries no
 * meaning, because code refers to each one by name, and the private constructor stops instances.
 */
package app.res;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class LayoutIds {
    public static final int list_item_multi_selection = R.layout.list_item_multi_selection;
    public static final int list_item_multi_selection_tag = R.layout.list_item_multi_selection_tag;
    public static final int list_item_single_choice_selection = R.layout.list_item_single_choice_selection;
    public static final int dialog_call_patient = R.layout.dialog_call_patient;
    public static final int item_select_generic = R.layout.item_select_generic;
    public static final int fragment_add_contact_details = R.layout.fragment_add_contact_details;
    public static final int item_header_duplicate_contact = R.layout.item_header_duplicate_contact;

    /**
     * Private: the class only groups constants and cannot be created.
     */
    private LayoutIds() {
    }
}
