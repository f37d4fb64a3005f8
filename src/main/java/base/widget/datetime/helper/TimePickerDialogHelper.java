package base.widget.datetime.helper;

import com.wdullaer.materialdatetimepicker.time.Timepoint;

import java.util.Locale;

/**
 * Helpers for the time picker dialogs' values.
 */
public final class TimePickerDialogHelper {

    private TimePickerDialogHelper() {
    }

    /**
     * A time as shown to the user: "14:05" in 24-hour mode, else "2:05 PM".
     */
    public static String timepointToDisplayString(Timepoint timepoint, boolean is24HourMode) {
        int hour = timepoint.getHour();
        int minute = timepoint.getMinute();
        if (is24HourMode) {
            return String.format(Locale.US, "%02d:%02d", hour, minute);
        }
        int hour12 = hour % 12 == 0 ? 12 : hour % 12;
        return String.format(Locale.US, "%d:%02d %s", hour12, minute, hour < 12 ? "AM" : "PM");
    }
}
