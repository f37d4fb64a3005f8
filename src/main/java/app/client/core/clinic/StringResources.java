package app.client.core.clinic;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class StringResources {
    public static final int saving_template = R.string.saving_template;
    public static final int something_went_wrong = R.string.something_went_wrong;
    public static final int template_saved = R.string.template_saved;

    private StringResources() {
    }
}
