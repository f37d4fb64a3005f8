package com.priridex.droid.profile.network.entity;

import com.google.gson.annotations.SerializedName;
import com.priridex.droid.common.model.profile.BaseProfile;

import java.util.ArrayList;

/**
 * The photo proofs stored for a practice.
 */
public class GetPhotoProofs {

    @SerializedName("results")
    public ArrayList<BaseProfile.PhotoProof> results = new ArrayList<>();
}
