package app.shared.core.consult;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class StringIds {
    public static final int consult_label_assigned = R.string.consult_label_assigned;
    public static final int consult_label_explore = R.string.consult_label_explore;
    public static final int consult_questions_list_error = R.string.consult_questions_list_error;
    public static final int message_no_data_questions_assigned_explore = R.string.message_no_data_questions_assigned_explore;
    public static final int no_internet = R.string.no_internet;

    private StringIds() {
    }
}
