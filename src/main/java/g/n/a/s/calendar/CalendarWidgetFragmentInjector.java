/*
 * Member injector for CalendarWidgetFragment, built with three providers. injectMembers takes one
 * object from each provider in turn and hands it to a static helper that assigns it to a fragment
 * field. The field names differ from the service types: InvoicePermissions goes to
 * rolesRepository, PracticeSubscriptionManager to loaderFactory, and HeaderProvider to dataSource.
 * The static helpers can also be called on their own with a ready object.
 */
package g.n.a.s.calendar;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.priridex.droid.ray.widgets.CalendarWidgetFragment;

import app.session2.HeaderProvider;
import g.n.a.data.invoice.InvoicePermissions;
import app.analytics.events.PracticeSubscriptionManager;

public final class CalendarWidgetFragmentInjector implements MembersInjector<CalendarWidgetFragment> {
  private final Provider<InvoicePermissions> primaryServiceProvider;
  private final Provider<PracticeSubscriptionManager> secondaryServiceProvider;
  private final Provider<HeaderProvider> tertiaryServiceProvider;

  public CalendarWidgetFragmentInjector(Provider<InvoicePermissions> primaryServiceProvider, Provider<PracticeSubscriptionManager> secondaryServiceProvider, Provider<HeaderProvider> tertiaryServiceProvider) {
    this.primaryServiceProvider = primaryServiceProvider;
    this.secondaryServiceProvider = secondaryServiceProvider;
    this.tertiaryServiceProvider = tertiaryServiceProvider;
  }

  /**
   * Calls get() on every provider on each call, in primary, secondary, tertiary order. Whether the
   * objects are new or shared depends on the providers.
   */
  @Override
  public void injectMembers(CalendarWidgetFragment instance) {
    injectPrimaryService(instance, primaryServiceProvider.get());
    injectSecondaryService(instance, secondaryServiceProvider.get());
    injectTertiaryService(instance, tertiaryServiceProvider.get());
  }

    /**
     * The fragment lives in another package, so the field assigned here must be public.
     */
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
