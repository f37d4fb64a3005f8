package app.binding;

import com.priridex.droid.ray.events.EventDetailActivity;

import app.session2.HeaderProvider;
import h.b;

public final class EventDetailActivityMembersInjector implements b<EventDetailActivity> {
    /**
     * Stores the HeaderProvider in the networkHelper field.
     */
    public static void injectTracker(EventDetailActivity instance, HeaderProvider paramsProvider) {
        instance.networkHelper = paramsProvider;
    }
}
