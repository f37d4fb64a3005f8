/*
 * Fourteen layout ids, each read from R.layout under the same name, so code that passes one of
 * these gets exactly the layout that the R id names.
 */
package app.modules.ray.core;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class LayoutIds {
    /**
     * Each right-hand side must name an existing R.layout field or the class fails to compile, so
     * renaming a layout file breaks these lines first.
     */
    public static final int activity_congratulations = R.layout.activity_congratulations;
    public static final int activity_enable_feedback_know_more = R.layout.activity_enable_feedback_know_more;
    public static final int activity_priridex_drive = R.layout.activity_priridex_drive;
    public static final int activity_ray_onboard = R.layout.activity_ray_onboard;
    public static final int activity_soap_note_details = R.layout.activity_soap_note_details;
    public static final int bottom_sheet_event = R.layout.bottom_sheet_event;
    public static final int event_item = R.layout.event_item;
    public static final int fragment_practice_details = R.layout.fragment_practice_details;
    public static final int item_benefits = R.layout.item_benefits;
    public static final int item_planned_date_footer = R.layout.item_planned_date_footer;
    public static final int item_soap_note_detail = R.layout.item_soap_note_detail;
    public static final int item_soap_note_header = R.layout.item_soap_note_header;
    public static final int layout_benefits = R.layout.layout_benefits;
    public static final int layout_congratulate = R.layout.layout_congratulate;

    /**
     * The private constructor means the class holds constants only and is never created.
     */
    private LayoutIds() {
    }
}
