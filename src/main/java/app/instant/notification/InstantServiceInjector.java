package app.instant.notification;

import com.priridex.droid.ray.instant.service.InstantService;

import app.base.NotificationParser;

import h.MembersInjector;

public final class InstantServiceInjector implements MembersInjector<InstantService> {
  /**
   * Writes the given parser straight into the service's instantHelper field, replacing any earlier
   * value.
   */
  public static void injectRequestHelper(InstantService target, NotificationParser requestHelper) {
    target.instantHelper = requestHelper;
  }
}
