package swipecalendar.utils;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

/**
 * The bounds of the swipe calendar's range, counted in whole months from the start of today.
 */
public final class CalendarTimeUtils {

    private CalendarTimeUtils() {
    }

    public static LocalDateTime minusMonthFromToday(int months) {
        return LocalDate.now().minusMonths(months).toLocalDateTime(org.joda.time.LocalTime.MIDNIGHT);
    }

    public static LocalDateTime plusMonthFromToday(int months) {
        return LocalDate.now().plusMonths(months).toLocalDateTime(org.joda.time.LocalTime.MIDNIGHT);
    }
}
