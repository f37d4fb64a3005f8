package g.n.a.data.prescription;

import com.priridex.droid.ray.prescription.ShareActivity;

import app.session2.HeaderProvider;


public final class ShareInjector {
    /**
     * Stores the header provider in the activity's tracker field.
     */
    public static void injectDependency(ShareActivity activity, HeaderProvider authHeaderProvider) {
        activity.tracker = authHeaderProvider;
    }
}
