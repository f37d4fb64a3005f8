package com.priridex.droid.profile.network.entity;

import com.google.gson.annotations.SerializedName;
import com.priridex.droid.common.model.profile.BaseProfile;

/**
 * Body of a practice profile create or update: only the fields that are set are sent (Gson leaves
 * nulls out).
 */
public class PostPractice {

    @SerializedName("name")
    public String name;

    @SerializedName("create_owner")
    public Boolean createOwner;

    @SerializedName("primary_contact_number")
    public String primaryContactNumber;

    @SerializedName("doctor_id")
    public String doctorId;

    @SerializedName("locality_id")
    public Long localityId;

    @SerializedName("city_id")
    public Long cityId;

    @SerializedName("street_address")
    public String streetAddress;

    @SerializedName("latitude")
    public String latitude;

    @SerializedName("longitude")
    public String longitude;

    @SerializedName("timings")
    public BaseProfile.VisitTimings timings;

    @SerializedName("proofs")
    public PostDoctor.PhotoProofs proofs = new PostDoctor.PhotoProofs();
}
