/*
 * Paints one month of a date-range picker: each day cell gets its text color from comparing its
 * date with the start, end, min and max dates delivered through setMonthParams, and range days
 * also get filled shapes drawn under the text. Days strictly between start and end get a
 * background strip, the start and end days get arrow-shaped indicators, and an adjacent start/end
 * pair gets a connector between them. drawDay is called once per cell and reads only the fields
 * that setMonthParams last stored, so the params must be set before drawing. A value of -1 in a
 * date field means that date is not set.
 */
package materialdatetimepicker.date;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import java.util.Calendar;
import java.util.HashMap;

import datepicker.core.MonthAdapter.CalendarDay;
import com.priridex.droid.R;
import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;

public class DateRangeSelectionMonthView extends MonthView {

	/**
	 * Fill color for the in-range background and the connector, held by rangePaint;
	 * startEndIndicatorColor and indicatorPaint do the same for the start and end arrows.
	 */
	public int rangeColor;
	public int startEndIndicatorColor;
	/**
	 * Horizontal gap between one day's shape and the next cell's shape; recomputed at the start of
	 * every drawDay call.
	 */
	public int cellPadding;
	public Paint rangePaint;
	public Paint indicatorPaint;
	public int selectionRadius;

	/**
	 * Range start as day, month and year; -1 until setMonthParams supplies it, and it keeps its
	 * last value when later params omit it.
	 */
	public int selectedStartDay = -1;
	public int selectedStartMonth = -1;
	public int selectedStartYear = -1;

	public int selectedEndDay = -1;
	public int selectedEndMonth = -1;
	public int selectedEndYear = -1;

	/**
	 * Min and max bounds; days outside them are colored as disabled.
	 */
	public int selectedMinDay = -1;
	public int selectedMinMonth = -1;
	public int selectedMinYear = -1;

	public int selectedMaxDay = -1;
	public int selectedMaxMonth = -1;
	public int selectedMaxYear = -1;

	/**
	 * When true, the start indicator is drawn even though no end day has been chosen yet.
	 */
	public boolean dayClicked;

	public DateRangeSelectionMonthView(Context context) {
		super(context);
		rangeColor = context.getResources().getColor(R.color.mdtp_accent_date_range_color);
		rangePaint = new Paint();
		rangePaint.setFakeBoldText(true);
		rangePaint.setAntiAlias(true);
		rangePaint.setColor(rangeColor);
		rangePaint.setTextAlign(Paint.Align.CENTER);
		rangePaint.setStyle(Paint.Style.FILL);

		startEndIndicatorColor = context.getResources().getColor(R.color.mdtp_accent_date_range_start_end_indicator_color);
		indicatorPaint = new Paint();
		indicatorPaint.setFakeBoldText(true);
		indicatorPaint.setAntiAlias(true);
		indicatorPaint.setColor(startEndIndicatorColor);
		indicatorPaint.setTextAlign(Paint.Align.CENTER);
		indicatorPaint.setStyle(Paint.Style.FILL);
		indicatorPaint.setAlpha(255);

		// Half the height of every range shape, five units smaller than the base day radius.
		selectionRadius = defaultRadius - 5;
	}

