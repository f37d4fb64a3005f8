/*
 * Static setters that each write one dependency straight into a DorrezaPostActivity field, one
 * method per field. Nothing here checks for null or repeats, so the caller must run every setter
 * before the activity reads those fields, and a later call simply overwrites the earlier value.
 */
package app.dorreza.web;

import app.base.NotificationParser;
import app.dorreza.analytics.DorrezaTracker;
import app.dorreza.data.FeedService;
import app.session2.ResultCallback;

import com.priridex.droid.dorreza.detailarticle.DorrezaPostActivity;

public final class DorrezaPostActivityInjector {

    public static void injectDefaultPostRepository(DorrezaPostActivity instance, FeedService defaultPostRepository) {
        instance.defaultPostRepository = defaultPostRepository;
    }

    public static void injectUnreadStatusCallback(DorrezaPostActivity instance, NotificationParser unreadStatusCallback) {
        instance.unreadStatusCallback = unreadStatusCallback;
    }

    public static void injectAnalytics(DorrezaPostActivity instance, DorrezaTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectConfig(DorrezaPostActivity instance, ResultCallback config) {
        instance.config = config;
    }
}
