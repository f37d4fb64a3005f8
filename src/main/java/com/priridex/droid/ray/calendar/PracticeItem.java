package com.priridex.droid.ray.calendar;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Calendar entry for a practice. writeToParcel and the Parcel constructor list the fields declared
 * here in the same order, after the inherited ones.
 */
public class PracticeItem extends CalendarItem {
    public String practiceName;
    public boolean isActive;

    public PracticeItem() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first, matching super(in) in the constructor below.
        super.writeToParcel(dest, flags);
        dest.writeString(practiceName);
        dest.writeByte((byte) (isActive ? 1 : 0));
    }

    public PracticeItem(Parcel in) {
        super(in);
        practiceName = in.readString();
        isActive = in.readByte() != 0;
    }

    /**
     * Restores the full PracticeItem, so the subclass fields are read back too.
     */
    public static final Parcelable.Creator<PracticeItem> CREATOR =
            new Parcelable.Creator<PracticeItem>() {
                public PracticeItem createFromParcel(Parcel in) {
                    return new PracticeItem(in);
                }

                public PracticeItem[] newArray(int size) {
                    return new PracticeItem[size];
                }
            };
}
