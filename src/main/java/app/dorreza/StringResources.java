package app.dorreza;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class StringResources {
    public static final int dorreza_editor_feedback_date = R.string.dorreza_editor_feedback_date;
    public static final int dorreza_grouped_editor_feedback = R.string.dorreza_grouped_editor_feedback;
    public static final int dorreza_grouped_featured_article = R.string.dorreza_grouped_featured_article;
    public static final int dorreza_grouped_share_article = R.string.dorreza_grouped_share_article;
    public static final int dorreza_share = R.string.dorreza_share;
    public static final int priridex_dorreza = R.string.priridex_dorreza;

    private StringResources() {
    }
}
