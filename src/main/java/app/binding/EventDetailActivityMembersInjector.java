package app.binding;

import com.priridex.droid.ray.events.EventDetailActivity;

import app.session2.HeaderProvider;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventDetailActivityMembersInjector implements MembersInjector<EventDetailActivity> {
  private final Provider<HeaderProvider> networkHelperProvider;

  public EventDetailActivityMembersInjector(Provider<HeaderProvider> networkHelperProvider) {
    this.networkHelperProvider = networkHelperProvider;
  }

  @Override
  public void injectMembers(EventDetailActivity instance) {
    injectNetworkHelper(instance, networkHelperProvider.get());
  }

    /**
     * Stores the HeaderProvider in the networkHelper field.
     */
    public static void injectNetworkHelper(EventDetailActivity instance, HeaderProvider networkHelper) {
        instance.networkHelper = networkHelper;
    }
}
