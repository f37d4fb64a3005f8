package com.priridex.droid.profile.search.entity;

import com.google.gson.annotations.SerializedName;
import com.priridex.droid.common.model.profile.PracticeProfile;

import java.util.ArrayList;

/**
 * Practice profiles found for a clinic claim search.
 */
public class ClinicSearchModel {

    @SerializedName("results")
    public ArrayList<PracticeProfile> mResults = new ArrayList<>();
}
