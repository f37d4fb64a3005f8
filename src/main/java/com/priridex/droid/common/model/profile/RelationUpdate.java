package com.priridex.droid.common.model.profile;

import com.google.gson.annotations.SerializedName;

/**
 * The body of a prime online settings update for one relation.
 */
public class RelationUpdate {

    @SerializedName("prime_online_doctor_enabled")
    public Boolean primeOnlineDoctorEnabled;

    /**
     * An update that only switches the doctor's prime online consent on or off.
     */
    public static RelationUpdate updatePrimeOnlineDoctorEnabled(boolean enabled) {
        RelationUpdate update = new RelationUpdate();
        update.primeOnlineDoctorEnabled = enabled;
        return update;
    }
}
