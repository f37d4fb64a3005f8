package app.core.lib.consult;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class PluralIds {
    public static final int consult_chat_count = R.plurals.consult_chat_count;

    private PluralIds() {
    }
}
