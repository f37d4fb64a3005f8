/*
 * Collects today's ray report figures for every fetched practice and stores a summary in the
 * reports preferences, where ReportsNotificationReceiver later turns it into a notification.
 * checkAndFetchReports checks the hour and whether the ray service is enabled.
 * fetchReportsAndNotify then loads practices and marks each one's subscription validity.
 * sendSummaryNotification fetches each practice's reports, sums scheduled appointments and
 * revenue, and writes the totals, detail lines and one representative practice. Both network steps
 * block the calling thread until they finish.
 */
package app.reports.factory

import android.app.Application
import app.analytics.events.PracticeSubscriptionManager
import app.util.CrashLogger
import app.util.DateHelper
import com.priridex.droid.R
import com.priridex.droid.account.utils.AccountUtils
import com.priridex.droid.ray.utils.RayUtils
import com.priridex.droid.reports.model.data.entity.Practice
import com.priridex.droid.reports.model.data.entity.RayReports
import androidx.core.util.Pair as d
import io.reactivex.Completable as a
import java.util.Calendar

class ReportsSummaryNotifier(private val application: Application,
                             private val reportsRayRepository: ReportsRayRepository,
                             private val reportsPreferenceUtils: ReportsPreferenceUtils
) {

    /**
     * Returns the count of the first entry whose status matches, ignoring case; later matches are
     * not added. For example, entries Scheduled=4 and Cancelled=1 with status "Scheduled" give 4,
     * and no match gives 0.
     */
    private fun countAppointments(appointments: List<RayReports.Appointment>, status: String): Int {
        for (appointment in appointments) {
            if (appointment.appointmentStatus.equals(status, true)) return appointment.totalAppointments

        }
        return  0
    }

    fun checkAndFetchReports() {
        val hourOfDay = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
        // On the 24-hour clock, 19..20 covers 19:00 through 20:59.
        if (hourOfDay in 19..20) //ping only between 7 pm and 9 pm
            AccountUtils(application).let { accountUtils ->
                if(accountUtils.isServiceEnabledRay()) {
                    fetchReportsAndNotify()
                }
            }
    }

    private fun fetchReportsAndNotify() {
        var activePractices: List<Practice> = ArrayList()

        val disposable = reportsRayRepository.getPractices("reports", "ray", "view", 1)
                .doOnSuccess { practices ->
                    practices.let {
                        // onEach returns the same list after setting isSubscriptionValid, so
                        // activePractices holds every fetched practice, whether valid or not.
                        activePractices = it.onEach { practice ->
                            /* parse the subscriptions for every practice fetched */
                            practice.isSubscriptionValid = PracticeSubscriptionManager(application).isStatusValid(
                                    practice.practiceSubscriptionStatus,
                                    practice.roleRaySubscriptionActive == "1"
                            )

                        }
                    }
                }
                .ignoreElement()
                .blockingGet()
        // On a Completable, blockingGet returns the error instead of throwing it, or null on
        // success. On failure the error is logged, doOnSuccess never ran, and activePractices
        // stays empty, so nothing further happens.
        when {
            disposable != null -> CrashLogger.logThrowable(Exception(disposable.localizedMessage))
        }

        if ( activePractices.isNotEmpty() ) {
            sendSummaryNotification(activePractices)
        }

    }

    private fun sendSummaryNotification(activePractices: List<Practice>) {
        val currentDate = Calendar.getInstance()
        // One ISO-formatted date serves as both from and to, so each request covers today only.
        val requiredDate = DateHelper.formatDateFormatIso().format(currentDate.time)

        var totalAppointment = 0
        var totalRevenue = 0.0
        // Holds the practice whose response was processed last among those with appointments, or
        // with revenue. The revenue practice is preferred when it is stored below.
        var appointmentPractice: d<String, String> = d("", "")
        var revenuePractice: d<String, String> = d("", "")
        var practiceCountryCode = ""
        val appointmentData = StringBuilder("")
        val revenueData = StringBuilder("")

        // Each request becomes a Completable whose side effects update the shared totals. Nothing
        // runs until merge subscribes below.
        val observables: MutableList<a> = ArrayList()
        for (practice in activePractices) {
            val practiceId = practice.practiceId
            val rayReports = reportsRayRepository.getRayReports(practiceId, requiredDate, requiredDate)
                    .doOnSuccess { reports ->
                        val appointments = countAppointments(reports.currentAppointments, "Scheduled")
                        // Revenue is amount plus tax minus both discount fields. For example,
                        // amount 100, tax 18, discountAmountNumber 10 and discountAmountPercent 8
                        // give 100.
                        val revenue = (reports.currentRevenue.totalAmount + reports.currentRevenue.totalTax)
                                .minus(reports.currentRevenue.discountAmountNumber)
                                .minus(reports.currentRevenue.discountAmountPercent)

                        totalAppointment += appointments
                        totalRevenue += revenue

                        // Only practices with positive revenue add a detail line and may set the
                        // country code. The code from the last such practice processed is kept.
                        if (revenue > 0) {
                            revenuePractice = d(practice.practiceId, practice.practiceName)
                            practice.countryCode?.let { practiceCountryCode = it }
                            revenueData.append(application.getString(R.string.notification_practice_detail,
                                    application.getString(R.string.currency_symbol,
                                            RayUtils.formatAmount(revenue).toString()), practice.practiceName))
                        }

                        if (appointments > 0) {
                            appointmentPractice = d(practice.practiceId, practice.practiceName)
                            // getQuantityString picks the plural form for the count and also
                            // formats the count into it.
                            appointmentData.append(application.getString(R.string.notification_practice_detail,
                                    application.resources.getQuantityString(R.plurals.report_appointments,
                                            appointments, appointments), practice.practiceName))
                        }

                    }.ignoreElement()

            observables.add(rayReports)
        }

        // merge subscribes to all requests. If any request fails, the merged Completable ends with
        // that error, doOnComplete is skipped, nothing is stored, and the error is logged. On
        // success the totals are written even when they are zero.
        a.merge(observables).doOnComplete {
            reportsPreferenceUtils.set("total_appointment", totalAppointment)
            reportsPreferenceUtils.set("total_revenue", totalRevenue.toFloat())
            reportsPreferenceUtils.set("appointment_detail", appointmentData.toString().trim())
            reportsPreferenceUtils.set("revenue_detail", revenueData.toString().trim())

            // When no practice had revenue, the appointment practice is used. If neither had any,
            // both values stay empty strings.
            if (revenuePractice.first.isNullOrEmpty()) {
                revenuePractice = appointmentPractice
            }

            reportsPreferenceUtils.set("practice_id", revenuePractice.first)
            reportsPreferenceUtils.set("practice_name", revenuePractice.second)
            reportsPreferenceUtils.set("practice_country_code", practiceCountryCode)
        }.blockingGet()?.let { CrashLogger.logThrowable(Exception(it.localizedMessage)) }

    }

}
