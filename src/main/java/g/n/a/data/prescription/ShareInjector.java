package g.n.a.data.prescription;

import com.priridex.droid.ray.prescription.ShareActivity;

import app.session2.HeaderProvider;


public final class ShareInjector {
    /**
     * Stores the header provider in the activity's headerProvider field.
     */
    public static void injectHeaderProvider(ShareActivity activity, HeaderProvider headerProvider) {
        activity.headerProvider = headerProvider;
    }
}
