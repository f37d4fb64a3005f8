package com.priridex.droid.consult.provider.entity.paid;

import com.google.gson.annotations.SerializedName;

/** Answer to an on-demand consult request: SUCCESS with the chat thread, or why it was lost. */
public class ConsultationOnDemand {

    @SerializedName("status")
    public String status;

    @SerializedName("private_thread_id")
    public int privateThreadId;

    @SerializedName("consultation_lost_title")
    public String consultationLostTitle;

    @SerializedName("consultation_lost_text")
    public String consultationLostText;
}
