package app.core.feature.healthfeed;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class ViewIds {
    public static final int dorreza_trending_fragment = R.id.dorreza_trending_fragment;
    public static final int dorreza_your_article_fragment = R.id.dorreza_your_article_fragment;

    private ViewIds() {
    }
}
