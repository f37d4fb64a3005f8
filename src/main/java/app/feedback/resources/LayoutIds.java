/*
 * Gives fourteen Dorreza article, editor-feedback and list-row layouts named int fields, copied
 * from R.layout. The class shares its simple name with app.droid.core.ray.LayoutIds, so code that
 * uses both must qualify one of them by package.
 */
package app.feedback.resources;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class LayoutIds {
    /**
     * The entries are in alphabetical order by name.
     */
    public static final int activity_dorreza_your_article_all = R.layout.activity_dorreza_your_article_all;
    public static final int fragment_dorreza_editor_feedback = R.layout.fragment_dorreza_editor_feedback;
    public static final int fragment_dorreza_trending_article = R.layout.fragment_dorreza_trending_article;
    public static final int fragment_dorreza_your_article = R.layout.fragment_dorreza_your_article;
    /**
     * ItemDorrezaStatsBinding's class description names this layout as the one it binds.
     */
    public static final int item_dorreza_stats = R.layout.item_dorreza_stats;
    public static final int list_item_dorreza_dashboard_footer = R.layout.list_item_dorreza_dashboard_footer;
    public static final int list_item_dorreza_editor_feedback = R.layout.list_item_dorreza_editor_feedback;
    public static final int list_item_dorreza_editor_feedback_date = R.layout.list_item_dorreza_editor_feedback_date;
    public static final int list_item_dorreza_editor_feedback_edit = R.layout.list_item_dorreza_editor_feedback_edit;
    public static final int list_item_dorreza_editor_feedback_negative_title = R.layout.list_item_dorreza_editor_feedback_negative_title;
    public static final int list_item_dorreza_editor_feedback_positive_title = R.layout.list_item_dorreza_editor_feedback_positive_title;
    public static final int list_item_dorreza_load_more = R.layout.list_item_dorreza_load_more;
    public static final int list_item_trending_article = R.layout.list_item_trending_article;
    public static final int list_item_your_article = R.layout.list_item_your_article;

    /**
     * Private and empty, so the class holds constants only and is never instantiated.
     */
    private LayoutIds() {
    }
}
