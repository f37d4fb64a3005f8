package app.ui.paging.holder;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.util.DateHelper;
import app.util.StringResources;

/**
 * A date header of an agenda or timeline list: the adapter position of its first item (the key is
 * that position), and the day it stands for.
 */
public class AgendaSection {
    private final int firstPosition;
    private int position;
    private final long date;
    private final Context context;

    public AgendaSection(int firstPosition, long date, Context context) {
        this.firstPosition = firstPosition;
        this.position = firstPosition;
        this.date = date;
        this.context = context;
    }

    public int getFirstPosition() {
        return firstPosition;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getKey() {
        return position;
    }

    public long getDate() {
        return date;
    }

    /** Today, Yesterday or Tomorrow, else the day and date ("Wed, 16 Dec"), for the agenda. */
    public String getDateLabel(Locale locale) {
        return relativeDay(new SimpleDateFormat("EEE, dd MMM", locale));
    }

    /** Today, Yesterday or Tomorrow, else the full date ("16 Dec 2026"), for the timeline. */
    public String formatDate(Locale locale) {
        return relativeDay(new SimpleDateFormat("dd MMM yyyy", locale));
    }

    private String relativeDay(SimpleDateFormat otherDays) {
        if (DateHelper.isToday(date)) {
            return context.getString(StringResources.today);
        } else if (DateHelper.isYesterday(date)) {
            return context.getString(StringResources.yesterday);
        } else if (DateHelper.isTomorrow(date)) {
            return context.getString(StringResources.tomorrow);
        }
        return otherDays.format(new Date(date));
    }
}
