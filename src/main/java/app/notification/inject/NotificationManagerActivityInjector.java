/*
 * Dagger Android injector for NotificationManagerActivity, paired with a nested Builder factory
 * that Dagger uses to create it.
 */
package app.notification.inject;

import com.priridex.droid.notification.NotificationManagerActivity;

import dagger.android.AndroidInjector;

public interface NotificationManagerActivityInjector
        extends AndroidInjector<NotificationManagerActivity> {

    interface Builder extends AndroidInjector.Factory<NotificationManagerActivity> {

    }
}
