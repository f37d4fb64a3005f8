package app.lib.droid.dorreza;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class StringResources {
    public static final int dorreza_your_articles = R.string.dorreza_your_articles;
    public static final int no_internet = R.string.no_internet;

    private StringResources() {
    }
}
