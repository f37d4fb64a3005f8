/*
 * Collects static date and time helpers. They parse and format strings with SimpleDateFormat
 * patterns, do day arithmetic on millis, Date and Calendar values, build relative labels such as
 * today or just now from string and plural resources, and check the device clock against a server.
 * Formatters are built per call, except for the shared parseFormats array, which the any-format
 * parsers try in order until one succeeds. The clock check starts in syncTimeWithServer, which
 * reads the last sync time and the previous result from PreferenceStore, runs
 * isTimeOutOfSyncWithServer on a background thread when a check is due, then shows a dialog and
 * stores the new result. Most parse failures are logged to CrashLogger and mapped to null, zero,
 * an empty string, the current time or a caller default.
 */
package app.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateUtils;

import app.common.ui.AlertDialogHelper;
import app.common.ui.NoOpDialogHandler;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLHandshakeException;

/**
 * Final holder of static helpers; the only state it shares is the parseFormats array and the
 * preferences written by the sync task.
 */
@SuppressWarnings("checkstyle:FileLength")
public final class DateHelper {

    /**
     * Shared by many formatters and by parseFormats, so day and month names are read and written
     * in English whatever the device locale.
     */
    public static final Locale usLocale =  Locale.US;

    /**
     * 60 × 60 × 1000 = 3,600,000 ms.
     */
    private static final long HOUR_MILLISECONDS = 60 * 60 * 1000;

    /**
     * 24 hours, 86,400,000 ms.
     */
    private static final long DAY_MILLISECONDS = HOUR_MILLISECONDS * 24;

    /**
     * 60,000 ms.
     */
    private static final long MINUTE_MILLISECONDS = 60 * 1000;

    /**
     * Tried in array order by parseDateAnyFormat and parseGmtDateAnyFormat.
     * DateFormat.parse(String) ignores trailing text once the pattern is satisfied, so the first
     * pattern that matches a prefix wins. The instances are shared and mutable;
     * parseGmtDateAnyFormat clones each one before changing its zone, so the array keeps the zone
     * it had at construction.
     */
    public static final SimpleDateFormat[] parseFormats = new SimpleDateFormat[] {
            // RFC 2822, RFC 1123
            new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", usLocale),
            // ANSI C
            new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy", usLocale),
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", usLocale),
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", usLocale),
            // ISO 8601
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", usLocale),
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", usLocale),
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss Z", usLocale),
            new SimpleDateFormat("yyyy-MM-dd", usLocale),
    };

    /**
     * Hours that must pass since the stored sync time before syncTimeWithServer checks again,
     * unless the last check found the clock wrong.
     */
    private static final int HTTP_URLS_TIME_SYNC_LOOKUP_PERIOD_IN_HOURS = 6;

    /**
     * Returns a new Calendar at midnight of the current day in the default zone; each call builds
     * a fresh instance, so callers may modify it.
     */
    public static Calendar startOfDay() {

        Calendar c = Calendar.getInstance();

        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        return c;
    }

    /**
     * Formats epoch millis with the given pattern in US locale and the default zone; an invalid
     * pattern makes the SimpleDateFormat constructor throw IllegalArgumentException.
     */
    public static String formatDate(final long value, final String template) {

        final Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(value);

        return new SimpleDateFormat(template, usLocale).format(calendar.getTime());
    }

    // Another name callers use for formatDate.
    public static String formatMillisWithPattern(final long value, final String template) {
        return formatDate(value, template);
    }

    /**
     * Uses a fresh formatter in the default zone; on ParseException the error is logged and null
     * is returned, so every caller must handle null.
     */
    public static Date parseDate(final String value, final String format, final Locale locale) {

        SimpleDateFormat parser = new SimpleDateFormat(format, locale);
        Date date;
        try {
            date = parser.parse(value);
        } catch (ParseException e) {
            CrashLogger.logThrowable(e);
            date = null;
        }

        return date;
    }

    // Another name callers use for parseDate.
    public static Date parseDateWithPattern(final String value, final String format, final Locale locale) {
        return parseDate(value, format, locale);
    }

    /**
     * The locale argument only selects the Calendar instance, whose time is the current moment
     * either way; the output uses the default locale and zone as yyyy-MM-dd.
     */
    public static String formatTodayDate(final Locale locale) {
        Calendar now = Calendar.getInstance(locale);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return dateFormat.format(now.getTime());
    }

    /**
     * Returns false for null and for text that fails to parse, so unparseable input never counts
     * as past; otherwise it compares the parsed instant with the current one.
     */
    public static boolean isDateInPast(
            final String value,
            final String format,
            final Locale locale) {

        if (value == null) {
            return false;
        }

        Date date = parseDate(value, format, locale);
        return date != null && date.before(new Date());
    }

    public static long daysSinceDate(String value, Locale locale) {
        // daysBetweenDates returns the parsed date minus local midnight today, truncated toward
        // zero, so the sign follows whether the date lies after or before today.
        return daysBetweenDates(startOfDay().getTime(), parseDate(value, "yyyy-MM-dd", locale));
    }


