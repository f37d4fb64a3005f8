/*
 * Joins two Calendar values into one range label, reading day and year through CalendarInfo and
 * the short month name through a SimpleDateFormat built on each call. The end half always carries
 * its year.
 */
package app.format;

import app.calendar.CalendarInfo;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateRangeFormatter {

    // Builds "day Mon - day Mon year"; the start year is only shown when it differs from the end year.
    public static String formatRange(Calendar startDate, Calendar endDate) {
        CalendarInfo startInfo = new CalendarInfo(startDate);
        CalendarInfo endInfo = new CalendarInfo(endDate);

        SimpleDateFormat monthFormat = new SimpleDateFormat("MMM");
        String startMonth = monthFormat.format(startDate.getTime());
        String endMonth = monthFormat.format(endDate.getTime());

        StringBuilder startBuilder = new StringBuilder();
        startBuilder.append(startInfo.getDay())
                .append(' ')
                .append(startMonth);

        StringBuilder endBuilder = new StringBuilder();
        endBuilder.append(endInfo.getDay())
                .append(' ')
                .append(endMonth)
                .append(' ')
                .append(endInfo.getYear());

        // Only the year numbers are compared, and identical dates still produce both halves. For
        // example, 3 Dec 2023 to 5 Jan 2024 gives "3 Dec 2023 - 5 Jan 2024", while 3 Jan to 5 Jan
        // 2024 gives "3 Jan - 5 Jan 2024".
        if (startInfo.getYear() == endInfo.getYear()) {
            startBuilder.append(" - ").append(endBuilder);
        } else {
            startBuilder
                    .append(' ')
                    .append(startInfo.getYear())
                    .append(" - ")
                    .append(endBuilder);
        }

        return startBuilder.toString();
    }
}
