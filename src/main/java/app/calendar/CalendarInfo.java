package app.calendar;

import java.util.Calendar;

/**
 * The day of month and the year of a calendar.
 */
public class CalendarInfo {

    private final Calendar calendar;

    public CalendarInfo(Calendar calendar) {
        this.calendar = calendar;
    }

    public int getDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }
}
