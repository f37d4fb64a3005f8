/*
 * Keeps styled text in an observable, parcelable field that starts as an empty SpannableString and
 * never hands out null.
 */
package com.priridex.droid.common.databinding;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.TextUtils;

/**
 * Bindable SpannableString Field
 */
public class BindableSpannableString extends BindableField<SpannableString> {

    public BindableSpannableString() {
        super(new SpannableString(""));
    }

    @Override
    public SpannableString get() {
        // The empty default is built on each call and is not stored.
        SpannableString defaultVal = new SpannableString("");
        SpannableString instance = super.get();
        return instance != null ? instance : defaultVal;
    }

    @Override
    public void set(SpannableString value) {
        // Null is replaced by an empty SpannableString before the value is stored and observers
        // are notified.
        SpannableString val = value == null ? new SpannableString("") : value;
        super.set(val);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // TextUtils writes the characters together with any spans the platform can parcel; other
        // spans are dropped.
        TextUtils.writeToParcel(mValue, dest, flags);
    }

    public BindableSpannableString(Parcel in) {
        // Reads the value back with the creator that pairs with TextUtils.writeToParcel and sets
        // mValue directly, so no change notification fires.
        mValue = (SpannableString) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
    }

    public static final Parcelable.Creator<BindableSpannableString> CREATOR =
            new Parcelable.Creator<BindableSpannableString>() {
                @Override
                public BindableSpannableString createFromParcel(Parcel source) {
                    return new BindableSpannableString(source);
                }

                @Override
                public BindableSpannableString[] newArray(int size) {
                    return new BindableSpannableString[size];
                }
            };
}
