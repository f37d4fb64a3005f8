package app.dorreza.web;

import app.base.NotificationParser;
import app.dorreza.analytics.DorrezaTracker;
import app.dorreza.data.FeedService;
import app.session2.ResultCallback;

import com.priridex.droid.dorreza.detailarticle.DorrezaPostActivity;

/**
 * Each method assigns one activity field directly, so those fields must stay reachable from here
 * with these types. The field written is the one named in the body, not the parameter.
 */
public final class DorrezaPostActivityInjector {

    public static void injectViewModel(DorrezaPostActivity instance, FeedService viewModel) {
        instance.defaultPostRepository = viewModel;
    }

    public static void injectImageLoader(DorrezaPostActivity instance, NotificationParser imageLoader) {
        instance.unreadStatusCallback = imageLoader;
    }

    public static void injectPresenter(DorrezaPostActivity instance, DorrezaTracker presenter) {
        instance.analytics = presenter;
    }

    public static void injectAnalyticsTracker(DorrezaPostActivity instance, ResultCallback analyticsTracker) {
        instance.config = analyticsTracker;
    }
}
