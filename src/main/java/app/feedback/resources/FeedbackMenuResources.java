/*
 * Holds one menu value. It is set in the static block, so it is not a compile-time constant and
 * callers read it at run time.
 */
package app.feedback.resources;

public final class FeedbackMenuResources {
    public static final int menu_dorreza_post_activity;

    static {
        menu_dorreza_post_activity = 2131623947;
    }
}
