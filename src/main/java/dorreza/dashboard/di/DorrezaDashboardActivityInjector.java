/*
 * Static helpers that write injected dependencies straight into fields of a
 * DorrezaDashboardActivity, one field per method. The calls are independent of each other, but
 * each must run before the activity reads the field it fills.
 */
package dorreza.dashboard.di;

import com.priridex.droid.dorreza.dashboard.DorrezaDashboardActivity;

import dagger.android.DispatchingAndroidInjector;

import app.session2.SessionManager;
import app.dorreza.analytics.DorrezaTracker;
import app.dorreza.data.FeedService;
import app.base.NotificationParser;

public final class DorrezaDashboardActivityInjector {

    public static void injectAndroidInjector(DorrezaDashboardActivity activity,
            DispatchingAndroidInjector<Object> androidInjector) {
        // Overwrites whatever injector the activity held before.
        activity.injector = androidInjector;
    }

    public static void injectDorrezaTracker(DorrezaDashboardActivity activity, DorrezaTracker dorrezaTracker) {
        activity.dorrezaTracker = dorrezaTracker;
    }

    public static void injectFeedService(DorrezaDashboardActivity activity, FeedService feedService) {
        activity.feedService = feedService;
    }

    public static void injectNotificationParser(DorrezaDashboardActivity activity,
            NotificationParser notificationParser) {
        activity.notificationParser = notificationParser;
    }

    public static void injectSessionManager(DorrezaDashboardActivity activity, SessionManager sessionManager) {
        activity.sessionManager = sessionManager;
    }
}
