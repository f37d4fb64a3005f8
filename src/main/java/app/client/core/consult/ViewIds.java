/*
 * Collects the view ids from the app's R.id, under the same names, that code in this package looks
 * up in inflated layouts. A find call with one of these returns null when the inflated layout has
 * no view with that id.
 */
package app.client.core.consult;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class ViewIds {
    public static final int audio_layout = R.id.audio_layout;
    public static final int bottom_sheet_title_tv = R.id.bottom_sheet_title_tv;
    public static final int btn_add = R.id.btn_add;
    public static final int btn_delete = R.id.btn_delete;
    public static final int exo_loading = R.id.exo_loading;
    public static final int exo_pause = R.id.exo_pause;
    public static final int exo_play = R.id.exo_play;
    public static final int fragment_sliding_toolbar = R.id.fragment_sliding_toolbar;
    public static final int mediaPlayerView = R.id.mediaPlayerView;
    public static final int quick_question_image_view = R.id.quick_question_image_view;
    public static final int rv_quick_questions = R.id.rv_quick_questions;

    private ViewIds() {
    }
}
