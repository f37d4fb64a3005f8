package app.main.core.transactions;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class ViewIds {
    public static final int rt_lead_amount = R.id.rt_lead_amount;

    private ViewIds() {
    }
}
