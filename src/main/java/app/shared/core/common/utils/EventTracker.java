package app.shared.core.common.utils;

import app.util.AnalyticsTracker;

/**
 * Screen events under the screen's own name (e.g. "Calendar"): viewed, and interacted with.
 */
public final class EventTracker {

    private EventTracker() {
    }

    public static void trackView(String screenName) {
        AnalyticsTracker.trackEvent(screenName, "Viewed");
    }

    public static void trackInteraction(String screenName) {
        AnalyticsTracker.trackEvent(screenName, "Interacted");
    }
}