	@Override
	public void drawDay(Canvas canvas, int year, int month, int day, int pixelX, int dayY,
			int startX, int stopX, int startY, int stopY, boolean isLast) {
		// Example: a cell width of 60 and a radius of 20 leave a padding of 20, which the shapes
		// use to stretch across to a neighbouring cell.
		cellPadding = getCellWidth() - selectionRadius * 2;

		// Color priority, first match wins: highlighted, start or end day, strictly between them,
		// today, disabled, default. Only the strictly-between branch draws a background.
		if (isHighlighted(year, month, day)) {
			paint.setColor(highlightColor);
		} else if (isSameDay(new CalendarDay(year, month, day), new CalendarDay(selectedStartYear, selectedStartMonth,
				selectedStartDay))
				|| isSameDay(new CalendarDay(selectedEndYear, selectedEndMonth, selectedEndDay), new CalendarDay(year,
						month, day))) {
			paint.setColor(inRangeColor);
		} else if (isAfterDay(new CalendarDay(year, month, day), new CalendarDay(selectedStartYear, selectedStartMonth,
				selectedStartDay))
				&& isAfterDay(new CalendarDay(selectedEndYear, selectedEndMonth, selectedEndDay), new CalendarDay(year,
						month, day))) {
			paint.setColor(inRangeColor);
			// The shape's center is a third of a row above the text baseline, so the shape sits
			// behind the digits.
			drawRangeBackground(canvas, day, month, year, pixelX, dayY - rowHeight / 3, selectionRadius, isLast);
		} else if (hasToday && todayDay == day) {
			paint.setColor(todayColor);
		} else if (isDisabledDay(year, month, day)) {
			paint.setColor(highlightColor);
		} else {
			paint.setColor(defaultDayColor);
		}

		// Connector between adjacent start and end days
		if (isConsecutiveRangeEnd(new CalendarDay(year, month, day)) && !isSunday(new CalendarDay(year, month, day))) {
			int indicatorY = dayY - rowHeight / 3;
			Path p = new Path();
			PointF [] p_array = new PointF[6];
			for (int i=0; i<6; i++) {
				p_array[i] = new PointF();
			}
			// The left corners reach back by cellPadding toward the previous cell. The notch at
			// pixelX - 1.5r follows the pointed left side of this cell's end indicator. Point 0
			// sits at the previous cell's start-arrow tip: that cell's center is pixelX - (2r +
			// cellPadding), plus 1.5r gives pixelX - 0.5r - cellPadding.
			p_array[0].x = pixelX - selectionRadius * .5f - cellPadding;
			p_array[0].y = indicatorY;
			p_array[1].x = pixelX - selectionRadius - cellPadding;
			p_array[1].y = indicatorY - selectionRadius;
			p_array[2].x = pixelX - selectionRadius;
			p_array[2].y = indicatorY - selectionRadius;
			p_array[3].x = pixelX - selectionRadius * 1.5f;
			p_array[3].y = indicatorY;
			p_array[4].x = pixelX - selectionRadius;
			p_array[4].y = indicatorY + selectionRadius;
			p_array[5].x = pixelX - selectionRadius - cellPadding;
			p_array[5].y = indicatorY + selectionRadius;

			// The path starts at point 0, visits every point and returns to point 0, which gives a
			// closed outline for the fill.
			p.moveTo(p_array[0].x, p_array[0].y);
			for (int i = 0; i < 6; i++) {
				p.lineTo(p_array[i].x, p_array[i].y);
			}
			p.lineTo(p_array[0].x, p_array[0].y);

			canvas.drawPath(p, rangePaint);
		}

		// Range end indicator
		if (selectedStartDay != -1 && isSameDay(new CalendarDay(selectedEndYear, selectedEndMonth, selectedEndDay), new CalendarDay(year, month, day))) {
			drawEndIndicator(canvas, pixelX, dayY - rowHeight / 3, selectionRadius, false);
		}

		// The start arrow is shown either while the first click is pending or after an end has
		// been chosen.
		if ((dayClicked || selectedEndDay != -1) && isSameDay(new CalendarDay(year, month, day), new CalendarDay(selectedStartYear, selectedStartMonth,
				selectedStartDay))) {
			drawEndIndicator(canvas, pixelX, dayY - rowHeight / 3, selectionRadius, true);
		}
		// The text is drawn after all shapes, so the digits stay on top of them.
		canvas.drawText(String.format("%d", day), pixelX, dayY, paint);
	}

