/*
 * Holds one style value. It is set in the static block, so it is not a compile-time constant.
 */
package app.feedback.resources;

public final class FeedbackStyleResources {
    public static final int dorreza_article_css;

    static {
        dorreza_article_css = 2131820545;
    }
}
