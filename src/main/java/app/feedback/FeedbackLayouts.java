/*
 * Names the nineteen layouts of the feedback screens as static int fields: the dashboard, detail,
 * issue, recommendation and share activities, the experience and recommendation fragments, the
 * pieces they include and the list rows. Code that inflates or sets one of these layouts reads its
 * id here. Each value is copied from R.layout under the identical name.
 */
package app.feedback;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class FeedbackLayouts {
    /**
     * The fields are not in alphabetical order, so find an entry by its name rather than its
     * position when adding or removing one.
     */
    public static final int activity_feedback_dashboard = R.layout.activity_feedback_dashboard;
    public static final int layout_bottom_sheet_title = R.layout.layout_bottom_sheet_title;
    public static final int activity_feedback_detail = R.layout.activity_feedback_detail;
    public static final int activity_feedback_issue_detail = R.layout.activity_feedback_issue_detail;
    public static final int activity_feedback_recommendation_detail = R.layout.activity_feedback_recommendation_detail;
    public static final int activity_feedback_share = R.layout.activity_feedback_share;
    public static final int fragment_feedback_experience = R.layout.fragment_feedback_experience;
    public static final int fragment_feedback_recommendation = R.layout.fragment_feedback_recommendation;
    public static final int layout_feedback_detail = R.layout.layout_feedback_detail;
    public static final int layout_feedback_detail_doctor_reply_content = R.layout.layout_feedback_detail_doctor_reply_content;
    public static final int layout_feedback_detail_feedback_content = R.layout.layout_feedback_detail_feedback_content;
    public static final int layout_feedback_error_with_retry_data_binding = R.layout.layout_feedback_error_with_retry_data_binding;
    public static final int layout_feedback_experience_stats = R.layout.layout_feedback_experience_stats;
    public static final int layout_feedback_experience_stats_container = R.layout.layout_feedback_experience_stats_container;
    public static final int layout_feedback_widget_progress_bar_data_binding = R.layout.layout_feedback_widget_progress_bar_data_binding;
    public static final int layout_feedback_write_reply = R.layout.layout_feedback_write_reply;
    public static final int layout_widget_feedback = R.layout.layout_widget_feedback;
    public static final int list_item_feedback = R.layout.list_item_feedback;
    public static final int list_item_progress_footer_data_binding = R.layout.list_item_progress_footer_data_binding;

    /**
     * No instance is made: the constructor is private and does nothing, and every field is static.
     */
    private FeedbackLayouts() {
    }
}
