package com.priridex.droid.common.model.account;

import com.google.gson.annotations.SerializedName;

/**
 * A practice's consult settings on the practice side: whether online consultation is on and
 * whether appointments are shared for online follow-up.
 */
public class RayConsultSettings {

    @SerializedName("practice_id")
    public Integer practiceId;
    @SerializedName("online_consult_enabled")
    public boolean isOnlineConsultEnabled;
    @SerializedName("appointment_share_enabled")
    public boolean isAppointmentShareEnabled;
}
