/*
 * Gives layout resource ids fixed names in this package. Each field holds the int of the
 * same-named R.layout entry, the value that inflation and setContentView take. The class is final
 * with a private constructor, so it only holds static constants.
 */
package app.core.feature.healthfeed;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class LayoutIds {
    /**
     * These are layout ids, not view ids. Passing one where an R.id is expected still compiles,
     * since both are plain ints, but it finds no view.
     */
    public static final int activity_dorreza_dashboard = R.layout.activity_dorreza_dashboard;
    public static final int activity_dorreza_post = R.layout.activity_dorreza_post;
    public static final int fragment_dorreza_editor_feedback = R.layout.fragment_dorreza_editor_feedback;
    public static final int fragment_dorreza_trending_article = R.layout.fragment_dorreza_trending_article;
    public static final int fragment_dorreza_your_article = R.layout.fragment_dorreza_your_article;
    public static final int item_dorreza_stats = R.layout.item_dorreza_stats;
    public static final int layout_widget_dorreza = R.layout.layout_widget_dorreza;
    public static final int layout_widget_no_dorreza = R.layout.layout_widget_no_dorreza;
    public static final int list_item_dorreza_dashboard_footer = R.layout.list_item_dorreza_dashboard_footer;
    public static final int list_item_dorreza_editor_feedback = R.layout.list_item_dorreza_editor_feedback;
    public static final int list_item_dorreza_editor_feedback_date = R.layout.list_item_dorreza_editor_feedback_date;
    public static final int list_item_dorreza_load_more = R.layout.list_item_dorreza_load_more;
    public static final int list_item_trending_article = R.layout.list_item_trending_article;
    public static final int list_item_your_article = R.layout.list_item_your_article;

    /**
     * The private constructor keeps the class from being instantiated, so callers use the fields
     * statically.
     */
    private LayoutIds() {
    }
}