    /**
     * Adds the default zone's raw offset, which excludes daylight saving, to the current epoch
     * millis; syncTimeWithServer stores and compares values from this method, so the shift cancels
     * out in its hour difference.
     */
    public static long localTimeMillis() {
        Calendar calendar = Calendar.getInstance();
        TimeZone tz = new GregorianCalendar().getTimeZone();
        return calendar.getTimeInMillis() + tz.getRawOffset();
    }

    /**
     * Compares only the MONTH field and not the year, so the same month in two different years
     * counts as a match; today supplies the reference month.
     */
    public static boolean isSameMonthAs(final String value,
                                        final String format,
                                        final Locale locale,
                                        final Calendar today) {
        int month = today.get(Calendar.MONTH);
        Date date = parseDate(value, format, locale);
        if (date == null) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        // parseDate returns null on failure, which counts as not the same month.
        calendar.setTime(date);
        return month == calendar.get(Calendar.MONTH);

    }

    /**
     * A null on either side gives false; fields are read in each calendar's own zone, so two
     * calendars for the same instant in different zones can compare unequal.
     */
    public static boolean isSameDay(final Calendar one, final Calendar two) {

        return one != null
                && two != null
                && one.get(Calendar.YEAR) == two.get(Calendar.YEAR)
                && one.get(Calendar.MONTH) == two.get(Calendar.MONTH)
                && one.get(Calendar.DAY_OF_MONTH) == two.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * No locale is given, so the formatter uses the default locale; the zone is forced to UTC for
     * the current instant.
     */
    public static String currentUtcTimestamp() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * Appends an English suffix to the number itself: 112 gives "112th" because 112 % 100 is 12,
     * and 103 gives "103rd".
     */
    public static String formatOrdinal(int number) {
        // Numbers ending in 11 to 13 take the exception. Otherwise the last digit decides: 21 gives
        // "21st" and 22 gives "22nd". A negative number has a negative remainder and falls to
        // "th".
        if (number % 100 >= 11 && number % 100 <= 13) {
            return number + "th";
        }
        switch (number % 10) {
            case 1:
                return number + "st";
            case 2:
                return number + "nd";
            case 3:
                return number + "rd";
            default:
                return number + "th";
        }
    }

    public static String relativeTimeSpanContext(long unix, long now, Context context) {
        // Delegates with the context's resources, so callers holding only Resources can call
        // relativeTimeSpanResources directly.
        return relativeTimeSpanResources(unix, now, context.getResources());
    }

    public static String relativeTimeSpanResources(long unix, long now, Resources r) {
        // Values below this threshold are treated as seconds rather than milliseconds
        unix = unix < 1000000000000L ? unix * 1000 : unix;
        // Anything less than a minute old gives the just-now string, including a future time,
        // because the difference is then negative.
        if (now - unix < MINUTE_MILLISECONDS) {
            return r.getString(StringResources.time_just_now);
        }
        // Minute resolution makes DateUtils report whole minutes or larger units, such as "5
        // minutes ago", in the device locale.
        return DateUtils.getRelativeTimeSpanString(unix, now, MINUTE_MILLISECONDS).toString();
    }

    public static boolean isDeviceTimeIncorrect() {
        // Blocks on a network request, so it must not run on the main thread; syncTimeWithServer
        // calls it from doInBackground.
        return isTimeOutOfSyncWithServer();
    }

    public static void alertIfTimeIncorrect(final Context context, boolean isIncorrect) {
        // showTimeIncorrectDialog tests the flag again, so passing false here or there shows
        // nothing.
        if (isIncorrect) {
            showTimeIncorrectDialog(context, isIncorrect);
        }
    }

    /**
     * duration selects the plurals resource: 7 uses period_days, 8 uses period_weeks and 9 uses
     * period_months, and any other value throws IllegalArgumentException.
     */
    public static String formatPeriod(int period, int duration, int keyPeriod, Context context) {
        double count;
        String text;
        int value;

        switch (duration) {
            case 7:
                // Integer division: period 10 with keyPeriod 3 gives 3, and keyPeriod 0 throws
                // ArithmeticException in this branch and the next (case 9 divides doubles
                // instead).
                value = period / keyPeriod;
                text = String.format(context.getResources()
                        .getQuantityString(PluralResources.period_days, value), value);
                break;
            case 8:
                // Same integer quotient as the days branch; it both picks the plural form and
                // fills the placeholder.
                value = period / keyPeriod;
                text = String.format(context.getResources()
                        .getQuantityString(PluralResources.period_weeks, value), value);
                break;
            case 9:

                // count is the number of keyPeriod units. value picks only the plural form and is
                // never shown. Period 3 with keyPeriod 6 gives count 0.5 and value 1. Period 6
                // gives count 1.0 and value 2, forced to 1 so the singular is used. Period 12 gives
                // value 4, which is plural.
                count = 1.0D * period / keyPeriod;
                value = (int) (count * 2.0);
                if (value == 2) {
                    value = 1;
                }
                // The default pattern drops a trailing ".0", so count 1.0 prints as "1" and count
                // 1.5 as "1.5".
                DecimalFormat decimalFormat = new DecimalFormat();
                decimalFormat.setDecimalSeparatorAlwaysShown(false);
                text = String.format(context.getResources()
                        .getQuantityString(PluralResources.period_months, value), decimalFormat.format(count));
                break;
            default:
                throw new IllegalArgumentException("type value should be proper!!");
        }

        return text;
    }

    /**
     * Splits a span into days, hours, minutes and seconds. Each nonzero unit's plural string is
     * appended, and duration is reduced to its remainder so later units see only what is left. For
     * example, 90,061,000 ms gives one each of day, hour, minute and second. Leftover milliseconds
     * below 1000 are dropped, and a span under one second, or a negative one, yields an empty
     * string.
     */
    public static String formatDuration(Context context, long duration) {
        Resources res = context.getResources();
        StringBuilder text = new StringBuilder("");
        if (duration >= DAY_MILLISECONDS) {
            // The int cast keeps the day count; the quantity passed twice both picks the plural
            // form and fills the format argument.
            int days = (int) (duration / DAY_MILLISECONDS);
            if (days > 0) {
                text.append(res.getQuantityString(PluralResources.duration_days, days, days)).append(' ');
                duration %= DAY_MILLISECONDS;
            }
        }
        if (duration >= HOUR_MILLISECONDS) {
            int hours = (int) (duration / HOUR_MILLISECONDS);
            if (hours > 0) {
                text.append(res.getQuantityString(PluralResources.duration_hours, hours, hours)).append(' ');
                duration %= HOUR_MILLISECONDS;
            }
        }
        if (duration >= MINUTE_MILLISECONDS) {
            int minutes = (int) (duration / MINUTE_MILLISECONDS);
            if (minutes > 0) {
                text.append(res.getQuantityString(PluralResources.duration_minutes, minutes, minutes)).append(' ');
                duration %= MINUTE_MILLISECONDS;
            }
        }
        if (duration >= 1000) {
            int seconds = (int) (duration / 1000);
            if (seconds > 0) {
                text.append(res.getQuantityString(PluralResources.duration_seconds, seconds, seconds)).append(' ');
            }
        }
        // trim removes the space appended after the last unit.
        return (text.toString().trim());
    }


    public static boolean isToday(long timestampMillis) {
        return isDayOffsetFromToday(timestampMillis, 0);
    }

    public static boolean isTomorrow(long timestampMillis) {
        return isDayOffsetFromToday(timestampMillis, 1);
    }

    public static boolean isYesterday(long timestampMillis) {
        return isDayOffsetFromToday(timestampMillis, -1);
    }

    /**
     * Breaks the timestamp into year, month and day in the default zone, then moves the same
     * Calendar to now plus offset days and compares the three fields. Calendar.add handles month
     * and year rollover. isToday, isTomorrow and isYesterday pass 0, 1 and -1.
     */
    public static boolean isDayOffsetFromToday(long timestampMillis, int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestampMillis);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return year == calendar.get(Calendar.YEAR)
                && month == calendar.get(Calendar.MONTH)
                && day == calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Each shared pattern is tried in order on a clone set to GMT. Text matched by a pattern that
     * parses an offset keeps that offset; other text is read as GMT. Returns the first success, or
     * null when none match.
     */
    public static Date parseGmtDateAnyFormat(final String str) {

        for (SimpleDateFormat parseFormat : parseFormats) {
            // Cloning leaves the shared formatters in their construction zone for
            // parseDateAnyFormat.
            SimpleDateFormat simpleDateFormat = (SimpleDateFormat) parseFormat.clone();
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                return simpleDateFormat.parse(str);
            } catch (final ParseException ignored) {
                continue;
            }
        }

        return null;
    }

