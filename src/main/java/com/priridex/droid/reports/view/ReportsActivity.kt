/*
 * Runs the reports screen. It binds a date-range view model to the layout, picks the starting
 * period from how the activity was opened, and adds the transaction and ReportsRayFragment
 * containers once practice roles arrive. A period change goes from the change-period button to a
 * bottom sheet built from the view model's state, then to applyPeriod. That method either updates
 * the view model directly or, for the custom range, opens the date picker, whose result comes back
 * in onActivityResult.
 */
package com.priridex.droid.reports.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.priridex.droid.R
import com.priridex.droid.account.utils.AccountUtils
import com.priridex.droid.common.databinding.databinding.LayoutBottomSheetWithHeaderBinding
import com.priridex.droid.common.databinding.extensions.inflateDataBindingLayout
import com.priridex.droid.common.databinding.extensions.setDataBindingLayout
import com.priridex.droid.common.ui.BottomSheetDialogPlus
import com.priridex.droid.common.ui.datepicker.DatePickerViewActivity

import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import g.n.a.h.s.extensions.getToolbarHelper
import app.ui.fragments.addFragment
import app.ui.fragments.isNotResumed
import app.util.ConsultHelper
import app.dashboard.binding.ReportsBaseBinding
import app.reports.factory.ReportsNotificationReceiver
import app.reports.injection.ReportsPeriodAdapter
import app.reports.injection.PracticeRolesManager
import app.reports.di.ReportsDateRangeViewModel

import io.reactivex.disposables.Disposable

import java.util.Calendar

import javax.inject.Inject

@SuppressLint("GoogleAppIndexingApiWarning")
class ReportsActivity : AppCompatActivity(), HasAndroidInjector {

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var reportsRolesPolicyConfig: PracticeRolesManager

    lateinit var reportsViewModel: ReportsDateRangeViewModel
    private var disposable: Disposable? = null

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected factory and roles manager are ready
        // before any restored fragment asks this activity for its androidInjector.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        val binding = setDataBindingLayout<ReportsBaseBinding>(R.layout.activity_reports)
        reportsViewModel = ViewModelProviders.of(this, viewModelFactory).get(ReportsDateRangeViewModel::class.java)
        // Period 4 is the default; initSelectedPeriod below switches to 0 when the activity is
        // launched from the reports notification.
        reportsViewModel.selectPeriod(4)

        val timePeriod: Array<String> = resources.getStringArray(R.array.time_period)
        reportsViewModel.timePeriods = timePeriod

        binding.setViewModel(reportsViewModel)

