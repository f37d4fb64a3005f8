/*
 * Gives string resource ids fixed names in this package. Each field copies the int of the
 * same-named R.string entry for string lookups. The class cannot be instantiated.
 */
package app.core.feature.healthfeed;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class StringResources {
    public static final int dorreza_dashboard_fail = R.string.dorreza_dashboard_fail;
    public static final int dorreza_dashboard_post_message = R.string.dorreza_dashboard_post_message;
    public static final int dorreza_dashboard_publish_message = R.string.dorreza_dashboard_publish_message;
    public static final int dorreza_doctor_message = R.string.dorreza_doctor_message;
    public static final int dorreza_welcome_card_article_message = R.string.dorreza_welcome_card_article_message;
    public static final int dorreza_welcome_card_lives_message = R.string.dorreza_welcome_card_lives_message;
    public static final int dorreza_welcome_card_published_message = R.string.dorreza_welcome_card_published_message;
    /**
     * This field reads R.string.no_internet, as the no_internet fields in the other StringIds and
     * StringResources classes do. All of them therefore hold the same id.
     */
    public static final int no_internet = R.string.no_internet;
    public static final int title_dorreza = R.string.title_dorreza;

    private StringResources() {
    }
}