	/**
	 * Builds a 2r-tall block around (baseX, baseY) with one pointed side. The start arrow's tip
	 * points right to baseX + 1.5r; the end arrow's tip points left to baseX - 1.5r. Only p is
	 * filled, with indicatorPaint.
	 */
	public final void drawEndIndicator(Canvas canvas, int baseX, int baseY, int selectionRadius, boolean isStart) {
		Path p = new Path();
		Path p2 = new Path();
		PointF [] p_array = new PointF[5];
		for (int i=0; i<5; i++) {
			p_array[i] = new PointF();
		}
		if (isStart) {
			p_array[0].x = baseX - selectionRadius;
			p_array[0].y = baseY - selectionRadius;
			p_array[1].x = baseX + selectionRadius;
			p_array[1].y = baseY - selectionRadius;
			p_array[2].x = baseX + selectionRadius * 1.5f;
			p_array[2].y = baseY;
			p_array[3].x = baseX + selectionRadius;
			p_array[3].y = baseY + selectionRadius;
			p_array[4].x = baseX - selectionRadius;
			p_array[4].y = baseY + selectionRadius;
		} else {
			p_array[0].x = baseX - selectionRadius * 1.5f;
			p_array[0].y = baseY;
			p_array[1].x = baseX - selectionRadius;
			p_array[1].y = baseY - selectionRadius;
			p_array[2].x = baseX + selectionRadius;
			p_array[2].y = baseY - selectionRadius;
			p_array[3].x = baseX + selectionRadius;
			p_array[3].y = baseY + selectionRadius;
			p_array[4].x = baseX - selectionRadius;
			p_array[4].y = baseY + selectionRadius;
		}

		p.moveTo(p_array[0].x, p_array[0].y);
		p2.moveTo(p_array[0].x, p_array[0].y);

		for (int i = 0; i < 5; i++) {
			p.lineTo(p_array[i].x, p_array[i].y);
			p2.lineTo(p_array[i].x, p_array[i].y);
		}
		p.lineTo(p_array[0].x, p_array[0].y);
		p2.lineTo(p_array[0].x, p_array[0].y);

		canvas.drawPath(p, indicatorPaint);
	}

