package app.di3;

import com.priridex.droid.ray.widgets.CalendarWidgetFragment;

/**
 * The Builder takes the same type argument, CalendarWidgetFragment, as the outer interface.
 */
public interface CalendarWidgetFragmentSubcomponent extends h.c.b<CalendarWidgetFragment> {
    interface Builder extends h.c.b.a<CalendarWidgetFragment> {
    }
}
