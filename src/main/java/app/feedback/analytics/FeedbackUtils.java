/*
 * Static helpers that turn feedback numbers, status strings and timestamps into display text; the
 * two time helpers accept seconds or milliseconds and build their text from string resources.
 */
package app.feedback.analytics;

import android.content.res.Resources;
import android.text.format.DateUtils;

import app.util.DateHelper;
import app.feedback.StringResourceIds;

public final class FeedbackUtils {

    /**
     * A null number yields "-" instead of "null%"; for example 45 gives "45%".
     */
    public static String formatPercent(Integer number) {
        if (number != null) {
            return number + "%";
        } else {
            return "-";
        }
    }

    /**
     * Counts of 1000 or more become thousands with one decimal: the remainder plus 49 is divided
     * by 100, so 1049 gives "1k", 1051 gives "1.1k", and 1951 gives 10 hundreds, which carries to
     * "2k". A zero decimal is dropped rather than shown as ".0".
     */
    public static String formatCount(int count) {
        if (count >= 1000) {
            int thousand = count / 1000;
            int hundreds = (count % 1000 + 49) / 100;
            // rounding up may carry into the next thousand
            if (hundreds >= 10) {
                thousand++;
                hundreds = 0;
            }

            StringBuilder stringBuilder = new StringBuilder(String.valueOf(thousand));
            if (hundreds > 0) {
                stringBuilder.append(".").append(hundreds).append("k");
            } else {
                stringBuilder.append("k");
            }
            return stringBuilder.toString();
        } else {
            return String.valueOf(count);
        }
    }

    /**
     * Both this and isPending compare case-insensitively and return false for null.
     */
    public static boolean isYes(String str) {
        return "YES".equalsIgnoreCase(str);
    }

    public static boolean isPending(String str) {
        return "PENDING".equalsIgnoreCase(str);
    }

    public static String getPublishedTimeText(long postedTime, long currentTime, Resources res) {
        // Values below 10^12 are taken as seconds and scaled; currentTime is never scaled, so it
        // must already be in milliseconds.
        if (postedTime < 1000000000000L) {
            // if timestamp given in seconds, convert to mills
            postedTime *= 1000;
        }
        if (currentTime - postedTime < DateUtils.MINUTE_IN_MILLIS) {
            return res.getString(StringResourceIds.feedback_published)
                    + res.getString(StringResourceIds.time_just_now);
        } else {
            return res.getString(StringResourceIds.feedback_published)
                    + DateHelper.relativeTimeSpanResources(postedTime, currentTime, res);
        }
    }

    /**
     * Counts down to postedTime plus delayWindow minutes: with postedTime equal to now and a
     * 30-minute window, diff is 1,800,000 ms and shows "30 mins". Whole units are truncated, so 90
     * minutes shows "1 hrs". Any diff under a minute, including a negative one, reads as published
     * just now.
     */
    public static String getPublishingTimeText(long postedTime, long currentTime,
                                               Resources res, int delayWindow) {
        if (postedTime < 1000000000000L) {
            // if timestamp given in seconds, convert to mills
            postedTime *= 1000;
        }
        long diff = postedTime - currentTime + delayWindow * 60 * 1000;
        if (diff < DateUtils.MINUTE_IN_MILLIS) {
            return res.getString(StringResourceIds.feedback_published)
                    + res.getString(StringResourceIds.time_just_now);
        } else if (diff < 60 * 60 * 1000L) {
            return res.getString(StringResourceIds.feedback_publishing_in)
                    + diff / (60 * 1000L) + " mins";
        } else {
            return res.getString(StringResourceIds.feedback_publishing_in)
                    + diff / (60 * 60 * 1000L) + " hrs";
        }
    }

}
