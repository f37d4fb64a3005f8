package com.priridex.droid.ray.calendar;

/**
 * Uses the inherited writeToParcel, so practiceName and isActive are not parceled.
 */
public class PracticeItem extends CalendarItem {
    public String practiceName;
    public boolean isActive;

}
