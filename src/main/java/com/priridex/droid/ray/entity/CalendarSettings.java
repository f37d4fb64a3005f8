package com.priridex.droid.ray.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The calendar part of a practice's settings: the language its appointment SMS go out in.
 */
public class CalendarSettings {

    @SerializedName("sms_language")
    public String smsLanguage;
}