	/**
	 * Chooses one of three background shapes: the day right after the start, the day right before
	 * the end, or a plain strip for every other in-range day. isEdge (the cell's isLast flag) and
	 * a month's last day both stop the shape from reaching into the next cell.
	 */
	public final void drawRangeBackground(Canvas canvas, int day, int month, int year, int baseX, int baseY,
			int selectionRadius, boolean isEdge) {
		Path p = new Path();
		PointF [] p_array = new PointF[5];
		for (int i=0; i<5; i++) {
			p_array[i] = new PointF();
		}
		
		// Example: with the start on the 10th of the same month, day 11 gives 11 - 10 = 1 and
		// takes this branch, unless day 11 is a Sunday.
		if (month == selectedStartMonth && day - selectedStartDay == 1
				&& !isSunday(new CalendarDay(year, month, day))) {
			
			// A notched left edge at the same x as the start arrow's tip in the previous cell, so
			// the strip begins where the arrow ends.
			p_array[0].x = baseX - selectionRadius * .5f - cellPadding;
			p_array[0].y = baseY;
			p_array[1].x = baseX - selectionRadius - cellPadding;
			p_array[1].y = baseY - selectionRadius;
			
			if (isLastDayOfMonth(new CalendarDay(year, month, day)) || isEdge) {
				p_array[2].x = baseX + selectionRadius;
			} else {
				p_array[2].x = baseX + selectionRadius + cellPadding;
			}
			p_array[2].y = baseY - selectionRadius;
			p_array[3].x = baseX + selectionRadius + cellPadding;
			if (isEdge || isSunday(new CalendarDay(year, month, day)) || isLastDayOfMonth(new CalendarDay(year, month, day))) {
				p_array[3].x = baseX + selectionRadius;
			} else {
				p_array[3].x = baseX + selectionRadius + cellPadding;
			}
			p_array[3].y = baseY + selectionRadius;
			p_array[4].x = baseX - selectionRadius - cellPadding;
			p_array[4].y = baseY + selectionRadius;
		} else if (month == selectedEndMonth && day - selectedEndDay == -1) {
			// At an edge the shape is a plain 2r square that stops at the cell.
			if (isEdge) {
				p_array[0].x = baseX - selectionRadius;
				p_array[0].y = baseY - selectionRadius;
				p_array[1].x = baseX + selectionRadius;
				p_array[1].y = baseY - selectionRadius;
				p_array[2].x = baseX + selectionRadius;
				p_array[2].y = baseY + selectionRadius;
				p_array[3].x = baseX - selectionRadius;
				p_array[3].y = baseY + selectionRadius;
				p_array[4].x = baseX - selectionRadius;
				p_array[4].y = baseY - selectionRadius;
			} else {
				// Otherwise the strip runs right across the gap, with a point at baseX + 1.25r +
				// cellPadding + 10 that reaches under the next day's end arrow, whose left tip is
				// at baseX + 0.5r + cellPadding.
				p_array[0].x = baseX - selectionRadius - 10;
				p_array[0].y = baseY - selectionRadius;
				p_array[1].x = baseX + selectionRadius + cellPadding + 10;
				p_array[1].y = baseY - selectionRadius;
				p_array[2].x = baseX + selectionRadius * 1.25f + cellPadding + 10;
				p_array[2].y = baseY;
				p_array[3].x = baseX + selectionRadius + cellPadding + 10;
				p_array[3].y = baseY + selectionRadius;
				p_array[4].x = baseX - selectionRadius - 10;
				p_array[4].y = baseY + selectionRadius;
			}
			
		} else {
			// A plain strip starting 10 units left of the shape; it spans the gap to the next cell
			// unless the day is an edge or the month's last day.
			p_array[0].x = baseX - selectionRadius - 10;
			p_array[0].y = baseY - selectionRadius;
			if (isEdge || isLastDayOfMonth(new CalendarDay(year, month, day))) {
				p_array[1].x = baseX + selectionRadius + 10;
			} else {
				p_array[1].x = baseX + selectionRadius + cellPadding;
			}
			p_array[1].y = baseY - selectionRadius;
			if (isEdge || isLastDayOfMonth(new CalendarDay(year, month, day))) {
				p_array[2].x = baseX + selectionRadius + 10;
			} else {
				p_array[2].x = baseX + selectionRadius + cellPadding + 10;
			}
			
			p_array[2].y = baseY + selectionRadius;
			p_array[3].x = baseX - selectionRadius - 10;
			p_array[3].y = baseY + selectionRadius;
			p_array[4].x = baseX - selectionRadius - 10;
			p_array[4].y = baseY - selectionRadius;
		}

		p.moveTo(p_array[0].x, p_array[0].y);
		for (int i = 0; i < 5; i++) {
			p.lineTo(p_array[i].x, p_array[i].y);
		}
		p.lineTo(p_array[0].x, p_array[0].y);

		canvas.drawPath(p, rangePaint);
	}

	/**
	 * True only for the end day, when start and end share a year and month and the end is exactly
	 * one day after the start. Example: start on the 10th and end on the 11th match the 11th only.
	 */
	public final boolean isConsecutiveRangeEnd(CalendarDay day) {
		if (selectedStartDay == -1 || selectedEndDay == -1 || day.day == -1) {
			return false;
		}
		return selectedStartYear == selectedEndYear
				&& selectedEndMonth == selectedStartMonth
				&& selectedEndDay - selectedStartDay == 1
				&& day.year == selectedEndYear
				&& day.month == selectedEndMonth
				&& day.day == selectedEndDay;
	}

