package app.di3;

import com.priridex.droid.ray.calendar.CalendarFragment;

/**
 * The Builder takes the same type argument, CalendarFragment, as the outer interface.
 */
public interface CalendarFragmentSubcomponent extends h.c.b<CalendarFragment> {
    interface Builder extends h.c.b.a<CalendarFragment> {
    }
}
