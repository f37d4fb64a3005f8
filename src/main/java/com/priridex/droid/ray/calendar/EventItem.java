package com.priridex.droid.ray.calendar;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Calendar entry for an event. writeToParcel and the Parcel constructor list the fields declared
 * here in the same order, after the inherited ones.
 */
public class EventItem extends CalendarItem implements Cloneable {
    public String recurrenceRule, eventTitle;
    public boolean isRecurring, isAllDay;
    public long timestamp;

    public EventItem() {
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first, matching super(in) in the constructor below.
        super.writeToParcel(dest, flags);
        dest.writeString(recurrenceRule);
        dest.writeString(eventTitle);
        dest.writeByte((byte) (isRecurring ? 1 : 0));
        dest.writeByte((byte) (isAllDay ? 1 : 0));
        dest.writeLong(timestamp);
    }

    public EventItem(Parcel in) {
        super(in);
        recurrenceRule = in.readString();
        eventTitle = in.readString();
        isRecurring = in.readByte() != 0;
        isAllDay = in.readByte() != 0;
        timestamp = in.readLong();
    }

    /**
     * Restores the full EventItem, so the subclass fields are read back too.
     */
    public static final Parcelable.Creator<EventItem> CREATOR =
            new Parcelable.Creator<EventItem>() {
                public EventItem createFromParcel(Parcel in) {
                    return new EventItem(in);
                }

                public EventItem[] newArray(int size) {
                    return new EventItem[size];
                }
            };
}
