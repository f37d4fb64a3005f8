package com.priridex.droid.consult.provider.entity;

import com.google.gson.annotations.SerializedName;

/** Body of the settings endpoint; the consult part is what the consult screens read. */
public class Settings {

    @SerializedName("consult_settings")
    public ConsultSettings consultSettings;

    public ConsultSettings getConsultSettings() {
        return consultSettings;
    }
}
