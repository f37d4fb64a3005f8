package g.n.a.s.calendar;

import com.priridex.droid.ray.widgets.CalendarWidgetFragment;

import app.session2.HeaderProvider;
import g.n.a.data.invoice.InvoicePermissions;
import app.analytics.events.PracticeSubscriptionManager;

/**
 * Each injector only assigns a field. The method names do not match the field names, so go by the
 * parameter type.
 */
public final class CalendarWidgetFragmentInjector implements h.b<CalendarWidgetFragment> {

    public static void injectPrimaryService(final CalendarWidgetFragment instance, final InvoicePermissions service) {
        instance.rolesRepository = service;
    }

    public static void injectSecondaryService(final CalendarWidgetFragment instance, final PracticeSubscriptionManager service) {
        instance.loaderFactory = service;
    }

    public static void injectTertiaryService(final CalendarWidgetFragment instance, final HeaderProvider service) {
        instance.dataSource = service;
    }
}