	/**
	 * Converts the date to Joda DateTime through a Calendar, so day.month follows Calendar's MONTH
	 * convention; the time-of-day fields keep the current time, which does not affect the weekday.
	 */
	public final boolean isSunday(CalendarDay day) {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, day.year);
		cal.set(Calendar.MONTH, day.month);
		cal.set(Calendar.DAY_OF_MONTH, day.day);
		DateTime date = new DateTime(cal.getTime());
		return date.dayOfWeek().get() == DateTimeConstants.SUNDAY;
	}

	/**
	 * Example: for February 2024, getActualMaximum returns 29, so only day 29 matches.
	 */
	public final boolean isLastDayOfMonth(CalendarDay d) {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, d.year);
		cal.set(Calendar.MONTH, d.month);
		cal.set(Calendar.DAY_OF_MONTH, d.day);
		return cal.getActualMaximum(Calendar.DAY_OF_MONTH) == d.day;
	}

	/**
	 * Each group is copied only when its day key is present; the month and year keys must then be
	 * present too, because unboxing a missing entry throws. Groups that are absent keep their
	 * earlier values.
	 */
	@Override
	public void setMonthParams(HashMap<String, Integer> params) {
		super.setMonthParams(params);

		if (params.containsKey("selected_start_day")) {
			selectedStartDay = params.get("selected_start_day");
			selectedStartMonth = params.get("selected_start_month");
			selectedStartYear = params.get("selected_start_year");
		}
		if (params.containsKey("selected_end_day")) {
			selectedEndDay = params.get("selected_end_day");
			selectedEndMonth = params.get("selected_end_month");
			selectedEndYear = params.get("selected_end_year");
		}
		if (params.containsKey("selected_min_day")) {
			selectedMinDay = params.get("selected_min_day");
			selectedMinMonth = params.get("selected_min_month");
			selectedMinYear = params.get("selected_min_year");
		}
		if (params.containsKey("selected_max_day")) {
			selectedMaxDay = params.get("selected_max_day");
			selectedMaxMonth = params.get("selected_max_month");
			selectedMaxYear = params.get("selected_max_year");
		}
		if (params.containsKey("day_clicked")) {
			// Only the value 1 counts as a click; any other value clears the flag.
			dayClicked = params.get("day_clicked") == 1;
		}
	}

	/**
	 * A -1 day makes this false, so an unset start or end never matches a cell.
	 */
	public boolean isSameDay(CalendarDay day1, CalendarDay day2) {
		if (null == day1 || null == day2 || day1.day == -1 || day2.day == -1) {
			return false;
		}
		return day1.year == day2.year
				&& day1.month == day2.month
				&& day1.day == day2.day;
	}

	/**
	 * Strict comparison by year, then month, then day; equal dates return false.
	 */
	public boolean isAfterDay(CalendarDay day1, CalendarDay day2) {
		if (null == day1 || null == day2 || day1.day == -1 || day2.day == -1) {
			return false;
		}
		if (day1.year > day2.year) {
			return true;
		} else if (day1.year < day2.year) {
			return false;
		} else {
			if (day1.month > day2.month) {
				return true;
			} else if (day1.month < day2.month) {
				return false;
			}
			return day1.day > day2.day;
		}
	}

	/**
	 * This equals (width - 2·padding) / scale. Example: width 720, padding 10 and scale 7 give
	 * (700 / 14) · 2 = 100.
	 */
	public final int getCellWidth() {
		return (int) ((width - padding * 2) / (scale * 2.0f) * 2.0f);
	}

	/**
	 * drawDay colors these days with highlightColor.
	 */
	public boolean isDisabledDay(int year, int month, int day) {
		return isBeforeMinDate(year, month, day) || isAfterMaxDate(year, month, day);
	}

	/**
	 * With no max year set, no day counts as after the max.
	 */
	public final boolean isAfterMaxDate(int year, int month, int day) {
		if (selectedMaxYear == -1) {
			return false;
		}
		if (year > selectedMaxYear) {
			return true;
		} else if (year < selectedMaxYear) {
			return false;
		}
		if (month > selectedMaxMonth) {
			return true;
		} else if (month < selectedMaxMonth) {
			return false;
		}
		if (day > selectedMaxDay) {
			return true;
		}
		return false;
	}

	/**
	 * The date is compared with the min fields by year, then month, then day, and true means the
	 * date comes strictly before the min.
	 */
	public final boolean isBeforeMinDate(int year, int month, int day) {
		// check day in minimal date
		if (year < selectedMinYear) {
			return true;
		}
		if (year > selectedMinYear) {
			return false;
		}
		// same year as the minimal date
		if (month < selectedMinMonth) {
			return true;
		}
		if (month > selectedMinMonth) {
			return false;
		}
		if (day < selectedMinDay) {
			return true;
		}
		return false;
	}
}
