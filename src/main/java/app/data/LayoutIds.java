package app.data;

import com.priridex.droid.R;

/** Layout ids under the names the code uses, each pointing at the app's R. */
public final class LayoutIds {
    public static final int section_header = R.layout.section_header;
    public static final int item_appointment_treatment_categories_list = R.layout.item_appointment_treatment_categories_list;
    public static final int treatment_list_new_item = R.layout.treatment_list_new_item;
    public static final int item_appointment_treatment_plan = R.layout.item_appointment_treatment_plan;
    public static final int item_appointment_treatment = R.layout.item_appointment_treatment;

    private LayoutIds() {
    }
}
