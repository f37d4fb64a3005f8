/*
 * Wraps one weekday's name and Timing, and exposes each session field through getters. A missing
 * Timing is replaced by an empty one, so the getters never fail on null. toPracticeTiming returns
 * a separate copy whose equality compares the six session fields, so days with the same sessions
 * match when timings are compared or hashed.
 */
package com.priridex.droid.profile.common.selection.timings;

import com.priridex.droid.common.model.profile.BaseProfile;

import java.util.Objects;

/**
 * One weekday's visit timings: the day's short name and its two sessions (start, end and consult
 * type), as stored on a practice or relation.
 */
public class TimingsViewModel {

    private final String mDay;
    private final BaseProfile.VisitTimings.Timing mTiming;

    private TimingsViewModel(String day, BaseProfile.VisitTimings.Timing timing) {
        mDay = day;
        // A null timing becomes an empty one, so each getter returns that Timing's unset values.
        mTiming = timing != null ? timing : new BaseProfile.VisitTimings.Timing();
    }

    public static TimingsViewModel fromPracticeTiming(String day, BaseProfile.VisitTimings.Timing timing) {
        return new TimingsViewModel(day, timing);
    }

    public String getDay() {
        return mDay;
    }

    public String getSession1Start() {
        return mTiming.session1StartTime;
    }

    public String getSession1End() {
        return mTiming.session1EndTime;
    }

    public String getSession1Type() {
        return mTiming.session1Type;
    }

    public String getSession2Type() {
        return mTiming.session2Type;
    }

    public String getSession2Start() {
        return mTiming.session2StartTime;
    }

    public String getSession2End() {
        return mTiming.session2EndTime;
    }

    /**
     * The day's sessions as a timing; two days' timings are equal when their sessions' times and
     * types are, so days with the same timings can be grouped.
     */
    public BaseProfile.VisitTimings.Timing toPracticeTiming() {
        // A new object each call, so changes to the result do not reach this model's timing.
        SessionTiming timing = new SessionTiming();
        timing.session1StartTime = mTiming.session1StartTime;
        timing.session1EndTime = mTiming.session1EndTime;
        timing.session1Type = mTiming.session1Type;
        timing.session2StartTime = mTiming.session2StartTime;
        timing.session2EndTime = mTiming.session2EndTime;
        timing.session2Type = mTiming.session2Type;
        return timing;
    }

    /**
     * Equality covers all six fields, and it accepts any Timing on the other side.
     */
    private static final class SessionTiming extends BaseProfile.VisitTimings.Timing {
        @Override
        public boolean equals(Object other) {
            if (!(other instanceof BaseProfile.VisitTimings.Timing)) {
                return false;
            }
            BaseProfile.VisitTimings.Timing that = (BaseProfile.VisitTimings.Timing) other;
            return Objects.equals(session1StartTime, that.session1StartTime)
                    && Objects.equals(session1EndTime, that.session1EndTime)
                    && Objects.equals(session1Type, that.session1Type)
                    && Objects.equals(session2StartTime, that.session2StartTime)
                    && Objects.equals(session2EndTime, that.session2EndTime)
                    && Objects.equals(session2Type, that.session2Type);
        }

        @Override
        public int hashCode() {
            // Hashes only the four times. Types are left out, so timings equal under equals still
            // hash the same, and timings differing only by type share a hash.
            return Objects.hash(session1StartTime, session1EndTime, session2StartTime, session2EndTime);
        }
    }
}
