package com.priridex.droid.consult.provider.entity;

import com.google.gson.annotations.SerializedName;

/** Answer to a doctor status report: how often, in seconds, to report active and online status. */
public class ConsultDoctorStatus {

    @SerializedName("frequency_active")
    public long frequencyActive;

    @SerializedName("frequency_online")
    public long frequencyOnline;
}
