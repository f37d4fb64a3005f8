/*
 * Sets a DoctorAnswerFlowActivity's unreadStatusListener field to a given NotificationParser by
 * writing the field directly, with no checks.
 */
package app.chat;

import com.priridex.droid.consult.DoctorAnswerFlowActivity;

import app.base.NotificationParser;

public final class DoctorAnswerFlowActivityInjector {
  public static void injectUnreadStatusListener(DoctorAnswerFlowActivity instance,
                                                NotificationParser unreadStatusListener) {
    instance.unreadStatusListener = unreadStatusListener;
  }
}