    /**
     * Same order as the GMT variant, but it parses with the shared instances directly, so text
     * without an offset is read in the zone each formatter captured when the class was loaded.
     */
    public static Date parseDateAnyFormat(final String str) {
        for (SimpleDateFormat format : parseFormats) {
            try {
                return format.parse(str);
            } catch (final ParseException ignored) {
                continue;
            }
        }

        return null;
    }

    public static long parseDateOrDefault(final String str, final long defaultValue) {
        // TextUtils.isEmpty treats null and "" alike, so both return defaultValue without any
        // parse attempt; a string that no pattern matches also returns defaultValue.
        if (TextUtils.isEmpty(str)) {
            return defaultValue;
        }

        final Date date = parseDateAnyFormat(str);
        return date != null ? date.getTime() : defaultValue;
    }

    public static long parseGmtDateOrDefault(final String str, final long defaultValue) {
        // Same flow as parseDateOrDefault, but text without an offset is read as GMT.
        if (TextUtils.isEmpty(str)) {
            return defaultValue;
        }

        final Date date = parseGmtDateAnyFormat(str);
        return date != null ? date.getTime() : defaultValue;
    }

    /**
     * Accepts only yyyy-MM-dd HH:mm:ss, in the default zone and locale; unlike the any-format
     * variants, a failure is logged before defaultValue is returned.
     */
    public static long parseDateTimeOrDefault(final String str, final long defaultValue) {
        if (TextUtils.isEmpty(str)) {
            return defaultValue;
        }

        Date date = null;
        try {
            final SimpleDateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            date = dateParser.parse(str);
        } catch (final ParseException ignored) {
            CrashLogger.logThrowable(ignored);
        }

        return date != null ? date.getTime() : defaultValue;
    }

