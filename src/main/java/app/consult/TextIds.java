package app.consult;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class TextIds {
    public static final int consult_draft_text = R.string.consult_draft_text;
    public static final int consult_label_explore = R.string.consult_label_explore;
    public static final int consult_settlement_id = R.string.consult_settlement_id;
    public static final int found_this_helpful = R.string.found_this_helpful;
    public static final int label_bullet_formatted = R.string.label_bullet_formatted;
    public static final int rs_with_text = R.string.rs_with_text;

    private TextIds() {
    }
}
