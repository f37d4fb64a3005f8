package app.dorreza;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class LayoutIds {
    public static final int item_dorreza_stats = R.layout.item_dorreza_stats;
    public static final int layout_widget_dorreza = R.layout.layout_widget_dorreza;
    public static final int layout_widget_no_dorreza = R.layout.layout_widget_no_dorreza;

    private LayoutIds() {
    }
}
