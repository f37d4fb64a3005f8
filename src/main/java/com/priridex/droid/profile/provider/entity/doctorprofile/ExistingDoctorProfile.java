/*
 * Keeps the doctor profile values as loaded, plus one flag per editable part, and carries them
 * through a Parcel. The parcel constructor must read in exactly the order writeToParcel writes:
 * two strings, an int, a long, the qualification list, then one boolean array of eight slots.
 */
package com.priridex.droid.profile.provider.entity.doctorprofile;

import android.os.Parcel;
import android.os.Parcelable;

import com.priridex.droid.common.model.profile.BaseProfile;

import java.util.ArrayList;

/**
 * The doctor profile as it was loaded into the doctor form, and which of its parts were edited
 * since, so that only the changes are sent.
 */
public class ExistingDoctorProfile implements Parcelable {
    /**
     * These start as empty strings, but the parcel constructor overwrites them with whatever was
     * written, which can be null.
     */
    public String name = "";
    public String gender = "";
    public int experienceYears;
    public long cityId;
    public boolean hasVerifiedRegistration;
    public ArrayList<BaseProfile.Qualifications> qualificationList = new ArrayList<>();
    public boolean hasEditQualification;
    public boolean isHasEditRegistration;
    public boolean hasEditSpecialization;
    public boolean hasEditIdentificationProof;
    public boolean hasEditQualificationProof;
    public boolean hasEditRegistrationProof;
    public boolean hasEditProfilePhoto;

    public ExistingDoctorProfile() {
    }

    protected ExistingDoctorProfile(Parcel in) {
        name = in.readString();
        gender = in.readString();
        experienceYears = in.readInt();
        cityId = in.readLong();
        in.readTypedList(qualificationList, BaseProfile.Qualifications.CREATOR);
        // readBooleanArray throws if the stored length differs from this array's length. A new
        // flag therefore needs a slot here and in writeToParcel, at the same index in both.
        boolean[] flags = new boolean[8];
        in.readBooleanArray(flags);
        hasVerifiedRegistration = flags[0];
        hasEditQualification = flags[1];
        isHasEditRegistration = flags[2];
        hasEditSpecialization = flags[3];
        hasEditIdentificationProof = flags[4];
        hasEditQualificationProof = flags[5];
        hasEditRegistrationProof = flags[6];
        hasEditProfilePhoto = flags[7];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(gender);
        dest.writeInt(experienceYears);
        dest.writeLong(cityId);
        dest.writeTypedList(qualificationList);
        // The slot order is the contract with the constructor: index 0 is the
        // verified-registration flag and indexes 1 to 7 are the edit flags, in field order.
        dest.writeBooleanArray(new boolean[]{hasVerifiedRegistration, hasEditQualification,
                isHasEditRegistration, hasEditSpecialization, hasEditIdentificationProof,
                hasEditQualificationProof, hasEditRegistrationProof, hasEditProfilePhoto});
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExistingDoctorProfile> CREATOR = new Creator<ExistingDoctorProfile>() {
        @Override
        public ExistingDoctorProfile createFromParcel(Parcel in) {
            return new ExistingDoctorProfile(in);
        }

        @Override
        public ExistingDoctorProfile[] newArray(int size) {
            return new ExistingDoctorProfile[size];
        }
    };
}
