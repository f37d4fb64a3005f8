package app.notification.banner.viewmodel;

import com.priridex.droid.notification.banner.view.BannerFragment;
import com.priridex.droid.notification.utils.NotificationUtils;

import app.base.NotificationHandler;

import h.b;

/**
 * Fills the fragment's fields by direct assignment, so those fields must stay accessible from this
 * package.
 */
public final class BannerFragmentInjector implements b<BannerFragment> {

    public static void injectNotificationUtils(BannerFragment instance,
                                         NotificationUtils notificationUtils) {
        instance.notificationUtils = notificationUtils;
    }

    public static void injectFormatter(BannerFragment instance,
                                         NotificationHandler formatter) {
        // The handler lands in the fragment's actionHandler field.
        instance.actionHandler = formatter;
    }
}
