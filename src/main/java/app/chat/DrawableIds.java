/*
 * Copies twenty-eight drawable ids from R.drawable into constants named after the resources. Each
 * field reads one entry, so the value follows R when resources are rebuilt, and a removed drawable
 * stops this class from compiling.
 */
package app.chat;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class DrawableIds {
    public static final int background_light_yellow_rounded = R.drawable.background_light_yellow_rounded;
    public static final int background_orange_rounded_10 = R.drawable.background_orange_rounded_10;
    public static final int bg_bullet_point = R.drawable.bg_bullet_point;
    /**
     * consult_vc_pdf and vc_pdf, like consult_vc_prescription and vc_consult_prescription, are
     * distinct entries with distinct ids.
     */
    public static final int consult_vc_pdf = R.drawable.consult_vc_pdf;
    public static final int consult_vc_prescription = R.drawable.consult_vc_prescription;
    public static final int divider_color_dark = R.drawable.divider_color_dark;
    public static final int ic_answer = R.drawable.ic_answer;
    public static final int ic_done = R.drawable.ic_done;
    public static final int ic_done_all = R.drawable.ic_done_all;
    public static final int ic_home_consult = R.drawable.ic_home_consult;
    /**
     * ic_ and vc_ names are separate resources, so ic_image_placeholder and vc_image_placeholder
     * give different ids, and so do ic_person_placeholder and vc_person_placeholder.
     */
    public static final int ic_image_placeholder = R.drawable.ic_image_placeholder;
    public static final int ic_list = R.drawable.ic_list;
    public static final int ic_person_placeholder = R.drawable.ic_person_placeholder;
    public static final int vc_consult_communication = R.drawable.vc_consult_communication;
    public static final int vc_consult_followup = R.drawable.vc_consult_followup;
    public static final int vc_consult_prescription = R.drawable.vc_consult_prescription;
    public static final int vc_consult_time = R.drawable.vc_consult_time;
    /**
     * Reads the same R.drawable.vc_cross_color_white as app.base.DrawableIds, so both constants
     * always hold one value.
     */
    public static final int vc_cross_color_white = R.drawable.vc_cross_color_white;
    public static final int vc_down_cheveron = R.drawable.vc_down_cheveron;
    public static final int vc_image_placeholder = R.drawable.vc_image_placeholder;
    public static final int vc_onboarding_consult = R.drawable.vc_onboarding_consult;
    public static final int vc_pdf = R.drawable.vc_pdf;
    public static final int vc_person_placeholder = R.drawable.vc_person_placeholder;
    public static final int vc_play_color_steel = R.drawable.vc_play_color_steel;
    public static final int vc_replay_color_steel = R.drawable.vc_replay_color_steel;
    public static final int vc_up_cheveron = R.drawable.vc_up_cheveron;
    public static final int vc_voice_call_solid_system = R.drawable.vc_voice_call_solid_system;
    /**
     * The _white variant is its own drawable entry with its own id, apart from the one above.
     */
    public static final int vc_voice_call_solid_system_white = R.drawable.vc_voice_call_solid_system_white;

    private DrawableIds() {
    }
}
