package com.priridex.droid.consult.provider.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The doctor's consult start-up data (cancellation reasons, video intro lines, earnings disclaimer). */
public class DoctorInit {

    @SerializedName("cancellation_rules")
    public ArrayList<CancellationRule> cancellationRuleArrayList;

    @SerializedName("doctor_video_intro_messages")
    public ArrayList<String> doctorVideoIntroMessagesList;

    @SerializedName("earnings_disclaimer")
    public String earningsDisclaimer;

    /** One reason a doctor may give for cancelling a paid consult. */
    public static class CancellationRule {
        @SerializedName("reason_id")
        public int reasonId;

        @SerializedName("reason_text")
        public String reasonText;
    }
}
