/*
 * Gives the app's code fixed names for drawable resource ids. Each field copies the id of the
 * R.drawable entry with the same name, so a value taken from here equals the one from R and works
 * wherever Android expects a drawable id. The class holds nothing but these constants and cannot
 * be instantiated.
 */
package app.res3;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class AppDrawables {
    /**
     * The four bg_border_color_* fields differ only in the colour part of their name, and each is
     * its own id, so swapping one for another changes only which R.drawable entry a view gets.
     */
    public static final int bg_border_color_blue = R.drawable.bg_border_color_blue;
    public static final int bg_border_color_green = R.drawable.bg_border_color_green;
    public static final int bg_border_color_red = R.drawable.bg_border_color_red;
    public static final int bg_border_color_steel = R.drawable.bg_border_color_steel;
    /**
     * The three bg_solid_color_*_tint ids are separate R.drawable entries from the
     * bg_border_color_* ids above, even where the colour part of the name matches.
     */
    public static final int bg_solid_color_accent_tint = R.drawable.bg_solid_color_accent_tint;
    public static final int bg_solid_color_green_tint = R.drawable.bg_solid_color_green_tint;
    public static final int bg_solid_color_red_tint = R.drawable.bg_solid_color_red_tint;
    public static final int btn_color_transparent_full = R.drawable.btn_color_transparent_full;
    public static final int btn_color_white_full = R.drawable.btn_color_white_full;
    public static final int divider_horizontal_thick = R.drawable.divider_horizontal_thick;
    public static final int ic_clinic_placeholder_color_steel_small = R.drawable.ic_clinic_placeholder_color_steel_small;
    public static final int ic_done_open_system = R.drawable.ic_done_open_system;
    public static final int ic_home_calendar = R.drawable.ic_home_calendar;
    public static final int ic_person_placeholder = R.drawable.ic_person_placeholder;
    /**
     * Several vc_ names come in variants with a colour suffix, such as vc_appointment and
     * vc_appointment_color_accent. Each variant is its own R.drawable id, so choosing the suffixed
     * name selects a different drawable entry.
     */
    public static final int vc_appointment = R.drawable.vc_appointment;
    public static final int vc_appointment_color_accent = R.drawable.vc_appointment_color_accent;
    public static final int vc_apps_color_steel = R.drawable.vc_apps_color_steel;
    public static final int vc_call_color_steel = R.drawable.vc_call_color_steel;
    public static final int vc_camera_color_steel = R.drawable.vc_camera_color_steel;
    public static final int vc_cancel = R.drawable.vc_cancel;
    /**
     * The three cross ids name different R.drawable entries, and vc_cross_grey has no color_ part
     * in its name, so it must be looked up under that exact spelling.
     */
    public static final int vc_cross_color_steel = R.drawable.vc_cross_color_steel;
    public static final int vc_cross_color_white = R.drawable.vc_cross_color_white;
    public static final int vc_cross_grey = R.drawable.vc_cross_grey;
    public static final int vc_digital_billing = R.drawable.vc_digital_billing;
    public static final int vc_done_outline_system_color_positive = R.drawable.vc_done_outline_system_color_positive;
    public static final int vc_done_outline_system_color_steel = R.drawable.vc_done_outline_system_color_steel;
    public static final int vc_edit = R.drawable.vc_edit;
    public static final int vc_file_small_color_accent = R.drawable.vc_file_small_color_accent;
    public static final int vc_instant = R.drawable.vc_instant;
    public static final int vc_invoice = R.drawable.vc_invoice;
    public static final int vc_invoice_color_accent = R.drawable.vc_invoice_color_accent;
    public static final int vc_invoice_color_positive = R.drawable.vc_invoice_color_positive;
    public static final int vc_leave = R.drawable.vc_leave;
    public static final int vc_mail_color_steel = R.drawable.vc_mail_color_steel;
    public static final int vc_manage_appointments = R.drawable.vc_manage_appointments;
    public static final int vc_no_show = R.drawable.vc_no_show;
    public static final int vc_offline_access = R.drawable.vc_offline_access;
    public static final int vc_patient_callerid = R.drawable.vc_patient_callerid;
    public static final int vc_premium_access = R.drawable.vc_premium_access;
    /**
     * vc_prescription_2 keeps the number as part of its name and maps to
     * R.drawable.vc_prescription_2 like every other field here.
     */
    public static final int vc_prescription_2 = R.drawable.vc_prescription_2;
    public static final int vc_prescription_2_color_accent = R.drawable.vc_prescription_2_color_accent;
    public static final int vc_ray_subscription_expired = R.drawable.vc_ray_subscription_expired;
    public static final int vc_reminder = R.drawable.vc_reminder;
    public static final int vc_schedule = R.drawable.vc_schedule;
    public static final int vc_sms_communication = R.drawable.vc_sms_communication;
    public static final int vc_treatment = R.drawable.vc_treatment;
    public static final int vc_treatment_reminder = R.drawable.vc_treatment_reminder;
    public static final int vc_video_consultation = R.drawable.vc_video_consultation;

    /**
     * This private constructor is the class's only constructor, so the class cannot be
     * instantiated from outside and is reached only through its static fields.
     */
    private AppDrawables() {
    }
}
