/*
 * Base calendar entry holding id, type, title, start and end times and a note. It is parcelled in
 * a fixed order that subclasses extend by calling super first in both writeToParcel and their
 * Parcel constructor.
 */
package com.priridex.droid.ray.calendar;

import android.os.Parcel;
import android.os.Parcelable;

public class CalendarItem implements Parcelable {
    public int id, itemType;
    public String title, startTime, endTime;
    public String note;

    public CalendarItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeInt(itemType);
        dest.writeString(note);
    }

    /**
     * The read order must match writeToParcel: itemType comes after the two time strings, not next
     * to id.
     */
    public CalendarItem(Parcel in) {
        id = in.readInt();
        title = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        itemType = in.readInt();
        note = in.readString();
    }

    public static final Parcelable.Creator<CalendarItem> CREATOR = new Parcelable.Creator<CalendarItem>() {
        public CalendarItem createFromParcel(Parcel in) {
            return new CalendarItem(in);
        }

        public CalendarItem[] newArray(int size) {
            return new CalendarItem[size];
        }
    };
}
