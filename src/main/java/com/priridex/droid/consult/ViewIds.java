/*
 * Mirrors view ids one to one, so findViewById gives the same view for a constant here as for its
 * R.id field. View ids are shared across the app's layouts, so an id here is not tied to one
 * layout. For example, button_retry and error_message are the same values that
 * ConsultEvbeNorCardsActivity looks up inside its error layout, and toolbar and toolbar_title are
 * the ones it looks up on its own screen.
 */
package com.priridex.droid.consult;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class ViewIds {
    /**
     * Names are in alphabetical order; each value is read from R.id when the class is initialized.
     */
    public static final int action_flag = R.id.action_flag;
    public static final int age_textview = R.id.age_textview;
    public static final int allergies_label_textview = R.id.allergies_label_textview;
    public static final int allergies_textview = R.id.allergies_textview;
    public static final int button_retry = R.id.button_retry;
    public static final int collapse_view = R.id.collapse_view;
    public static final int consult_question_detail_edit_btn = R.id.consult_question_detail_edit_btn;
    public static final int consult_question_detail_submit_btn = R.id.consult_question_detail_submit_btn;
    public static final int consult_rl_content_progress = R.id.consult_rl_content_progress;
    public static final int diagnosed_label_textview = R.id.diagnosed_label_textview;
    public static final int diagnosed_textview = R.id.diagnosed_textview;
    public static final int error_message = R.id.error_message;
    public static final int expand_button_lay = R.id.expand_button_lay;
    public static final int expand_collapse_button = R.id.expand_collapse_button;
    public static final int fragment_container = R.id.fragment_container;
    public static final int gender_textview = R.id.gender_textview;
    public static final int height_textview = R.id.height_textview;
    public static final int height_weight_lay = R.id.height_weight_lay;
    public static final int layout_error_retry = R.id.layout_error_retry;
    public static final int line2 = R.id.line2;
    public static final int list_item_ll_bookmarks = R.id.list_item_ll_bookmarks;
    public static final int list_item_rv_files = R.id.list_item_rv_files;
    public static final int list_item_tv_bookmarks = R.id.list_item_tv_bookmarks;
    public static final int list_item_tv_flag = R.id.list_item_tv_flag;
    public static final int list_item_tv_question_text = R.id.list_item_tv_question_text;
    public static final int list_item_tv_view = R.id.list_item_tv_view;
    public static final int location_textview = R.id.location_textview;
    public static final int medication_label_textview = R.id.medication_label_textview;
    public static final int medication_textview = R.id.medication_textview;
    public static final int opinion_card = R.id.opinion_card;
    public static final int profession_textview = R.id.profession_textview;
    public static final int question_detail_view_bookmark_ll = R.id.question_detail_view_bookmark_ll;
    public static final int success_screen = R.id.success_screen;
    /**
     * findViewById searches only the hierarchy it is called on. With an id used by several
     * layouts, the view found depends on that starting view, as with the lookups inside an error
     * layout.
     */
    public static final int toolbar = R.id.toolbar;
    public static final int toolbar_button = R.id.toolbar_button;
    public static final int toolbar_subtitle = R.id.toolbar_subtitle;
    public static final int toolbar_title = R.id.toolbar_title;
    public static final int weight_textview = R.id.weight_textview;

    /**
     * The private constructor prevents instances; only the static ids are used.
     */
    private ViewIds() {
    }
}
