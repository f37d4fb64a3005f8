package com.priridex.droid.profile.common.selection.timings;

/**
 * One day of a practice's filled timings as listed: the day header, and each session's time text
 * ("10:00 AM- 1:00 PM") and consult type. A null time means no session.
 */
public class PracticeSessionTimesFilledData {

    public String firstSessionType;
    public String secondSessionType;

    private String mDayHeader;
    private String mFirstSessionTime;
    private String mSecondSessionTime;

    public String getDayHeader() {
        return mDayHeader;
    }

    public void setDayHeader(String dayHeader) {
        mDayHeader = dayHeader;
    }

    public String getFirstSessionTime() {
        return mFirstSessionTime;
    }

    public void setFirstSessionTime(String firstSessionTime) {
        mFirstSessionTime = firstSessionTime;
    }

    public String getSecondSessionTime() {
        return mSecondSessionTime;
    }

    public void setSecondSessionTime(String secondSessionTime) {
        mSecondSessionTime = secondSessionTime;
    }
}
