/*
 * Schedules, shows and cancels a daily revenue report notification. scheduleRevenueAlarm sets an
 * inexact daily wake-up alarm near 21:30, whose broadcast goes to NotificationBroadcastReceiver
 * with a bundle marked as a report of the revenue sub type. onReceive acts only on that sub type
 * and builds the notification from totals that ReportsSummaryNotifier stored earlier in the
 * reports preferences. buildNotificationContent reads those totals, picks one message and then
 * clears them, so each stored summary is shown at most once. The alarm and the notification use
 * fixed request code and id values, which the cancel methods reuse to target them.
 */
package app.reports.factory

import android.annotation.TargetApi
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import app.base.NotificationBuilder
import app.util.DeviceInfo
import app.util.PhoneUtils
import com.priridex.droid.R
import com.priridex.droid.notification.NotificationBroadcastReceiver
import com.priridex.droid.notification.provider.entity.Notification
import com.priridex.droid.notification.provider.entity.NotificationApi
import com.priridex.droid.ray.utils.RayUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import org.json.JSONObject
import java.util.Calendar

class ReportsNotificationReceiver: NotificationBuilder() {

    companion object {

        @JvmStatic
        fun scheduleRevenueAlarm(context: Context) {

            // Next 21:30:00 local time. The milliseconds keep their current value.
            val calendar = Calendar.getInstance()
            // HOUR_OF_DAY is the 24-hour field, so 21 means 9 pm.
            calendar[Calendar.HOUR_OF_DAY] = 21

            calendar[Calendar.MINUTE] = 30

            val seconds: Long = 0
            calendar[Calendar.SECOND] = seconds.toInt()
            // If it is already past 21:30, the first trigger moves to tomorrow. For example, at
            // 22:00 today's 21:30 has passed and the alarm starts at 21:30 tomorrow; at 20:00 it
            // stays today.
            if (calendar.timeInMillis <= System.currentTimeMillis()) {
                calendar.add(Calendar.DAY_OF_YEAR, 1)
            }

            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Inexact repeating lets the system shift delivery to batch alarms, and RTC_WAKEUP
            // wakes the device. Scheduling again with a matching intent replaces the earlier
            // alarm.
            alarmManager.setInexactRepeating(
                    AlarmManager.RTC_WAKEUP,
                    calendar.timeInMillis,
                    AlarmManager.INTERVAL_DAY,
                    createRevenueIntent(context)
            )
        }

        /**
         * The same broadcast is built for scheduling and for cancelling. The action, target class
         * and request code 2001 must stay identical in both paths for AlarmManager.cancel to match
         * the scheduled alarm. Extras do not take part in that match.
         */
        private fun createRevenueIntent(context: Context): PendingIntent {
            val intent = Intent()
            intent.setAction("com.priridex.droid.REVENUE")
                    .setClass(context, NotificationBroadcastReceiver::class.java)

            val bundle = Bundle()
            // onReceive compares sub_type against the same action string set here.
            bundle.putString("type", "report")
            bundle.putString("sub_type", "com.priridex.droid.REVENUE")
            intent.putExtra("data", bundle)

            return PendingIntent.getBroadcast(context, 2001, intent,
                PendingIntent.FLAG_CANCEL_CURRENT)
        }

        @JvmStatic
        fun cancelRevenueAlarm(context: Context) {
            // Removes any notification already shown before dropping the alarm, so cancelling
            // leaves nothing visible.
            cancelRevenueNotification(context)
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
                    .cancel(createRevenueIntent(context))
        }

        /**
         * 2002 is the id that showRevenueNotification posts under, so only that notification is
         * removed.
         */
        fun cancelRevenueNotification(context: Context) {
            (context.getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager).cancel(2002)
        }
    }

    /**
     * Bundles with any other sub type are ignored.
     */
    override fun onReceive(context: Context, data: Bundle) {
        if ("com.priridex.droid.REVENUE" == data.getString("sub_type")) {

            showRevenueNotification(context)
        }
    }

