/*
 * Sets the header provider field of an EventDetailActivity from a Provider, calling get() once per
 * injectMembers call. The static injectHeaderProvider does the assignment, so it can be used
 * without this injector.
 */
package app.binding;

import com.priridex.droid.ray.events.EventDetailActivity;

import app.session2.HeaderProvider;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventDetailActivityMembersInjector implements MembersInjector<EventDetailActivity> {
  private final Provider<HeaderProvider> headerProviderProvider;

  public EventDetailActivityMembersInjector(Provider<HeaderProvider> headerProviderProvider) {
    this.headerProviderProvider = headerProviderProvider;
  }

  @Override
  public void injectMembers(EventDetailActivity instance) {
    injectHeaderProvider(instance, headerProviderProvider.get());
  }

    /**
     * Stores the HeaderProvider in the headerProvider field.
     */
    public static void injectHeaderProvider(EventDetailActivity instance, HeaderProvider headerProvider) {
        instance.headerProvider = headerProvider;
    }
}
