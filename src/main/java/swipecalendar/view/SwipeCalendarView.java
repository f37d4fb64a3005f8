/*
 * The view keeps five pieces of state: mode, the inclusive rangeStart..rangeEnd, the selected day
 * and pageStart. select, toggleMode and movePage each recompute pageStart and then call render,
 * which rebuilds every day cell from scratch. Touches reach a GestureDetector through both
 * onInterceptTouchEvent and onTouchEvent, so a fling over a child button still turns the page. The
 * constructor calls setCalendarParameters, which means the range and selection exist before the
 * first render.
 */
package swipecalendar.view;

import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import swipecalendar.model.CalendarMode;
import swipecalendar.utils.CalendarTimeUtils;

/**
 * A calendar strip: the days of one week (WEEKS) or of one month (MONTHS) between a start and an
 * end month around today. A swipe or the arrows move one page back or forth within that range; a
 * tap on a day selects it, the title switches between week and month pages, and "Today" goes back
 * to today. Selections are reported as local midnight of the day.
 */
public class SwipeCalendarView extends LinearLayout {

    /**
     * onDateClick fires on every select, including the one inside setCalendarParameters. A Today
     * tap calls onTodayClick first and then onDateClick.
     */
    public interface OnDateClickListener {
        void onDateClick(Date date);

        void onTodayClick();
    }

    /**
     * Fired after each title tap, whether the mode just became WEEKS or MONTHS.
     */
    public interface OnMonthClickListener {
        void onMonthClick();
    }

    private OnDateClickListener dateClickListener;
    private OnMonthClickListener monthClickListener;
    private CalendarMode mode = CalendarMode.WEEKS;
    /**
     * Both are local midnights, compared inclusively in dayView and movePage.
     */
    private Calendar rangeStart;
    private Calendar rangeEnd;
    /**
     * Always built by startOfDay, because dayView finds it with Calendar.equals, which compares
     * both the millis and the calendar settings.
     */
    private Calendar selected;
    /** First day shown on the current page. */
    private Calendar pageStart;

    private final TextView titleView;
    private final LinearLayout daysLayout;
    private final GestureDetector swipeDetector;

    public SwipeCalendarView(Context context) {
        this(context, null);
    }

    public SwipeCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        Button previous = new Button(context);
        previous.setText("<");
        // At the edge of the range movePage returns without change, so the arrow does nothing.
        previous.setOnClickListener(v -> movePage(-1));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setOnClickListener(v -> toggleMode());
        Button next = new Button(context);
        next.setText(">");
        next.setOnClickListener(v -> movePage(1));
        Button today = new Button(context);
        today.setText("Today");
        today.setOnClickListener(v -> {
            if (dateClickListener != null) {
                dateClickListener.onTodayClick();
            }
            select(startOfDay(Calendar.getInstance()));
        });
        header.addView(previous);
        header.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(next);
        header.addView(today);
        addView(header);

        daysLayout = new LinearLayout(context);
        daysLayout.setOrientation(VERTICAL);
        addView(daysLayout);

        swipeDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling with no down event, or one that is mostly vertical, is ignored. For
                // example, velocityX -1200 and velocityY 300 is a leftward swipe and shows the
                // next page.
                if (e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                movePage(velocityX < 0 ? 1 : -1);
                return true;
            }
        });
        setCalendarParameters(null, 6, 60, CalendarMode.WEEKS);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The detector only watches here, and super decides interception, so day cells and buttons
        // still receive their taps.
        swipeDetector.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A down already passed through onInterceptTouchEvent, so it is skipped here to avoid
        // feeding it twice. Returning true keeps later events of the gesture coming to this view.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            swipeDetector.onTouchEvent(event);
        }
        return true;
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        this.dateClickListener = listener;
    }

    public void setOnMonthClickListener(OnMonthClickListener listener) {
        this.monthClickListener = listener;
    }

    /** The range runs from months before today to futureMonths after it; today is selected. */
    public void setCalendarParameters(FragmentManager fragmentManager, int months, int futureMonths,
                                      CalendarMode calendarMode) {
        setCalendarParameters(fragmentManager, Calendar.getInstance(), months, futureMonths, calendarMode);
    }

    /** As above, with the given day selected (today when it lies outside the range). */
    public void setCalendarParameters(FragmentManager fragmentManager, Calendar anchor, int months,
                                      int futureMonths, CalendarMode calendarMode) {
        mode = calendarMode;
        // The Joda values are converted in the default zone and truncated again. The constructor's
        // 6 and 60 give a range from midnight six months ago to midnight sixty months ahead.
        rangeStart = toCalendar(CalendarTimeUtils.minusMonthFromToday(months).toDate());
        rangeEnd = toCalendar(CalendarTimeUtils.plusMonthFromToday(futureMonths).toDate());
        Calendar day = startOfDay(anchor);
        if (day.before(rangeStart) || day.after(rangeEnd)) {
            day = startOfDay(Calendar.getInstance());
        }
        select(day);
    }

    public Date getSelectedDate() {
        // getTime builds a new Date each call, so callers cannot change the selection through it.
        return selected == null ? null : selected.getTime();
    }

    /**
     * No range check is done here. Day cells are only clickable in range, and
     * setCalendarParameters clamps its anchor first.
     */
    private void select(Calendar day) {
        selected = day;
        pageStart = firstOfPage(day);
        render();
        if (dateClickListener != null) {
            dateClickListener.onDateClick(day.getTime());
        }
    }

    private void toggleMode() {
        mode = mode == CalendarMode.WEEKS ? CalendarMode.MONTHS : CalendarMode.WEEKS;
        // The page is derived from selected rather than from the current pageStart, so after
        // paging away a toggle jumps back to the selected day's page.
        pageStart = firstOfPage(selected);
        render();
        if (monthClickListener != null) {
            monthClickListener.onMonthClick();
        }
    }

    private void movePage(int direction) {
        // A clone is used so that a rejected move leaves pageStart unchanged.
        Calendar next = (Calendar) pageStart.clone();
        if (mode == CalendarMode.WEEKS) {
            next.add(Calendar.WEEK_OF_YEAR, direction);
        } else {
            next.add(Calendar.MONTH, direction);
        }
        Calendar last = (Calendar) next.clone();
        // last is six days on for a week, or the first day of the following month. A page is
        // refused only when it ends before rangeStart or starts after rangeEnd, so pages that
        // partly overlap the range stay reachable.
        last.add(mode == CalendarMode.WEEKS ? Calendar.DAY_OF_MONTH : Calendar.MONTH, mode == CalendarMode.WEEKS ? 6 : 1);
        if (last.before(rangeStart) || next.after(rangeEnd)) {
            return;
        }
        pageStart = next;
        render();
    }

    private Calendar firstOfPage(Calendar day) {
        Calendar first = (Calendar) day.clone();
        if (mode == CalendarMode.MONTHS) {
            first.set(Calendar.DAY_OF_MONTH, 1);
        } else {
            // With Sunday as the first day, Wednesday the 10th resolves to Sunday the 7th of the
            // same week.
            first.set(Calendar.DAY_OF_WEEK, first.getFirstDayOfWeek());
        }
        return startOfDay(first);
    }

    private void render() {
        // The title follows pageStart, so a week crossing two months shows the month of its first
        // day.
        titleView.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(pageStart.getTime()));
        daysLayout.removeAllViews();
        Calendar day = (Calendar) pageStart.clone();
        // In MONTHS the 1st may fall midweek. For example, with Sunday first, a month starting on
        // a Friday begins its grid on the preceding Sunday, five days earlier.
        day.set(Calendar.DAY_OF_WEEK, day.getFirstDayOfWeek());
        if (day.after(pageStart)) {
            day.add(Calendar.WEEK_OF_YEAR, -1);
        }
        int month = pageStart.get(Calendar.MONTH);
        // Six rows of seven cells is 42, which covers a 31-day month plus up to six leading days.
        int rows = mode == CalendarMode.WEEKS ? 1 : 6;
        for (int row = 0; row < rows; row++) {
            LinearLayout week = new LinearLayout(getContext());
            for (int i = 0; i < 7; i++) {
                week.addView(dayView((Calendar) day.clone(), mode == CalendarMode.WEEKS
                        || day.get(Calendar.MONTH) == month), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            daysLayout.addView(week);
        }
    }

    private TextView dayView(final Calendar day, boolean inPage) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 16, 0, 16);
        view.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
        // Out-of-range days are drawn grey and get no click listener.
        boolean inRange = !day.before(rangeStart) && !day.after(rangeEnd);
        if (day.equals(selected)) {
            view.setBackgroundColor(Color.parseColor("#1E5AA8"));
            view.setTextColor(Color.WHITE);
        } else {
            view.setTextColor(inPage && inRange ? Color.BLACK : Color.LTGRAY);
        }
        if (inRange) {
            // day is a clone made in render, so the loop's later day.add calls do not move this
            // cell's date.
            view.setOnClickListener(v -> select(day));
        }
        return view;
    }

    private static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return startOfDay(calendar);
    }

    private static Calendar startOfDay(Calendar source) {
        Calendar day = Calendar.getInstance();
        // The new Calendar is set from the source's millis and then truncated, so the source
        // itself is left untouched.
        day.setTimeInMillis(source.getTimeInMillis());
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }
}
