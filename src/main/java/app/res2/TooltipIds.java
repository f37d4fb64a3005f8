/*
 * Nine view ids for the tooltip dialogs, each equal to the R.id field of the same name, kept next
 * to TooltipLayouts and TooltipColors in this package.
 */
package app.res2;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class TooltipIds {
    /**
     * The constant is upper-case because the R.id entry is spelled that way; it keeps the R name
     * as it stands.
     */
    public static final int TAG_ON_BOARDING = R.id.TAG_ON_BOARDING;
    public static final int button1 = R.id.button1;
    public static final int button2 = R.id.button2;
    public static final int dialog_text_container = R.id.dialog_text_container;
    public static final int dialog_view_holder = R.id.dialog_view_holder;
    public static final int tooltip_ok_button = R.id.tooltip_ok_button;
    public static final int tooltip_step_message = R.id.tooltip_step_message;
    public static final int tooltip_tv_message = R.id.tooltip_tv_message;
    public static final int tooltip_tv_title = R.id.tooltip_tv_title;

    private TooltipIds() {
    }
}
