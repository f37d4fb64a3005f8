/*
 * Holds one int menu resource id as a public static constant.
 */
package app.feedback;

public final class FeedbackMenuIds {

    public static final int menu_feedback_dashboard = 2131623945;
}
