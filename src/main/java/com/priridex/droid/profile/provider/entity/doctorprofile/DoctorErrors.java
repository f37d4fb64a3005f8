package com.priridex.droid.profile.provider.entity.doctorprofile;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The errors a doctor profile request was refused with, each with its message.
 */
public class DoctorErrors {

    @SerializedName("errors")
    public ArrayList<DoctorError> mDoctorErrors = new ArrayList<>();

    public static class DoctorError {
        @SerializedName("field")
        public String mField;

        @SerializedName("message")
        public String mErrorMessage;
    }
}
