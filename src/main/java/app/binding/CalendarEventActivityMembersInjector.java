package app.binding;

import com.priridex.droid.ray.events.CalendarEventActivity;

import app.doctorlist.RolesPolicyChecker;
import app.session2.HeaderProvider;
import h.b;

public final class CalendarEventActivityMembersInjector implements b<CalendarEventActivity> {
    /**
     * Despite its name, this sets rolesManager.
     */
    public static void injectPresenter(CalendarEventActivity instance, RolesPolicyChecker
            rolesManager) {
        instance.rolesManager = rolesManager;
    }

    /**
     * Despite its name, this sets paramsProvider.
     */
    public static void injectTracker(CalendarEventActivity instance, HeaderProvider paramsProvider) {
        instance.paramsProvider = paramsProvider;
    }
}
