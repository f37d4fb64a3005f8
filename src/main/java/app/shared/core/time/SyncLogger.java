package app.shared.core.time;

import base.widget.datetime.helper.TimePickerDialogHelper;

import com.wdullaer.materialdatetimepicker.time.Timepoint;

/**
 * Shows a stored time of day ("HH:mm" or "HH:mm:ss") to the user.
 */
public final class SyncLogger {

    private SyncLogger() {
    }

    /**
     * "17:30:00" gives "5:30 PM", or "17:30" in 24-hour mode; an empty or null time gives "", and
     * anything that is not a time is shown as it is.
     */
    public static String formatTime(String time, boolean is24HourMode) {
        if (time == null || !time.matches("\\d{1,2}:\\d{2}(:\\d{2})?")) {
            return time == null ? "" : time;
        }
        String[] parts = time.split(":");
        return TimePickerDialogHelper.timepointToDisplayString(
                new Timepoint(Integer.parseInt(parts[0]), Integer.parseInt(parts[1])), is24HourMode);
    }
}
