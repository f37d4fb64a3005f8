/*
 * A Dagger members injector that fills BannerFragment's notificationUtils and actionHandler
 * fields. injectMembers takes one instance from each Provider per call and assigns it through the
 * static helpers. Those helpers can also be called directly with instances already in hand. The
 * fields are written directly, so they must stay non-private on BannerFragment.
 */
package app.notification.banner.viewmodel;

import com.priridex.droid.notification.banner.view.BannerFragment;
import com.priridex.droid.notification.utils.NotificationUtils;

import app.base.NotificationHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BannerFragmentInjector implements MembersInjector<BannerFragment> {
    private final Provider<NotificationUtils> notificationUtilsProvider;

    private final Provider<NotificationHandler> actionHandlerProvider;

    public BannerFragmentInjector(Provider<NotificationUtils> notificationUtilsProvider, Provider<NotificationHandler> actionHandlerProvider) {
        this.notificationUtilsProvider = notificationUtilsProvider;
        this.actionHandlerProvider = actionHandlerProvider;
    }

    @Override
    public void injectMembers(BannerFragment instance) {
        // Whether get() returns a shared or a new instance depends on the binding behind each
        // Provider.
        injectNotificationUtils(instance, notificationUtilsProvider.get());
        injectActionHandler(instance, actionHandlerProvider.get());
    }

    public static void injectNotificationUtils(BannerFragment instance,
                                         NotificationUtils notificationUtils) {
        instance.notificationUtils = notificationUtils;
    }

    public static void injectActionHandler(BannerFragment instance,
                                         NotificationHandler actionHandler) {
        instance.actionHandler = actionHandler;
    }
}
