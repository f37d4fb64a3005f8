/*
 * Fills two EarningsActivity fields, a Dagger DispatchingAndroidInjector and a NotificationParser,
 * through separate static setters. Each setter writes only its own field, so they can be called in
 * either order.
 */
package app.chat;

import com.priridex.droid.consult.EarningsActivity;

import dagger.android.DispatchingAndroidInjector;

import app.base.NotificationParser;

public final class EarningsActivityInjector {
  public static void injectInjector(EarningsActivity instance,
                                               DispatchingAndroidInjector<Object> injector) {
    instance.injector = injector;
  }

  public static void injectUnreadStatusStore(EarningsActivity instance,
                                             NotificationParser unreadStatusStore) {
    instance.unreadStatusStore = unreadStatusStore;
  }
}
