/*
 * Drives the reports screen by loading practices and per-period report data from the repository as
 * Rx Singles and turning the results into observable fields for the layout. fetchPractices gives
 * the list that validatePractices stores and marks with subscription flags. getReports gives the
 * data whose outcome goes to onReportsLoaded or onReportsFailed. Both loads reset the empty state
 * and show progress when subscribed, and showError swaps the content for an empty-state message.
 * selectedPracticeId is shared by report requests and subscription checks, and practiceList must
 * be set by validatePractices before those checks run.
 */
package app.reports.di

import android.app.Application
import android.database.Cursor
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.analytics.events.PracticeSubscriptionManager
import g.n.a.h.s.extensions.applySchedulers
import app.concurrent.SchedulerProvider
import app.reports.factory.ReportsRayRepository
import app.ui.fragments.resources
import app.util.NetworkUtils
import app.util.DateHelper.formatDateFormatIso as getSqliteDateOnlyFormat
import com.priridex.droid.R
import com.priridex.droid.ray.utils.RayUtils
import com.priridex.droid.reports.model.data.entity.Practice
import com.priridex.droid.reports.model.data.entity.RayReports
import io.reactivex.Single
import java.util.Date

class ReportsViewModel(
    application: Application,
    private val connectionUtils: NetworkUtils,
    private val rayRepository: ReportsRayRepository,
    private val schedulerProvider: SchedulerProvider
) : AndroidViewModel(application) {

    /**
     * Set only by validatePractices; isPracticeSubscriptionValid and refreshSubscriptionStatus
     * read it, and reading it before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var practiceList: List<Practice>
    var subscriptionValid: Boolean = true
        private set
    /**
     * Has no initializer; init fills it from the current practice, and selectPractice and
     * selectPracticeDetails replace it.
     */
    var selectedPracticeId: String
        private set

    val appointmentDetails = ObservableField<ReportsAppointmentDetails>()
    val revenueDetails = ObservableField<ReportsRevenueDetails>()

    val practiceName = ObservableField<SelectorDetails>()
    val noAppointmentsText = ObservableField<String>()
    val noRevenueText = ObservableField<String>()

    val schedulePercent = ObservableField<Int>()
    val occupancyPercent = ObservableField<Int>()
    val revenueCollectedPercent = ObservableField<Int>()
    val noAppointments = ObservableField<Boolean>()
    val noRevenue = ObservableField<Boolean>()
    val showContentLayout = ObservableField<Boolean>()
    val noContentDetails = ObservableField<ReportsEmptyStateDetails>()
    val showProgress: ObservableField<Boolean> = ObservableField()
    /**
     * Signed growth percentages set by calculateAppointmentGrowth and calculateRevenueGrowth, or 0
     * when no comparison is possible.
     */
    val appointmentGrowth = MutableLiveData<Int>()
    val revenueGrowth = MutableLiveData<Int>()

    /**
     * Starts with an empty-state object plus the label and name of the practice that RayUtils
     * reports as current, so the selector has a value before any practice is chosen.
     */
    init {
        noContentDetails.set(ReportsEmptyStateDetails())
        val applicationResources = resources
        val practiceTag = applicationResources.getString(R.string.label_practice_name)
        val practice = RayUtils.getCurrentPracticeName(getApplication())
        practiceName.set(SelectorDetails(practiceTag, practice))
        selectedPracticeId = RayUtils.getCurrentPracticeId(getApplication())
    }

    /**
     * When offline, shows a no-network error and returns null. Otherwise it returns a Single for
     * the selected practice, with both dates formatted by the same formatter, that clears the
     * empty state, hides the content and shows progress on subscribe.
     */
    fun getReports(dateFrom: Date, dateTo: Date): Single<RayReports>? {
        if (connectionUtils.isNotConnected) {
            val applicationResources = resources
            val noNetwork = applicationResources.getString(R.string.no_internet)
            showError(noNetwork)
        } else {
            return rayRepository.getRayReports(
                selectedPracticeId,
                getSqliteDateOnlyFormat().format(dateFrom),
                getSqliteDateOnlyFormat().format(dateTo)
            )
                .doOnSubscribe {
                    // on reset
                    noContentDetails.set(ReportsEmptyStateDetails())
                    showContentLayout.set(false)
                    showProgress.set(true)
                }
                .applySchedulers(schedulerProvider)
        }
        return null
    }

    /**
     * Hides progress and clears any earlier error before filling the appointment and revenue
     * fields for the given period.
     */
    fun onReportsLoaded(rayReports: RayReports, period: Int) {
        showProgress.set(false)
        noContentDetails.set(ReportsEmptyStateDetails())
        showContentLayout.set(true)
        updateAppointments(rayReports, period)
        updateRevenue(rayReports, period)
    }


    fun onReportsFailed() {
        showProgress.set(false)
        val applicationResources = resources
        val failedText = applicationResources.getString(R.string.failed_to_load_reports)
        showError(failedText)
    }

    fun hideProgress() {
        showProgress.set(false)
    }

    /**
     * Counts only Scheduled and Cancelled rows. For example, 8 scheduled and 2 cancelled give 10
     * appointments; with 7 current patients the repeat count is 3, so schedulePercent is 80 and
     * occupancyPercent is 100 - 30 = 70, both using integer division.
     */
    fun updateAppointments(reports: RayReports, period: Int) {
        val scheduleCount = countAppointments(reports.currentAppointments, "Scheduled")
        val cancelledCount = countAppointments(reports.currentAppointments, "Cancelled")
        val currentAppointments = scheduleCount + cancelledCount
        val previousScheduleCount = countAppointments(reports.previousAppointments, "Scheduled")
        val previousCancelledCount = countAppointments(reports.previousAppointments, "Cancelled")
        val previousAppointments = previousScheduleCount + previousCancelledCount
        val repeatAppointmentCount = currentAppointments - reports.currentPatients
        // A zero total takes the no-appointments branch, which also keeps the percentages from
        // dividing by zero.
        if (currentAppointments != 0) {
            noAppointments.set(false)
            appointmentDetails.set(
                ReportsAppointmentDetails(
                    getComparisonLabel(period),
                    currentAppointments.toString(),
                    calculateAppointmentGrowth(currentAppointments, previousAppointments),
                    scheduleCount.toString(),
                    cancelledCount.toString(),
                    reports.currentPatients.toString(),
                    repeatAppointmentCount.toString()
                )
            )
            schedulePercent.set(scheduleCount * 100 / currentAppointments)
            occupancyPercent.set(100 - (repeatAppointmentCount * 100 / currentAppointments))
        } else {
            noAppointments.set(true)
            val applicationResources = resources
            val noAppointmentsMessage = applicationResources.getString(R.string.tv_no_appointments)
            noAppointmentsText.set(noAppointmentsMessage)
        }
    }

    /**
     * Only a positive total fills the details. Received is the total minus amountDue, so a total
     * of 200 with 50 due shows 150 received and 50 pending.
     */
    fun updateRevenue(reports: RayReports, period: Int) {
        val totalRevenueValue = calculateTotalRevenue(reports.currentRevenue)
        if (totalRevenueValue > 0.toDouble()) {
            noRevenue.set(false)
            val applicationResources = resources
            val totalRevenue = applicationResources.getString(
                R.string.currency_symbol,
                RayUtils.formatCurrency(totalRevenueValue, getApplication())
            )
            // This call also sets revenueCollectedPercent as a side effect.
            val revenueGrowth = calculateRevenueGrowth(reports.currentRevenue, reports.previousRevenue)
            val receivedRevenue = applicationResources.getString(
                R.string.currency_symbol,
                RayUtils.formatCurrency(
                    totalRevenueValue - reports.currentRevenue.amountDue,
                    getApplication()
                )
            )
            val pendingRevenue = applicationResources.getString(
                R.string.currency_symbol,
                RayUtils.formatCurrency(reports.currentRevenue.amountDue, getApplication())
            )
            revenueDetails.set(
                ReportsRevenueDetails(
                    getComparisonLabel(period),
                    totalRevenue,
                    revenueGrowth,
                    receivedRevenue,
                    pendingRevenue
                )
            )
        } else {
            noRevenue.set(true)
            val applicationResources = resources
            val noRevenueMessage = applicationResources.getString(R.string.tv_no_revenue)
            noRevenueText.set(noRevenueMessage)
        }
    }

    /**
     * Hides the content and shows the message in the empty state; the retry button shows unless
     * the caller passes false.
     */
    fun showError(message: String, showRetryButton: Boolean = true) {
        showContentLayout.set(false)
        noContentDetails.set(ReportsEmptyStateDetails(true, message, showRetryButton))
    }

    /**
     * Keeps the list and stores on each practice whether its subscription is valid, treating
     * roleRaySubscriptionActive as active only when it is exactly "1".
     */
    fun validatePractices(practices: List<Practice>) {
        practiceList = practices
        for (practice in practices) {
            practice.isSubscriptionValid = PracticeSubscriptionManager(getApplication())
                .isStatusValid(
                    practice.practiceSubscriptionStatus,
                    practice.roleRaySubscriptionActive == "1"
                )
        }
    }

    /**
     * Changes the practice used by later requests and its label, but leaves subscriptionValid
     * unchanged.
     */
    fun selectPractice(practiceId: String, practiceName: String) {
        selectedPracticeId = practiceId
        val okText = resources.getString(R.string.label_practice_name)
        this.practiceName.set(SelectorDetails(okText, practiceName))
    }


    /**
     * Also copies the practice's stored subscription flag; an expired one replaces the content
     * with an error that has no retry button.
     */
    fun selectPracticeDetails(practice: Practice) {
        selectedPracticeId = practice.practiceId
        subscriptionValid = practice.isSubscriptionValid
        val applicationResources = resources
        val practiceName = applicationResources.getString(R.string.label_practice_name)
        this.practiceName.set(SelectorDetails(practiceName, practice.practiceName))
        if (!practice.isSubscriptionValid) {
            val message = applicationResources.getString(R.string.report_subscription_expired)
            showError(message, false)
        }
    }

    /**
     * Maps periods 0 to 4 to the comparison labels for today, yesterday, week, 15 days and month;
     * any other value gives an empty label.
     */
    fun getComparisonLabel(period: Int): String {
        val applicationResources = resources
        val label: String = when (period) {
            0 -> applicationResources.getString(R.string.versus_last_today)
            1 -> applicationResources.getString(R.string.versus_last_yesterday)
            2 -> applicationResources.getString(R.string.versus_last_week)
            3 -> applicationResources.getString(R.string.versus_last_15_days)
            4 -> applicationResources.getString(R.string.versus_last_month)
            else -> ""
        }
        return label
    }

    /**
     * Returns totalAppointments of the first entry whose status matches ignoring case, so later
     * duplicates are ignored and a missing status counts as 0.
     */
    fun countAppointments(appointments: List<RayReports.Appointment>, status: String): Int {
        appointments.firstOrNull { it.appointmentStatus.equals(status, true) }?.run {
            return totalAppointments
        }
        return 0
    }

    /**
     * Adds tax to the total amount and subtracts both discount fields, e.g. 100 + 10 - 5 - 5 =
     * 100.
     */
    fun calculateTotalRevenue(revenue: RayReports.Revenue): Double {
        return revenue.totalAmount + revenue.totalTax - revenue.discountAmountNumber -
            revenue.discountAmountPercent
    }

    /**
     * Gives a label only when both counts are positive and differ, with the percent truncated
     * toward zero: 15 vs 10 gives 50 and 5 vs 10 gives -50. The label shows the absolute value
     * while appointmentGrowth keeps the sign, and assigning LiveData.value requires the main
     * thread.
     */
    fun calculateAppointmentGrowth(currentAppointments: Int, previousAppointments: Int): String {
        val applicationResources = resources
        return if (previousAppointments != currentAppointments && previousAppointments > 0 &&
            currentAppointments > 0
        ) {
            appointmentGrowth.value = (currentAppointments - previousAppointments) * 100 / previousAppointments
            applicationResources.getString(R.string.reports_percent, Math.abs(appointmentGrowth.value!!))
        } else {
            appointmentGrowth.value = 0
            ""
        }
    }

    fun calculateRevenueGrowth(currentRevenue: RayReports.Revenue, previousRevenue: RayReports.Revenue): String {
        val currentRevenueValue = calculateTotalRevenue(currentRevenue)
        val previousRevenueValue = calculateTotalRevenue(previousRevenue)
        // Collected share of the current total, e.g. 50 due out of 200 gives 100 - 25 = 75.
        revenueCollectedPercent.set(100 -
            (currentRevenue.amountDue * 100 / calculateTotalRevenue(currentRevenue)).toInt()
        )
        val applicationResources = resources
        // Same rule as calculateAppointmentGrowth, but the percent is computed in doubles and then
        // truncated, e.g. 150 vs 120 gives 25.
        return if (previousRevenueValue != currentRevenueValue && previousRevenueValue > 0 &&
            currentRevenueValue > 0) {
            revenueGrowth.value = ((currentRevenueValue - previousRevenueValue) * 100 // Calc %
                / previousRevenueValue).toInt()
            applicationResources.getString(R.string.reports_percent, Math.abs(revenueGrowth.value!!))
        } else {
            revenueGrowth.value = 0
            ""
        }
    }

    /**
     * Rechecks the selected practice against practiceList; a practice missing from the list counts
     * as expired and shows the error without retry.
     */
    fun refreshSubscriptionStatus() {
        subscriptionValid = isPracticeSubscriptionValid(selectedPracticeId)
        if (!subscriptionValid) {
            val message = resources
                .getString(R.string.report_subscription_expired)
            showError(message, false)
        }
    }

    /**
     * Returns the flag that validatePractices set for the matching practice, or false if none
     * matches.
     */
    fun isPracticeSubscriptionValid(practiceId: String): Boolean {
        practiceList.firstOrNull { it.practiceId == practiceId }?.run { return isSubscriptionValid }
        return false
    }

    /**
     * Returns null when the repository gives no Single.
     */
    fun getPracticeCursor(practiceId: String): Single<Cursor>? {
        return rayRepository.getPracticeCursor(practiceId)?.applySchedulers(schedulerProvider)
    }

    /**
     * Requests practices with fixed arguments and, like getReports, resets the screen to a loading
     * state on subscribe.
     */
    fun fetchPractices(): Single<List<Practice>> {
        return rayRepository.getPractices("reports", "ray", "view", 0)
            .doOnSubscribe {
                // on reset
                noContentDetails.set(ReportsEmptyStateDetails())
                showContentLayout.set(false)
                showProgress.set(true)
            }
            .applySchedulers(schedulerProvider)
    }

}
