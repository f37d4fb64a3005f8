package app.lib.droid.dorreza;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class ViewIds {
    public static final int dorreza_your_article_all_fragment = R.id.dorreza_your_article_all_fragment;
    public static final int your_article_rl = R.id.your_article_rl;

    private ViewIds() {
    }
}
