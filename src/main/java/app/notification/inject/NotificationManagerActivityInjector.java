package app.notification.inject;

import com.priridex.droid.notification.NotificationManagerActivity;

import h.c.b;

/**
 * The Builder's type argument matches the outer interface's, NotificationManagerActivity.
 */
public interface NotificationManagerActivityInjector
        extends b<NotificationManagerActivity> {

    /**
     * Builder uses the same type argument as the enclosing interface.
     */
    interface Builder extends b.a<NotificationManagerActivity> {

    }
}
