/*
 * Keeps the qualification list screen's shared screen state through the base model, so it can be
 * written to a Parcel and rebuilt after recreation. The model has no fields of its own, so
 * parcelling adds nothing beyond what the base class writes.
 */
package com.priridex.droid.profile.common.selection.qualification.databinding;

import android.os.Parcel;
import android.os.Parcelable;

import com.priridex.droid.common.databinding.BaseViewModel;

/**
 * The qualification list screen's model; it holds only the common screen state, kept across
 * recreation.
 */
public class DoctorQualificationViewModel extends BaseViewModel {

    /**
     * Rebuilds the model from a Parcel through the Parcel constructor, and makes typed arrays when
     * the framework asks for them.
     */
    public static final Parcelable.Creator<DoctorQualificationViewModel> CREATOR =
            new Parcelable.Creator<DoctorQualificationViewModel>() {
                @Override
                public DoctorQualificationViewModel createFromParcel(Parcel source) {
                    return new DoctorQualificationViewModel(source);
                }

                @Override
                public DoctorQualificationViewModel[] newArray(int size) {
                    return new DoctorQualificationViewModel[size];
                }
            };

    public DoctorQualificationViewModel() {
    }

    /**
     * Reads only what the base class wrote, in the same order, because this class adds no fields.
     */
    public DoctorQualificationViewModel(Parcel in) {
        super(in);
    }
}
