/*
 * Exposes twelve Dorreza view ids, such as the article scroll view, share button and trending
 * card, as int fields, each copied from R.id under the same name. Its simple name matches
 * app.dorreza.ViewIds, so a file that needs both must write one with its package.
 */
package app.feedback.resources;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class ViewIds {
    public static final int action_buttons_layout = R.id.action_buttons_layout;
    public static final int dorreza_article_scroll_view = R.id.dorreza_article_scroll_view;
    public static final int dorreza_share_image_button = R.id.dorreza_share_image_button;
    public static final int dorreza_trending_card_view = R.id.dorreza_trending_card_view;
    public static final int dorreza_trending_fragment = R.id.dorreza_trending_fragment;
    public static final int dorreza_welcome_card_message = R.id.dorreza_welcome_card_message;
    public static final int dorreza_your_article_card_view = R.id.dorreza_your_article_card_view;
    public static final int dorreza_your_article_fragment = R.id.dorreza_your_article_fragment;
    public static final int insights_linear_layout = R.id.insights_linear_layout;
    public static final int layout_dorreza_toolbar = R.id.layout_dorreza_toolbar;
    public static final int post_content_web_view = R.id.post_content_web_view;
    public static final int start_writing_card_view = R.id.start_writing_card_view;

    /**
     * The empty private constructor keeps the class constant-only.
     */
    private ViewIds() {
    }
}
