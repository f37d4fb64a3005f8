/*
 * Ties the reports alarms to the action listener lifecycle: onStart schedules the revenue alarm
 * and the upcoming alarm, and onStop cancels both.
 */
package app.reports.provider

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import app.reports.factory.ReportsNotificationReceiver
import app.session2.ActionListener
import message.model.RayNotificationReceiver

class ReportsInitializer(private val application: Application) : ActionListener {

  override fun onStart() {
    ReportsNotificationReceiver.scheduleRevenueAlarm(application)
    RayNotificationReceiver.scheduleUpcomingAlarm(application)
  }

  /**
   * Cancels both alarms scheduled in onStart.
   */
  override fun onStop() {
    // The upcoming alarm is cancelled by rebuilding its PendingIntent and passing it to
    // AlarmManager.cancel, which removes any alarm with a matching intent.
    ReportsNotificationReceiver.cancelRevenueAlarm(application)
    (application.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
      .cancel(RayNotificationReceiver.buildUpcomingPendingIntent(application))
  }
}
