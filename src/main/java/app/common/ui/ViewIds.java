/*
 * Names the view ids of the shared UI code. Each static final int equals the R.id value of the
 * same name, so findViewById with either finds the same view.
 */
package app.common.ui;

import com.priridex.droid.R;

/** The id resources used from app.common.ui, by name. */
public final class ViewIds {
    public static final int adder = R.id.adder;
    public static final int checked_text_view = R.id.checked_text_view;
    public static final int item_count = R.id.item_count;
    public static final int subtractor = R.id.subtractor;
    public static final int text_view_loading_message = R.id.text_view_loading_message;
    public static final int toolbar = R.id.toolbar;
    public static final int toolbar_button = R.id.toolbar_button;
    public static final int toolbar_subtitle = R.id.toolbar_subtitle;
    public static final int toolbar_title = R.id.toolbar_title;

    /**
     * Private, so only the constants are ever used.
     */
    private ViewIds() {
    }
}
