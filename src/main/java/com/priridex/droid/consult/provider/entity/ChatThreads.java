package com.priridex.droid.consult.provider.entity;

import com.google.gson.annotations.SerializedName;

/** Chat threads and what they refer to. */
public class ChatThreads {

    /** The Ray appointment a chat thread follows up. */
    public static class Appointment {
        /** The patient's id in the Ray practice. */
        @SerializedName("ray_patient_id")
        public int mRayPatientId;
    }
}
