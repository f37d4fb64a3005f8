package com.priridex.droid.ray.calendar;

/**
 * Uses the inherited writeToParcel, so the fields declared here are not parceled.
 */
public class EventItem extends CalendarItem implements Cloneable {
    public String recurrenceRule, eventTitle;
    public boolean isRecurring, isAllDay;
    public long timestamp;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
