package swipecalendar.model;

/**
 * What the swipe calendar shows at once: one week of days, or a whole month.
 */
public enum CalendarMode {
    WEEKS,
    MONTHS
}