        initSelectedPeriod()
        initUi()
    }

    private fun showRayFragment(isEnabled: Boolean) {
        // Skips while the activity is not resumed, since the roles callback can arrive at any
        // time; both the account's isServiceEnabledRay and the passed role flag must be true for
        // the fragment to be added.
        if (isNotResumed) {
            return
        }
        val accountUtils = AccountUtils(this)
        val isRayServiceEnabled = accountUtils.isServiceEnabledRay
        if (!isRayServiceEnabled || !isEnabled) {
            return
        }
        val reportsRayFragment = ReportsRayFragment()
        addFragment(reportsRayFragment, R.id.container_ray, "javaClass")
    }

    private fun showTransactionFragment(isEnabled: Boolean) {
        // Needs all three of ConsultHelper allowing the transaction report, the account's
        // transactions service and the role flag; if any is false, the container stays empty.
        if (isNotResumed) {
            return
        }
        val accountUtils = AccountUtils(this)
        val isReportTransactionsFlowEnabled =
                ConsultHelper.shouldShowReportTransaction() &&
                        accountUtils.isServiceEnabledTransactions
        if (!isReportTransactionsFlowEnabled || !isEnabled) {
            return
        }
        val reportsTransactionFragment = ReportsTransactionFragment()
        addFragment(reportsTransactionFragment, R.id.container_transaction, "javaClass")
    }

    private fun initUi() {
        getToolbarHelper().initToolbarWithTitle(getString(R.string.reports))

        findViewById<ConstraintLayout>(R.id.button_change_period).setOnClickListener {
            showBottomSheet(buildReportParams())
        }

        // The fragments wait on the practice roles. On success the manager stores them and each
        // fragment follows its role flag. On error both get true, so only the account and helper
        // checks decide.
        disposable = reportsRolesPolicyConfig.getPracticeRoles().subscribe({
            reportsRolesPolicyConfig.updateRolesFromList(it)
            showTransactionFragment(reportsRolesPolicyConfig.canViewTransactions)
            showRayFragment(reportsRolesPolicyConfig.canViewReports)
        }, {
            showTransactionFragment(true)
            showRayFragment(true)
        })
    }

    private fun initSelectedPeriod() {
        // A launch from the reports notification selects period 0, records that source and cancels
        // the revenue notification; any other launch uses period 4. isUserChangedPeriod is false
        // because neither choice came from the user.
        if (intent.action == "com.priridex.droid.action.NOTIFICATION_VIEW_REPORTS") {
            reportsViewModel.selectPeriod(0)
            reportsViewModel.setViewSource("Push Notification")
            val scheduler = ReportsNotificationReceiver.Companion
            scheduler.cancelRevenueNotification(reportsViewModel.getApplication())
            reportsViewModel.updatePeriod(0, isUserChangedPeriod = false)
        } else {
            reportsViewModel.setViewSource("App Home")
            reportsViewModel.updatePeriod(4, isUserChangedPeriod = false)
        }
    }

    private fun showBottomSheet(reportsPeriodAdapter: ReportsPeriodAdapter) {
        // A new dialog and adapter are built on every tap; picking a period applies it and then
        // dismisses the sheet.
        val bottomSheetDialog = BottomSheetDialogPlus(this, BottomSheetBehavior.STATE_EXPANDED)
        val bottomSheetBinding = inflateDataBindingLayout<LayoutBottomSheetWithHeaderBinding>(
            R.layout.layout_bottom_sheet_with_header
        )

        bottomSheetBinding.title.text = getString(R.string.select_time_period)
        bottomSheetDialog.setContentView(bottomSheetBinding.root)
        bottomSheetBinding.recyclerView.layoutManager = LinearLayoutManager(this)

        reportsPeriodAdapter.periodChangeListener = {
            applyPeriod(it)
            bottomSheetDialog.dismiss()
        }

        bottomSheetBinding.recyclerView.adapter = reportsPeriodAdapter
        bottomSheetDialog.show()
    }

    private fun buildReportParams(): ReportsPeriodAdapter {
        val periodNames =  reportsViewModel.timePeriods
        val minDate =  reportsViewModel.startDate
        val maxDate =  reportsViewModel.endDate
        // selectedPeriod must hold a value here, since the !! throws a NullPointerException on
        // null.
        val selectedPeriod = reportsViewModel.selectedPeriod.value

        return ReportsPeriodAdapter(periodNames, minDate, maxDate, selectedPeriod!!)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data is ignored. On RESULT_OK both extras must be present, because the
        // as Calendar casts throw on null; the picked range is then stored and marked as period 5.
        data ?: return
        if (resultCode == Activity.RESULT_OK) {
            reportsViewModel.startDate = data.getSerializableExtra("selected_start_date") as Calendar
            reportsViewModel.endDate = data.getSerializableExtra("selected_end_date") as Calendar
            reportsViewModel.selectedPeriod.value = 5
            reportsViewModel.updatePeriod(5)
        }
    }

    private fun applyPeriod(period: Int) {
        // Period 5 is a custom range, picked through the date picker
        if (period == 5) {
            // The picker opens with the current range, with today as the latest date. If a custom
            // range is already selected, the earliest date is one month back, so on 15 March the
            // minimum is 15 February. selectedPeriod is not set to 5 here, so a picker closed
            // without an OK result leaves the old period in place.
            val bundle = Bundle()
            bundle.apply {
                putBoolean("date_range_selection", true)
                putSerializable("selected_start_date", reportsViewModel.startDate)
                putSerializable("selected_end_date", reportsViewModel.endDate)
                putSerializable("selected_max_date", Calendar.getInstance())
                if (reportsViewModel.isCustomRangeSelected) {
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.MONTH, -1)
                    putSerializable("selected_min_date", calendar)
                }
                putString("title", getString(R.string.select_start_date))
            }

            DatePickerViewActivity.startForResult(
                this, bundle, REQUEST_CUSTOM_PERIOD
            )
        } else {
            // Any other period updates the view model at once, with no picker round trip.
            reportsViewModel.apply {
                updatePeriod(period)
                selectedPeriod.value = period
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops the roles callback from adding fragments after the activity is
        // destroyed.
        disposable?.dispose()
    }

    override fun androidInjector(): AndroidInjector<Any> {
        // Returning fragmentInjector lets Dagger inject fragments hosted in this activity.
        return fragmentInjector
    }

    companion object {
        /**
         * Request code passed with the date picker launch in applyPeriod.
         */
        const val REQUEST_CUSTOM_PERIOD = 100
    }
}
