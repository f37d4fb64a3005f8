/*
 * Gives the layout resources of the shared UI code names in this package. Each static final int
 * holds the R.layout value of the same name, so either reference inflates the same layout.
 */
package app.common.ui;

import com.priridex.droid.R;

/** The layout resources used from app.common.ui, by name. */
public final class LayoutRes {
    public static final int dialog_alert_horizontal_button = R.layout.dialog_alert_horizontal_button;
    public static final int dialog_alert_vertical_button = R.layout.dialog_alert_vertical_button;
    public static final int item_calculator = R.layout.item_calculator;
    public static final int layout_progress = R.layout.layout_progress;
    public static final int layout_custom_progress_dialog = R.layout.layout_custom_progress_dialog;
    public static final int list_item_checked_text = R.layout.list_item_checked_text;
    public static final int menu_grid_item_layout = R.layout.menu_grid_item_layout;
    public static final int menu_list_item_layout = R.layout.menu_list_item_layout;

    /**
     * Private, so the class only holds constants and is never instantiated.
     */
    private LayoutRes() {
    }
}
