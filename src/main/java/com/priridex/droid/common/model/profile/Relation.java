package com.priridex.droid.common.model.profile;

import com.google.gson.annotations.SerializedName;

/**
 * A doctor's relation to a practice as the prime online settings API returns it: the practice and
 * the relation's prime online program state.
 */
public class Relation {

    public static final String PRIME_ONLINE_TYPE_ANYTIME = "anytime";

    @SerializedName("id")
    public int id;
    @SerializedName("practice")
    public PracticeProfile practice;
    @SerializedName("prime_online_program_enabled")
    public boolean primeOnlineProgramEnabled;
    @SerializedName("prime_online_doctor_enabled")
    public boolean primeOnlineDoctorEnabled;
    @SerializedName("prime_online_type")
    public String primeOnlineType;

    public boolean isPrimeOnlineProgramEnabled() {
        return primeOnlineProgramEnabled;
    }

    public boolean isPrimeOnlineDoctorEnabled() {
        return primeOnlineDoctorEnabled;
    }

    public boolean isPrimeOnlineTypeAnytime() {
        return PRIME_ONLINE_TYPE_ANYTIME.equalsIgnoreCase(primeOnlineType);
    }
}
