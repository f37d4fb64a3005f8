package app.notification.inject;

import com.priridex.droid.notification.BaseNotificationListenerService;

import h.c.b;

/**
 * The Builder's type argument matches the outer interface's, BaseNotificationListenerService.
 */
public interface BaseNotificationListenerServiceInjector
        extends b<BaseNotificationListenerService> {

    /**
     * Builder uses the same type argument as the enclosing interface.
     */
    interface Builder extends b.a<BaseNotificationListenerService> {

    }

}