    /**
     * Starts a check only when the stored flag says the last check found the clock wrong, or when
     * more than 6 hours have passed since the stored time. A missing sync time defaults to 0,
     * which makes the elapsed hours huge, so the first call always checks.
     */
    public static void syncTimeWithServer(final Context context) {
        // The weak reference lets the context be collected while the request runs; onPostExecute
        // then skips both the dialog and the preference writes.
        final WeakReference<Context> contextRef = new WeakReference<>(context);
        if (context == null) {
            return;
        }
        final PreferenceStore pref = PreferenceStore.newInstance(context);
        long lastSyncTime = pref.getLongPrefs("time_correction_last_sync", 0L);
        boolean isTimeIncorrect = pref.getBooleanPrefs("has_incorrect_time");
        long timeElapsed = DateHelper.hoursBetweenMillis(lastSyncTime, DateHelper.localTimeMillis());
        if (isTimeIncorrect || timeElapsed > HTTP_URLS_TIME_SYNC_LOOKUP_PERIOD_IN_HOURS) {
            // executeOnExecutor with the thread pool keeps this request from waiting behind tasks
            // on AsyncTask's default serial executor.
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected Boolean doInBackground(Void... voids) {
                    return isDeviceTimeIncorrect();
                }

                @Override
                protected void onPostExecute(Boolean isIncorrect) {
                    // The dialog is shown before the results are saved. Both keys are written
                    // after every completed check, so a failed request stores false and restarts
                    // the 6-hour wait.
                    final Context context = contextRef.get();
                    if (context != null) {
                        alertIfTimeIncorrect(context, isIncorrect);
                        PreferenceStore pref = PreferenceStore.newInstance(context);
                        pref.set("has_incorrect_time", isIncorrect);
                        pref.set("time_correction_last_sync", DateHelper.localTimeMillis());
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Judges the device clock from one HTTPS GET in two ways. On HTTP 200, the clock counts as
     * wrong when daysUntilDate puts the server's Date header more than 6 whole days after the
     * device time; a device clock running ahead gives a negative count and is not flagged. On a
     * TLS handshake failure, the clock counts as wrong when the message two causes deep mentions
     * out-of-date or a failed timestamp check. Every other failure is logged and returns false.
     */
    public static boolean isTimeOutOfSyncWithServer() {
        URL url;
        HttpsURLConnection urlConnection = null;
        boolean isTimeIncorrect = false;
        try {
            // Only the response code and the Date header are used; the body is never read.
            url = new URL("https://gateway.example/accounts/user_exists"); // Informational call
            urlConnection = (HttpsURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.connect();

            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                String dateTime = urlConnection.getHeaderField("Date");

                // The HTTP Date header uses the RFC 1123 form, so the z pattern reads its zone
                // name; a parse failure makes daysUntilDate return -1, which is not over 6.
                long difference = DateHelper.daysUntilDate(dateTime, "EEE, dd MMM yyyy HH:mm:ss z");
                isTimeIncorrect = difference > 6;
            }
        } catch (MalformedURLException ignored) {
            CrashLogger.logThrowable(ignored);
        } catch (SSLHandshakeException ssle) {
            // Each cause level is null-checked because the handshake exception may wrap nothing; a
            // null message also gives false.
            Throwable cause = ssle.getCause();
            if (cause != null) {
                Throwable child = cause.getCause();
                if (child != null) {
                    final String message = child.getMessage();
                    isTimeIncorrect = message != null
                            && (message.contains("out-of-date") || message.contains("timestamp check failed"));
                }
            }
            CrashLogger.logThrowable(ssle);
        } catch (ProtocolException ignored) {
            CrashLogger.logThrowable(ignored);
        } catch (IOException ignored) {
            CrashLogger.logThrowable(ignored);
        } finally {
            // Runs on every path once openConnection has returned, including the handshake
            // failure.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return isTimeIncorrect;
    }


    /**
     * Checks today, then yesterday, then tomorrow using string resources; any other day prints as
     * short weekday, two-digit day and short month in US locale and the default zone.
     */
    public static String formatRelativeDay(final Context context, final long dateTime) {
        String schedDate;

        if (isToday(dateTime)) {
            schedDate = context.getString(StringResources.today);
        } else if (isYesterday(dateTime)) {
            schedDate = context.getString(StringResources.yesterday);
        } else if (isTomorrow(dateTime)) {
            schedDate = context.getString(StringResources.tomorrow);
        } else {
            SimpleDateFormat mediumDateFormatter = new SimpleDateFormat("EEE, dd MMM", PhoneUtils.US_LOCALE);
            schedDate = mediumDateFormatter.format(new Date(dateTime));
        }
        return schedDate;
    }


    /**
     * Joins formatRelativeDay's label and the 12-hour time with AM/PM marker, separated by a
     * comma.
     */
    public static String formatRelativeWithTime(final Context context, final long dateTime) {
        SimpleDateFormat timeFormatter = new SimpleDateFormat("hh:mm a", PhoneUtils.US_LOCALE);
        return formatRelativeDay(context, dateTime) + ", " + timeFormatter.format(new Date(dateTime));
    }

    /**
     * Same relative words as formatRelativeDay; other days print as two-digit day, short month and
     * four-digit year.
     */
    public static String formatRelativeDayDate(final Context context, final long dateTime) {
        String schedDate;

        if (isToday(dateTime)) {
            schedDate = context.getString(StringResources.today);
        } else if (isYesterday(dateTime)) {
            schedDate = context.getString(StringResources.yesterday);
        } else if (isTomorrow(dateTime)) {
            schedDate = context.getString(StringResources.tomorrow);
        } else {
            SimpleDateFormat dateFormatter = new SimpleDateFormat("dd MMM yyyy", PhoneUtils.US_LOCALE);

            schedDate = dateFormatter.format(new Date(dateTime));
        }
        return schedDate;
    }

    /**
     * Always begins with the weekday name and a comma, then the day, full month name and year; for
     * today, yesterday or tomorrow the relative word follows after another comma. Both formatters
     * use the default locale, unlike the US-locale siblings.
     */
    public static String formatRelativeDayWithLongDate ( final Context context, final long dateTime) {
        String schedDate;
        String relDays;
        Date date;
        date = new Date(dateTime);
        schedDate = new SimpleDateFormat("EEE").format(date) + ", ";
        SimpleDateFormat longDateFormatter = new SimpleDateFormat("d MMMM yyyy");

        if (isToday(dateTime)) {
            relDays = context.getString(StringResources.today);
            schedDate += longDateFormatter.format(new Date(dateTime)) + ", " + relDays;
        } else if (isYesterday(dateTime)) {
            relDays = context.getString(StringResources.yesterday);
            schedDate += longDateFormatter.format(new Date(dateTime)) + ", " + relDays;
        } else if (isTomorrow(dateTime)) {
            relDays = context.getString(StringResources.tomorrow);
            schedDate += longDateFormatter.format(new Date(dateTime)) + ", " + relDays;
        } else {
            schedDate += longDateFormatter.format(date);
        }
        return schedDate;
    }

    /**
     * The date part always comes from formatDayMonth; the relative word is appended after a comma
     * only for today, yesterday or tomorrow.
     */
    public static String formatDayMonthWithRelativeDay(final Context context, final long dateTime) {
        Date date = new Date(dateTime);

        if (isToday(dateTime)) {
            return formatDayMonth(new Date(dateTime)) + ", " + context.getString(StringResources.today);
        }
        if (isYesterday(dateTime)) {
            return formatDayMonth(new Date(dateTime)) + ", " + context.getString(StringResources.yesterday);
        }
        if (isTomorrow(dateTime)) {
            return formatDayMonth(new Date(dateTime)) + ", " + context.getString(StringResources.tomorrow);
        }
        return formatDayMonth(date);
    }

    /**
     * Returns date with format of d MMM
     *
     * @param date Date that is to be formatted
     * @return Date of format d MMM
     */
    public static String formatDayMonth(Date date) {
        return new SimpleDateFormat("d MMM", Locale.getDefault()).format(date.getTime());
    }

    /**
     * Full month name and four-digit year, in the default locale and zone.
     */
    public static String formatDayMonthYear(Date date) {
        return new SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).format(date.getTime());
    }

    /**
     * Every branch calls formatDayMonth on the same instant, so the result equals
     * formatDayMonth(new Date(dateTime)) whatever the day.
     */
    public static String formatDayMonthSmart(long dateTime) {
        String schedDate;
        Date date = new Date(dateTime);

        if (isToday(dateTime)) {
            schedDate = formatDayMonth(new Date(dateTime));
        } else if (isYesterday(dateTime)) {
            schedDate = formatDayMonth(new Date(dateTime));
        } else if (isTomorrow(dateTime)) {
            schedDate = formatDayMonth(new Date(dateTime));
        } else {
            schedDate = formatDayMonth(date);
        }
        return schedDate;
    }

    /**
     * Uses the default locale's short time style; defaultTimeZone never returns null, so the zone
     * is always set.
     */
    public static String formatShortTime(Date date) {
        DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        TimeZone tz = defaultTimeZone();
        if (tz != null) {
            timeFormat.setTimeZone(tz);
        }
        return timeFormat.format(date);
    }

    /**
     * Returns today in the default zone with milliseconds zeroed and the clock set from the parsed
     * hour, minute and second; the parsed date part is ignored. If value does not parse, the error
     * is logged and defaultHour:defaultMinute:00 is used instead.
     */
    public static Calendar parseTimeOfDay(String value, int defaultHour, int defaultMinute, String format) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.MILLISECOND, 0);
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            Calendar scheduledTime = Calendar.getInstance();
            scheduledTime.setTime(formatter.parse(value));

            today.set(Calendar.HOUR_OF_DAY, scheduledTime.get(Calendar.HOUR_OF_DAY));
            today.set(Calendar.MINUTE, scheduledTime.get(Calendar.MINUTE));
            today.set(Calendar.SECOND, scheduledTime.get(Calendar.SECOND));
        } catch (ParseException e) {
            CrashLogger.logThrowable(e);
            today.set(Calendar.HOUR_OF_DAY, defaultHour);
            today.set(Calendar.MINUTE, defaultMinute);
            today.set(Calendar.SECOND, 0);
        }

        return today;
    }

    /**
     * Turns a 24-hour H:mm string such as "14:05" into "02:05 PM"; unparseable text is logged and
     * the current time is formatted instead.
     */
    public static String formatTimeOfDay(String value) {
        SimpleDateFormat formatter = new SimpleDateFormat("H:mm", PhoneUtils.US_LOCALE);
        Date endTime = new Date();
        try {
            endTime = formatter.parse(value);
        } catch (ParseException e) {
            CrashLogger.logThrowable(e);
        }
        return new SimpleDateFormat("hh:mm aa", PhoneUtils.US_LOCALE).format(endTime);
    }

    public static String formatDateTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", PhoneUtils.US_LOCALE).format(date);
    }

