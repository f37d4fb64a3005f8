/*
 * Gives the ray code int ids of its appointment-type string resources, each field named as its
 * resource.
 */
package com.example.app.ray;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class StringResources {
    /**
     * Each field holds an id that a Context turns into text; a renamed or removed resource stops
     * this class compiling, so both change together.
     */
    public static final int in_clinic_and_video_appointment_selected_txt = R.string.in_clinic_and_video_appointment_selected_txt;
    public static final int in_clinic_appointment = R.string.in_clinic_appointment;
    public static final int in_clinic_appointment_blocked = R.string.in_clinic_appointment_blocked;
    public static final int in_clinic_appointment_selected_txt = R.string.in_clinic_appointment_selected_txt;
    public static final int video_appointment = R.string.video_appointment;
    public static final int video_appointment_blocked = R.string.video_appointment_blocked;
    public static final int video_appointment_selected_txt = R.string.video_appointment_selected_txt;
    public static final int video_in_clinic_appointment = R.string.video_in_clinic_appointment;
    public static final int video_in_clinic_blocked = R.string.video_in_clinic_blocked;

    /**
     * Private because the class holds only constants and is never instantiated.
     */
    private StringResources() {
    }
}
