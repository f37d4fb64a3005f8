/*
 * Holds a male/female choice for a doctor profile form as two bound flags plus an error flag. Each
 * setter forces the other flag to the opposite value. setDataAndUi checks the box for a stored "M"
 * or "F" and remembers that code. isValid fails while neither box is checked, and setParams writes
 * the chosen code into a PostDoctor when it differs from the stored one, or writes the stored code
 * on create.
 */
package com.priridex.droid.profile.common.fields;

import android.os.Parcel;
import android.os.Parcelable;

import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.profile.ProfileEventTracker;
import com.priridex.droid.profile.common.ProfileBaseViewModel;
import com.priridex.droid.profile.network.entity.PostDoctor;

import app.util.AndroidUtils;

public class GenderFieldViewModel extends ProfileBaseViewModel {

    public final static Parcelable.Creator<GenderFieldViewModel> CREATOR
            = new Parcelable.Creator<GenderFieldViewModel>() {
        public GenderFieldViewModel createFromParcel(Parcel source) {
            return new GenderFieldViewModel(source);
        }

        public GenderFieldViewModel[] newArray(int size) {
            return new GenderFieldViewModel[size];
        }
    };
    private BindableBoolean isMaleChecked = new BindableBoolean();
    private BindableBoolean isFemaleChecked = new BindableBoolean();
    private BindableBoolean genderErrorVisible = new BindableBoolean();
    /**
     * The gender code given to setDataAndUi, which setParams compares against so that only changes
     * are sent.
     */
    private String mGender;

    public GenderFieldViewModel() {

    }

    public BindableBoolean getGenderErrorVisible() {
        return genderErrorVisible;
    }    public BindableBoolean getIsFemaleChecked() {
        return isFemaleChecked;
    }

    public BindableBoolean getIsMaleChecked() {
        return isMaleChecked;
    }

    public boolean isValid(boolean isUserAction) {
        boolean fieldValid = true;

        if (!isMaleChecked.get() && !isFemaleChecked.get()) {

            if (isUserAction) {
                genderErrorVisible.set(true);
            }

            fieldValid = false;

        }

        return fieldValid;
    }

    public void setDataAndUi(String gender) {
        mGender = gender;

        // Any other value, including null, leaves both boxes as they were.
        if ("M".equals(gender)) {
            isMaleChecked.set(true);
        } else if ("F".equals(gender)) {
            isFemaleChecked.set(true);
        }
    }

    /**
     * Takes over the given flag object and sets the male flag to its inverse, so the pair stays
     * opposite. It also hides the error and records an interaction event.
     */
    public void setIsFemaleChecked(BindableBoolean isFemaleChecked) {
        this.isFemaleChecked = isFemaleChecked;
        this.isMaleChecked.set(!isFemaleChecked.get());
        this.genderErrorVisible.set(false);
        ProfileEventTracker.Profile.trackInteracted("Gender","More Details");
    }    public void setIsMaleChecked(BindableBoolean isMaleChecked) {
        this.isMaleChecked = isMaleChecked;
        this.isFemaleChecked.set(!isMaleChecked.get());
        this.genderErrorVisible.set(false);
        ProfileEventTracker.Profile.trackInteracted("Gender","More Details");
    }

    public void setParams(PostDoctor params, boolean isCreate) {
        // Anything other than a checked male box maps to "F", including the case where neither box
        // is checked.
        String gender = (isMaleChecked.get()) ? "M" : "F";

        // The comparison ignores case. For example, stored "m" with male checked sends nothing on
        // edit and "m" on create.
        if (!gender.equalsIgnoreCase(mGender)) {
            params.gender = gender;
        }else if(isCreate && !AndroidUtils.isEmptyString(mGender)) {
            params.gender = mGender;
        }
    }

    /**
     * genderErrorVisible is not written, so a restored instance gets a new flag from its
     * initializer.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.isMaleChecked, flags);
        dest.writeParcelable(this.isFemaleChecked, flags);
        dest.writeString(this.mGender);
    }

    public GenderFieldViewModel(Parcel in) {
        super(in);
        this.isMaleChecked = in.readParcelable(BindableBoolean.class.getClassLoader());
        this.isFemaleChecked = in.readParcelable(BindableBoolean.class.getClassLoader());
        this.mGender = in.readString();
    }
}