    @TargetApi(16)
    private fun showRevenueNotification(context: Context) {

        val reportsIntent = Intent()
        reportsIntent.action = "com.priridex.droid.action.NOTIFICATION_VIEW_REPORTS"
        // With CLEAR_TOP and SINGLE_TOP, an existing matching activity is brought to the top and
        // receives the new extras, instead of a new copy being stacked.
        reportsIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

        val bundle = Bundle()
        bundle.putBoolean("from_notification", true)

        bundle.putSerializable("calendar", Calendar.getInstance())
        // Building the content also resets the stored totals, so the preferences are cleared even
        // when the early return below skips the notification.
        val (notificationText, revenueDescription) = buildNotificationContent(context, bundle)

        //nothing to report, no notification shown
        if (notificationText.isEmpty()) return

        // The extras are attached only after buildNotificationContent may have added the practice
        // id and name.
        reportsIntent.putExtras(bundle)

        val stackBuilder = TaskStackBuilder.create(context)
        // The parent is named by its class name, not referenced.
        stackBuilder.addParentStack(ComponentName(context, "com.priridex.droid.home.HomeActivity"))
        // The reports intent is placed on top of the parent stack built above.
        stackBuilder.addNextIntent(reportsIntent)
        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras on each notification.
        val resultPendingIntent = stackBuilder.getPendingIntent(1, PendingIntent.FLAG_UPDATE_CURRENT)

        val summary = NotificationCompat.BigTextStyle()
        summary.bigText(revenueDescription)

        val builder = buildNotification(context, notificationText, revenueDescription, summary,
                BitmapFactory.decodeResource(context.resources,
                        com.priridex.droid.R.drawable.ic_home_reports), resultPendingIntent, false)

        // Notification channels exist only from Android 8.0, so the reminders channel is set only
        // there.
        if (DeviceInfo.isAtLeastOreo())
            builder.setChannelId("notification.channel.reminders")

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Posting under the fixed id 2002 replaces any earlier revenue notification.
        notificationManager.notify(2002, builder.build())
    }

    /**
     * Returns the message and the detail text. Transactions take priority, then revenue, then
     * appointments. For example, with 0 transactions, revenue 120.5 and 3 appointments, the
     * revenue message wins and the detail is revenue_detail. With all totals zero it returns two
     * empty strings.
     */
    private fun buildNotificationContent(context: Context, bundle: Bundle): Pair<String, String> {

        val reportsPreferences = ReportsPreferenceUtils(context)

        val totalRevenue = reportsPreferences.getFloatPrefs("total_revenue")
        val totalAppointments = reportsPreferences.getIntegerPrefs("total_appointment")
        val totalTransactions = reportsPreferences.getIntegerPrefs("total_transaction")
        val practiceCountryCode = reportsPreferences.getStringPrefs("practice_country_code")

        //Set the locale to country code of the practice for which notification is shown
        PhoneUtils.setLocale(context.applicationContext, practiceCountryCode)
        // The locale is set before any getString call, so the messages and currency formatting
        // resolve for the practice's country.
        PhoneUtils.setLocale(context, practiceCountryCode)

        val notificationContent = when {
            // The transaction message uses the stored transaction count as its amount and has no
            // detail text.
            totalTransactions > 0 -> Pair(context.getString(R.string.report_notification_message_transaction,
                    RayUtils.formatAmount(totalTransactions.toDouble())), "")

            // The formatted amount is wrapped in the currency_symbol string before it goes into
            // the revenue message.
            totalRevenue > 0.0f -> {
                Pair(context.getString(R.string.report_notification_message_revenue,
                        context.getString(R.string.currency_symbol,
                                RayUtils.formatCurrency(totalRevenue.toDouble(), context)
                        )), reportsPreferences.getStringPrefs("revenue_detail"))}

            totalAppointments > 0 -> Pair(context.getString(R.string.report_notification_message_appointment,
                        RayUtils.formatAmount(totalAppointments.toDouble())),
                        reportsPreferences.getStringPrefs("appointment_detail"))
            else -> Pair("", "")
        }

        // The practice extras are added when revenue is reported without transactions, or whenever
        // appointments exist. For example, 5 transactions with 0 appointments adds nothing, while
        // 5 transactions with 2 appointments still adds them.
        if ((totalTransactions == 0 && totalRevenue > 0f) || (totalAppointments > 0)) {
            bundle.putString(" notification_practice_id", reportsPreferences.getStringPrefs("practice_id", ""))
            bundle.putString(" notification_practice_name", reportsPreferences.getStringPrefs("practice_name", ""))
        }

        //Clear the preferences after curating the notification content
        reportsPreferences["total_revenue"] = 0f
        reportsPreferences["total_appointment"] = 0
        reportsPreferences["total_transaction"] = 0
        reportsPreferences["practice_name"] = ""
        reportsPreferences["practice_id"] = ""
        reportsPreferences["practice_country_code"] = ""

        // The detail texts are cleared too, so a later run without fresh data cannot reuse old
        // lines.
        reportsPreferences["revenue_detail"] = ""
        reportsPreferences["appointment_detail"] = ""

        return notificationContent
    }

    /**
     * Sync parsing yields nothing and the JSON onReceive does nothing; only the Bundle variant of
     * onReceive acts.
     */
    override fun getParsedNotificationForSync(context: Context, api: NotificationApi): Notification? = null

    override fun onReceive(context: Context, `object`: JSONObject) { }
}