    public static String formatDateWithPattern(Date date, String pattern) {
        return new SimpleDateFormat(pattern, PhoneUtils.US_LOCALE).format(date);
    }

    public static String formatIsoDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", PhoneUtils.US_LOCALE).format(date);
    }

    /**
     * Returns a new formatter on each call, so callers may change its zone without affecting
     * others.
     */
    public static SimpleDateFormat formatDateFormatIso() {
        return new SimpleDateFormat("yyyy-MM-dd", DateHelper.usLocale);
    }

    /**
     * Unlike parseDate, lets ParseException reach the caller.
     */
    public static Date parseIsoDate(final String string, final Locale locale) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd", locale).parse(string);
    }

    public static String formatIsoDate(Date date, Locale locale) {
        return new SimpleDateFormat("yyyy-MM-dd", locale).format(date);
    }

    // Another name callers use for formatIsoDate(Date, Locale).
    public static String formatIsoDateLocale(Date date, Locale locale) {
        return formatIsoDate(date, locale);
    }

    public static String formatIsoDateTime(Date date, Locale locale) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale).format(date);
    }

    // Another name callers use for formatIsoDateTime.
    public static String formatIsoDateTimeLocale(Date date, Locale locale) {
        return formatIsoDateTime(date, locale);
    }

    public static Date parseDateTimeWithLocale(final String string, final Locale locale) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale).parse(string);
    }

    /**
     * Both zones are null, so parsing and formatting use the default zone and the wall time
     * carries over unchanged; empty or unparseable source formats the current time.
     */
    public static String reformatDate(
            final String source,
            final String fromFormat,
            final String toFormat) {

        return convertDateFormat(source, fromFormat, null, toFormat, null);
    }

    /**
     * The input is parsed in the default locale, while the given locale names the month in the
     * output; a parse failure is logged and gives an empty string.
     */
    public static String formatLongDate(final String sqlDate, final Locale locale) {
        String longDate;
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            final Date date = format.parse(sqlDate);
            final SimpleDateFormat dateFormatter = new SimpleDateFormat("d MMMM yyyy", locale);
            longDate = dateFormatter.format(date);
        } catch (final ParseException ignored) {
            CrashLogger.logThrowable(ignored);
            longDate = "";
        }

        return longDate;
    }

    public static String convertDateFormatInZone(
            final String source,
            final String oldFormat,
            final String newFormat,
            final TimeZone timeZone) {
        return convertDateFormat(source, newFormat, timeZone, oldFormat, TimeZone.getDefault());
    }

    /**
     * Parses source with oldFormat in oldTimeZone, then formats the instant with newFormat in
     * newTimeZone; a null zone leaves the formatter in the default zone. For example, "10:00" with
     * HH:mm read in GMT and written in a +05:30 zone gives "15:30". Empty source or a parse
     * failure leaves inputDate at the current time, so a formatted string is always returned.
     */
    public static String convertDateFormat(
            final String source,
            final String oldFormat,
            final TimeZone oldTimeZone,
            final String newFormat,
            final TimeZone newTimeZone) {

        Date inputDate = new Date();

        if (!AndroidUtils.isEmptyString(source)) {
            try {
                SimpleDateFormat initialFormat = new SimpleDateFormat(oldFormat, usLocale);
                if (oldTimeZone != null) {
                    initialFormat.setTimeZone(oldTimeZone);
                }
                inputDate = initialFormat.parse(source);
            } catch (ParseException e) {
                CrashLogger.logThrowable(e);
            }
        }

        SimpleDateFormat formatter = new SimpleDateFormat(newFormat, usLocale);
        if (newTimeZone != null) {
            formatter.setTimeZone(newTimeZone);
        }
        return formatter.format(inputDate);
    }

    /**
     * Converts GMT wall time to default-zone wall time and parses that back in the default zone,
     * so the millis are those of the GMT instant; empty or unparseable input yields the current
     * time through convertDateFormat.
     */
    public static long gmtDateTimeToLocalMillis(final String gmtDateTime) {
        String localDateTime = convertDateFormat(gmtDateTime, "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT"),
                "yyyy-MM-dd HH:mm:ss", TimeZone.getDefault());
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", usLocale).parse(localDateTime).getTime();
        } catch (ParseException e) {
            CrashLogger.logThrowable(e);
            return 0L;
        }
    }

    /**
     * Adds calendar days in the default zone, so the wall time stays the same across a
     * daylight-saving change, and a negative count subtracts days. On empty or unparseable source,
     * the current time is formatted without adding days, because the parse throws before the
     * Calendar step.
     */
    public static String addDaysToDate(final String source,
                                       final String oldFormat,
                                       final String newFormat,
                                       final int daysToAdd) {

        Date inputDate = new Date();

        if (!AndroidUtils.isEmptyString(source)) {
            try {
                SimpleDateFormat initialFormat = new SimpleDateFormat(oldFormat, usLocale);
                inputDate = initialFormat.parse(source);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(inputDate);
                calendar.add(Calendar.DATE, daysToAdd);
                inputDate = calendar.getTime();
            } catch (ParseException e) {
                CrashLogger.logThrowable(e);
            }
        }

        SimpleDateFormat formatter = new SimpleDateFormat(newFormat, usLocale);
        return formatter.format(inputDate);
    }

    public static long daysBetweenStrings(String old, String next, String format, Locale locale) {
        // Returns next minus old in whole days truncated toward zero; both strings must parse,
        // since daysBetweenDates needs two non-null dates.
        return daysBetweenDates(parseDate(old, format, locale), parseDate(next, format, locale));
    }

    /**
     * Parses the text as GMT, then prints the local 12-hour time followed by today, tomorrow or
     * yesterday, or otherwise the two-digit day and short month; unparseable text is logged and
     * gives an empty string.
     */
    public static String formatRelativeDateTime(final Context context, final String gmtDateTime) {

        // Pattern for parsing date time, that would be in GMT.
        final SimpleDateFormat gmtDateTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", usLocale);
        gmtDateTimeFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));

        // Pattern for formatting time in local timezone
        final SimpleDateFormat localTimeFormatter = new SimpleDateFormat("hh:mm a", usLocale);
        localTimeFormatter.setTimeZone(TimeZone.getDefault());

        // Pattern for formatting date in local timezone. e.g. - 17 Jun
        final SimpleDateFormat localDateFormatter = new SimpleDateFormat("dd MMM", usLocale);
        localDateFormatter.setTimeZone(TimeZone.getDefault());

        try {
            final Date dateTime = gmtDateTimeFormatter.parse(gmtDateTime);

            if (DateHelper.isToday(dateTime.getTime())) {

                return localTimeFormatter.format(dateTime)
                        + ", "
                        + context.getString(StringResources.today);

            } else if (DateHelper.isTomorrow(dateTime.getTime())) {

                return localTimeFormatter.format(dateTime)
                        + ", "
                        + context.getString(StringResources.tomorrow);

            } else if (DateHelper.isYesterday(dateTime.getTime())) {

                return localTimeFormatter.format(dateTime)
                        + ", "
                        + context.getString(StringResources.yesterday);

            } else {

                return localTimeFormatter.format(dateTime)
                        + ", "
                        + localDateFormatter.format(dateTime);
            }
        } catch (final ParseException e) {
            CrashLogger.logThrowable(e);
            return "";
        }
    }

    public static String formatMonthYearTime(final Date date) {
        // The pattern has no space after the comma, so the year and the time are joined directly.
        return new SimpleDateFormat("MMM yyyy,hh:mm aa", PhoneUtils.US_LOCALE).format(date);
    }

    /**
     * Reads text with a numeric offset and rewrites it as yyyy-MM-dd HH:mm:ss in the default zone;
     * empty or unparseable input prints the current time. Both formatters use the default locale,
     * so day and month names are matched in that locale.
     */
    public static String normalizeDateTime(final String unparsedDate) {
        Date date = new Date();

        if (!TextUtils.isEmpty(unparsedDate)) {
            try {
                SimpleDateFormat dateFormatter =
                        new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.getDefault());
                date = dateFormatter.parse(unparsedDate);
            } catch (ParseException e) {
                CrashLogger.logThrowable(e);
            }
        }

        SimpleDateFormat outputDateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        return outputDateFormatter.format(date);
    }



    public static String timeAgo(long time, Context context) {
        long now = System.currentTimeMillis();
        // Values below this threshold are treated as seconds rather than milliseconds
        time = time < 1000000000000L ? time * 1000 : time;
        if (now - time < MINUTE_MILLISECONDS) {
            return context.getString(StringResources.time_just_now);
        }
        return DateUtils.getRelativeTimeSpanString(time, now, MINUTE_MILLISECONDS).toString();
    }


    public static long differenceInDays(long first, long second) {
        // TimeUnit.convert truncates toward zero, so 47 hours gives 1 and a negative difference
        // gives a negative count.
        return TimeUnit.DAYS.convert(first - second, TimeUnit.MILLISECONDS);
    }

    public static TimeZone defaultTimeZone() {
        TimeZone tz = TimeZone.getDefault();

        // TimeZone.getDefault is expected to return a zone; the named fallback only applies if it
        // returns null.
        if (tz == null) {
            tz = TimeZone.getTimeZone("America/Los_Angeles");
        }

        return tz;
    }

    public static long daysBetweenDates(Date old, Date next) {
        // Returns next minus old truncated toward zero; both arguments must be non-null.
        long difference = next.getTime() - old.getTime();
        return TimeUnit.MILLISECONDS.toDays(difference);
    }

    public static long daysUntilDate(String futureDate, String dateFormat) {
        // The calendar's zone does not affect getTimeInMillis, which is epoch millis in any zone,
        // so this is simply the current instant.
        Calendar GMTZeroCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        long timeMilliseconds = GMTZeroCalendar.getTimeInMillis();

        SimpleDateFormat format = new SimpleDateFormat(dateFormat, Locale.US);
        long days = 0;
        try {
            Date future = format.parse(futureDate);
            long ms = future.getTime() - timeMilliseconds;
            // Truncates toward zero: 36 hours ahead gives 1, a past date gives zero or a negative
            // count, and a parse failure returns -1.
            days = TimeUnit.DAYS.convert(ms, TimeUnit.MILLISECONDS);
        } catch(ParseException e) {
            CrashLogger.logThrowable(e);
            days = -1;
        }
        return days;
    }


    public static long daysBetweenCalendars(Calendar older, Calendar newer) {
        // Uses only the two instants, so the calendars' zones do not matter; the result is
        // truncated toward zero.
        long difference = newer.getTime().getTime() - older.getTime().getTime();
        return TimeUnit.MILLISECONDS.toDays(difference);
    }

    public static long daysBetweenMillis(long older, long newer) {
        return TimeUnit.MILLISECONDS.toDays(newer - older);
    }

    /**
     * Truncates toward zero, so 6 hours 59 minutes counts as 6 and does not exceed
     * syncTimeWithServer's limit of 6.
     */
    public static long hoursBetweenMillis(long older, long newer) {
        return TimeUnit.MILLISECONDS.toHours(newer - older);
    }

    /**
     * Parses both strings with the shared patterns and returns server minus device in millis; if
     * either fails to parse, the error is logged and 0 is returned, the same value as for equal
     * times.
     */
    public static long timeDifferenceMillis(final String serverDate, final String deviceDate) {
        Date serverDateTime = parseDateAnyFormat(serverDate);
        long diff = 0;
        if (serverDateTime == null) {
            CrashLogger.logThrowable(new Exception("Invalid date format : " + serverDate));
            return diff;
        }
        Date localDateTime = parseDateAnyFormat(deviceDate);
        if (localDateTime == null) {
            CrashLogger.logThrowable(new Exception("Invalid date format : " + deviceDate));
            return diff;
        }
        diff = (serverDateTime.getTime() - localDateTime.getTime());
        return diff;
    }

    /**
     * Shows a dialog with the incorrect-time title and message through AlertDialogHelper; its
     * first button opens the system date settings, the second label is null, and the second and
     * third callbacks do nothing.
     */
    public static void showTimeIncorrectDialog(final Context context, boolean isIncorrect) {
        if (isIncorrect) {
            AlertDialogHelper.showCancelableDialog(
                    context,
                    context.getString(StringResources.time_incorrect_error_title),
                    context.getString(StringResources.time_incorrect_error_message),
                    context.getString(StringResources.go_to_settings),
                    null,
                    new AlertDialogHelper.DialogCallback() {
                        @Override
                        public void onDismissListener(final DialogInterface dialog) {
                                // Dismissal is passed to NoOpDialogHandler along with this
                                // callback and the dialog.
                                NoOpDialogHandler.handleDialogClick(this, dialog);
                        }

                        @Override
                        public void onButtonOneClick(final DialogInterface dialog) {
                            // The settings activity starts from the context given to
                            // syncTimeWithServer, and the dialog is then closed explicitly.
                            context.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
                            dialog.dismiss();
                        }

                        @Override
                        public void onButtonTwoClick(final DialogInterface dialog) {
                        }

                        @Override
                        public void onButtonThreeClick(final DialogInterface dialog) {
                        }
                    }, false
            );
        }
    }

}
