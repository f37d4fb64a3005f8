package com.priridex.droid.consult.provider.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The specialities a question can be redirected to. */
public class ConsultSpecialization {

    @SerializedName("specialities")
    public ArrayList<String> specialities;
}
