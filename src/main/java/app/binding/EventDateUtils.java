/*
 * Formats dates for events. formatDate snaps a Date to the first or last second of its day and
 * then formats it in the app's default locale. allDoctorsLabel returns the caller's label, or a
 * localized all-doctors fallback when that label is empty.
 */
package app.binding;

import android.content.Context;
import android.text.TextUtils;

import com.priridex.droid.ray.utils.RayUtils;

import app.analytics.events.PrefsUtils;
import app.res3.StringResources;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class EventDateUtils {

    public static String formatDate(Date date, String pattern, boolean isStartDate) {
        DateFormat formatter = new SimpleDateFormat(pattern, RayUtils.defaultLocale());
        Calendar cal = Calendar.getInstance(RayUtils.defaultLocale());
        cal.setTime(date);
        // A time of 14:30 becomes 00:00:00.000 of the same day as a start and 23:59:59.000 as an
        // end, so a start and end pair spans the whole day.
        if (isStartDate) {
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
        } else {
            cal.set(Calendar.HOUR_OF_DAY, 23);
            cal.set(Calendar.MINUTE, 59);
            cal.set(Calendar.SECOND, 59);
            cal.set(Calendar.MILLISECOND, 0);
        }
        return formatter.format(cal.getTime());
    }

    public static String allDoctorsLabel(Context context, String label) {

        // The fallback fills the all_doctors string with the doctor label saved in preferences
        // under current_doctor_label. It is built even when a label is given.
        String doctorLabel = context.
                getString(StringResources.all_doctors,
                        PrefsUtils.getString(context, "current_doctor_label"));
        if (TextUtils.isEmpty(label)) {
            return doctorLabel;
        } else {
            return label;
        }
    }

}
