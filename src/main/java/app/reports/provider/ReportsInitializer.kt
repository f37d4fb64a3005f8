package app.reports.provider

import android.app.Application
import app.reports.factory.ReportsNotificationReceiver
import app.session2.ActionListener
import message.model.RayNotificationReceiver

class ReportsInitializer(private val application: Application) : ActionListener {

  override fun onStart() {
    ReportsNotificationReceiver.scheduleRevenueAlarm(application)
    RayNotificationReceiver.scheduleUpcomingAlarm(application)
  }

  /**
   * Only the revenue alarm is cancelled, so the upcoming alarm scheduled in onStart stays set.
   */
  override fun onStop() {
    ReportsNotificationReceiver.cancelRevenueAlarm(application)
  }
}
