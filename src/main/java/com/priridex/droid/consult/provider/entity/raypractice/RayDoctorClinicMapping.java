/*
 * Gson shape of the doctor-to-practice list: each DoctorClinic pairs a role string with a
 * RayClinic holding a name and a practice id.
 */
package com.priridex.droid.consult.provider.entity.raypractice;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The Ray practices a doctor belongs to, with the doctor's role in each. */
public class RayDoctorClinicMapping {

    @SerializedName("doctor_clinics")
    public List<DoctorClinic> doctorClinics;

    public static class DoctorClinic {
        @SerializedName("role")
        public String role;

        /**
         * Boxed like practiceId, so a missing key stays null and callers can tell it apart from
         * false or 0.
         */
        @SerializedName("appointment_share_enabled_for_followup")
        public Boolean appointmentShareEnabled;

        @SerializedName("clinic")
        public RayClinic rayClinic;
    }

    public static class RayClinic {
        @SerializedName("name")
        public String name;

        @SerializedName("practice_id")
        public Integer practiceId;
    }
}
