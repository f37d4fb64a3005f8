package app.main.core.consult;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class LayoutIds {
    public static final int list_item_consult_questions_header = R.layout.list_item_consult_questions_header;
    public static final int list_item_settlement_detail = R.layout.list_item_settlement_detail;
}
