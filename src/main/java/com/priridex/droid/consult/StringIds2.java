/*
 * Mirrors string resource ids one to one, so each constant holds the same int as its R.string
 * field and either can be passed to getString.
 */
package com.priridex.droid.consult;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class StringIds2 {
    /**
     * The constants are kept in alphabetical order of name, and each one is read from R.string
     * when the class is initialized.
     */
    public static final int add_your_opinion = R.string.add_your_opinion;
    public static final int allergies = R.string.allergies;
    public static final int button_submit = R.string.button_submit;
    public static final int consult_location = R.string.consult_location;
    public static final int consult_something_went_wrong = R.string.consult_something_went_wrong;
    public static final int diagnosed_condition = R.string.diagnosed_condition;
    public static final int dont_have_time_app_reason = R.string.dont_have_time_app_reason;
    public static final int dont_have_time_backend_reason = R.string.dont_have_time_backend_reason;
    public static final int edit_answer_error_blank = R.string.edit_answer_error_blank;
    public static final int edit_answer_error_privacy = R.string.edit_answer_error_privacy;
    public static final int edit_answer_progress = R.string.edit_answer_progress;
    public static final int incorrect_speciality = R.string.incorrect_speciality;
    public static final int label_na = R.string.label_na;
    public static final int label_no = R.string.label_no;
    public static final int medications = R.string.medications;
    public static final int no_internet = R.string.no_internet;
    public static final int occupation_label = R.string.occupation_label;
    public static final int preview = R.string.preview;
    public static final int respond_label = R.string.respond_label;
    public static final int retry = R.string.retry;
    public static final int submit_answer_error_competitor_keyword = R.string.submit_answer_error_competitor_keyword;

    /**
     * The private constructor prevents instances; the class only carries static ids.
     */
    private StringIds2() {
    }
}
