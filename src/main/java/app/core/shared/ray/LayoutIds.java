package app.core.shared.ray;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class LayoutIds {
    public static final int activity_share = R.layout.activity_share;
    public static final int dialog_invoice_share = R.layout.dialog_invoice_share;
    public static final int item_share = R.layout.item_share;
    public static final int item_global_drug = R.layout.item_global_drug;

    private LayoutIds() {
    }
}
