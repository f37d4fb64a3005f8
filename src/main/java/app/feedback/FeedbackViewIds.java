/*
 * Lists thirty-eight view ids of the feedback screens, each copied from R.id under the same name,
 * spellings included. Code reads these fields wherever it needs one of these ids. R assigns each
 * id name its own number, so no two fields here hold the same value.
 */
package app.feedback;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class FeedbackViewIds {
    /**
     * The fields run in alphabetical order by name, which makes a missing or repeated id easy to
     * spot.
     */
    public static final int action_share = R.id.action_share;
    public static final int average_impressions_layout = R.id.average_impressions_layout;
    public static final int bar_graph_data_layout = R.id.bar_graph_data_layout;
    public static final int card_title_text_view = R.id.card_title_text_view;
    public static final int card_view = R.id.card_view;
    public static final int description_screen_image = R.id.description_screen_image;
    public static final int dislike_view = R.id.dislike_view;
    public static final int divider = R.id.divider;
    /**
     * The field name matches the R.id name character for character. Renaming only one side breaks
     * compilation, because the right-hand side must exist in R.
     */
    public static final int feedback_dashboard_feebacks_ll = R.id.feedback_dashboard_feebacks_ll;
    public static final int feedback_dashboard_feedback_text_tv = R.id.feedback_dashboard_feedback_text_tv;
    public static final int feedback_dashboard_feedbacks_rv = R.id.feedback_dashboard_feedbacks_rv;
    public static final int feedback_dashboard_recommendations_ll = R.id.feedback_dashboard_recommendations_ll;
    public static final int feedback_dashboard_recommendations_text_tv = R.id.feedback_dashboard_recommendations_text_tv;
    public static final int feedback_dashboard_stats_content_ll = R.id.feedback_dashboard_stats_content_ll;
    public static final int feedback_dashboard_votes_ll = R.id.feedback_dashboard_votes_ll;
    public static final int feedback_dashboard_votes_text_tv = R.id.feedback_dashboard_votes_text_tv;
    public static final int feedback_detail_content_ll = R.id.feedback_detail_content_ll;
    public static final int feedback_detail_content_sv = R.id.feedback_detail_content_sv;
    public static final int feedback_detail_doctor_reply_image = R.id.feedback_detail_doctor_reply_image;
    public static final int feedback_detail_recommendation_ll = R.id.feedback_detail_recommendation_ll;
    public static final int feedback_issue_button_tv = R.id.feedback_issue_button_tv;
    public static final int feedback_pns_image = R.id.feedback_pns_image;
    public static final int feedback_reco_detail_rv = R.id.feedback_reco_detail_rv;
    public static final int feedback_reply_btn_lay = R.id.feedback_reply_btn_lay;
    public static final int home_tabs = R.id.home_tabs;
    public static final int home_viewpager = R.id.home_viewpager;
    /**
     * An id is not tied to one layout. Any layout may declare it, and a lookup finds the view only
     * within the hierarchy it is called on.
     */
    public static final int image_smiley_data_binding = R.id.image_smiley_data_binding;
    public static final int impressions_title = R.id.impressions_title;
    public static final int likes_view = R.id.likes_view;
    public static final int list_item_subject_container = R.id.list_item_subject_container;
    public static final int menu_recyclerView = R.id.menu_recyclerView;
    public static final int progress_bar = R.id.progress_bar;
    public static final int title_tv = R.id.title_tv;
    public static final int toolbar = R.id.toolbar;
    public static final int toolbar_support = R.id.toolbar_support;
    public static final int toolbar_title = R.id.toolbar_title;
    public static final int total_impressions_layout_divider = R.id.total_impressions_layout_divider;
    public static final int write_reply_card_title = R.id.write_reply_card_title;

    /**
     * The constructor is private and empty, so the class only serves its static constants.
     */
    private FeedbackViewIds() {
    }
}
