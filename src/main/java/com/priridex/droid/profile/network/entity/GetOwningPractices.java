package com.priridex.droid.profile.network.entity;

import com.google.gson.annotations.SerializedName;
import com.priridex.droid.common.model.profile.PracticeProfile;

import java.util.ArrayList;

/**
 * A practice the account owns or administers, with the account's roles in it.
 */
public class GetOwningPractices {

    @SerializedName("practice")
    public PracticeProfile practice;

    @SerializedName("roles")
    public ArrayList<String> roles = new ArrayList<>();
}
