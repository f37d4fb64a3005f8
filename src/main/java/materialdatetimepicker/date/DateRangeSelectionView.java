/*
 * A month-list view that pairs the range adapter with scrolling to a chosen date. scrollToDate
 * turns the date into a list position, finds the topmost visible child, and either scrolls to the
 * target month or only updates the displayed month. updateAdapter creates the adapter on the first
 * call; later calls push today and the selected range into it.
 */
package materialdatetimepicker.date;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import datepicker.core.DatePickerController;
import datepicker.core.MonthAdapter;
import datepicker.core.MonthAdapter.CalendarDay;
import datepicker.core.RangeMonthAdapter;

public class DateRangeSelectionView extends DayPickerView {
	public DateRangeSelectionView(Context context, DatePickerController controller) {
		super(context, controller);
	}

	public DateRangeSelectionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void refreshDays() {
		// Re-scrolls to the adapter's selected day with no animation, updating the selection and
		// forcing the move.
		scrollToDate(((RangeMonthAdapter) adapter).getSelectedDay(), false, true, true);
	}

	@Override
	public MonthAdapter createAdapter(Context context, DatePickerController controller) {
		return new RangeMonthAdapter(context, controller);
	}

	@Override
	public boolean scrollToDate(CalendarDay dateToGo, boolean smooth, boolean updateSelection, boolean moveTop) {
		if (updateSelection) {
			today.set(dateToGo);
		}
		selectedDay.set(dateToGo);
		// Find the selected position
		int monthPos = (dateToGo.year - getController().getMinYear()) * 12 + dateToGo.month;
		int viewPos = 0;

		// Find the child at the top of the list.
		int i = 0;
		View child;
		int top = 0;
		// Stops at the first child whose top edge is on screen; its adapter position is compared
		// with the target month.
		for (child = getChildAt(i++); child != null; child = getChildAt(i++)) {
			top = child.getTop();
			if (Log.isLoggable("DateRangeSelectionView", Log.DEBUG)) {
				String message = "child at " + (i - 1) + " has top " + top;
			}
			// Find a child whose top is in view
			if (top >= 0) {
				break;
			}
		}

		// Position of that child
		if (child != null) {
			viewPos = getPositionForView(child);
		}

		if (updateSelection) {
			((RangeMonthAdapter) adapter).setToday(today);
		}

		if (Log.isLoggable("DateRangeSelectionView", Log.DEBUG)) {
			String message = "GoTo position " + monthPos;
		}

		// Check if the selected day is now outside of our visible range
		// and if so scroll to the month that contains it
		if (monthPos != viewPos || moveTop) {
			setMonthDisplayed(selectedDay);
			scrollState = SCROLL_STATE_FLING;
			if (smooth) {
				smoothScrollToPositionFromTop(monthPos, DayPickerView.scrollOffset, 250);
				return true;
			}
			// Without smoothing, the list jumps to the month through a posted selection and the
			// method returns false.
			postSetSelection(monthPos);
		} else if (monthPos == viewPos) {
			if (updateSelection) {
				setMonthDisplayed(today);
			}
		}

		return false;
	}

	@Override
	public void updateAdapter() {
		// The first call builds the adapter; after that the existing one is refreshed with today
		// and selectedRange before being set again.
		if (adapter == null) {
			adapter = createAdapter(getContext(), getController());
		} else {
			((RangeMonthAdapter) adapter).setToday(today);
			((RangeMonthAdapter) adapter).setSelectedDays(selectedRange);
		}
		setAdapter(adapter);
	}
}
