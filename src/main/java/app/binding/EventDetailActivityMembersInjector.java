package app.binding;

import com.priridex.droid.ray.events.EventDetailActivity;

import app.session2.HeaderProvider;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventDetailActivityMembersInjector implements MembersInjector<EventDetailActivity> {
  private final Provider<HeaderProvider> paramsProviderProvider;

  public EventDetailActivityMembersInjector(Provider<HeaderProvider> paramsProviderProvider) {
    this.paramsProviderProvider = paramsProviderProvider;
  }

  @Override
  public void injectMembers(EventDetailActivity instance) {
    injectTracker(instance, paramsProviderProvider.get());
  }

    /**
     * Stores the HeaderProvider in the networkHelper field.
     */
    public static void injectTracker(EventDetailActivity instance, HeaderProvider paramsProvider) {
        instance.networkHelper = paramsProvider;
    }
}
