package com.priridex.droid.profile.network.entity;

import com.google.gson.annotations.SerializedName;
import com.priridex.droid.common.model.profile.BaseProfile;

/**
 * Body of a doctor-practice relation create or update: the doctor, the doctor's visit timings at
 * the practice and the consultation fee (free when there is none). Gson leaves unset fields out.
 */
public class PostRelation {

    @SerializedName("doctor_id")
    public int doctorId;

    @SerializedName("visit_timings")
    public BaseProfile.VisitTimings visitTimings;

    @SerializedName("consultation_fee")
    public String consultationFee;

    @SerializedName("free_consultation")
    public Boolean freeConsultation;
}
