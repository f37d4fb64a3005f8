package app.feedback;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class FeedbackDrawables {
    public static final int ic_home_feedback = R.drawable.ic_home_feedback;
    public static final int ic_image_placeholder = R.drawable.ic_image_placeholder;
    public static final int vc_clinic_placeholder_small = R.drawable.vc_clinic_placeholder_small;
    public static final int vc_dislike = R.drawable.vc_dislike;
    public static final int vc_like = R.drawable.vc_like;
    public static final int vc_person_placeholder = R.drawable.vc_person_placeholder;

    private FeedbackDrawables() {
    }
}
