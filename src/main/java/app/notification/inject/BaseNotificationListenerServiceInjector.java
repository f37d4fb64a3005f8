/*
 * Dagger Android injector for BaseNotificationListenerService; the nested Builder is the factory
 * Dagger uses to create it.
 */
package app.notification.inject;

import com.priridex.droid.notification.BaseNotificationListenerService;

import dagger.android.AndroidInjector;

public interface BaseNotificationListenerServiceInjector
        extends AndroidInjector<BaseNotificationListenerService> {

    interface Builder extends AndroidInjector.Factory<BaseNotificationListenerService> {

    }

}
