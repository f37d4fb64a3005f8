package com.priridex.droid.feedback.databinding;

import android.os.Parcel;
import android.os.Parcelable;

import com.priridex.droid.common.databinding.BaseViewModel;
import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableString;

/**
 * Adds a bindable text to BaseViewModel and carries it through a Parcel.
 */
public class BaseFeedbackViewModel extends BaseViewModel {

    public static final Parcelable.Creator<BaseFeedbackViewModel> CREATOR = new Parcelable.Creator<BaseFeedbackViewModel>() {
        @Override
        public BaseFeedbackViewModel createFromParcel(final Parcel source) {
            return new BaseFeedbackViewModel(source);
        }

        @Override
        public BaseFeedbackViewModel[] newArray(final int size) {
            return new BaseFeedbackViewModel[size];
        }
    };

    public BindableString text = new BindableString();

    @SuppressWarnings("all")
    public BaseFeedbackViewModel(final Parcel in) {
        // Superclass state is read first because writeToParcel writes it before text.
        super(in);
        // The instance is not stored.
        new BindableBoolean();
        // Replaces the default BindableString. A null written by writeToParcel reads back as null.
        text = in.readParcelable(BindableString.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(text, flags);
    }

}
