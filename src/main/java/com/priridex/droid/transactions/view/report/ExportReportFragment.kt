/*
 * Lets the user pick a report sub-type, adjust filters and duration, and request a report export.
 * It shares an activity-scoped LeadsViewModel with the rest of the screen. Injection runs in
 * onAttach, onCreateView binds the layout and obtains the view model, and onViewCreated wires the
 * list, buttons and footer. An export first checks connectivity, then whether a user id exists;
 * with no id it detours through e-mail verification and retries on return. The view model's export
 * flag stays off while this fragment exists.
 */
package com.priridex.droid.transactions.view.report

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import g.n.a.h.s.extensions.addDivider
import g.n.a.h.s.extensions.getFragmentHelper
import g.n.a.h.s.extensions.getToolbarHelper
import app.util.DeepLinks
import app.util.NetworkUtils
import app.session2.SessionManager
import com.priridex.droid.R
import app.analytics2.TransactionAnalytics
import app.transactions.injection2.LeadsViewModel
import app.databinding2.TransactionDetailBaseBinding
import com.priridex.droid.common.databinding.BaseBottomSheetAdapter
import com.priridex.droid.common.databinding.extensions.setDataBindingLayout
import com.priridex.droid.transactions.view.dashboard.DurationSelectionViewDelegate
import com.priridex.droid.transactions.view.filters.FilterActivity
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class ExportReportFragment : Fragment() {

    /**
     * Filled by AndroidSupportInjection in onAttach; viewModelFactory must be set before
     * onCreateView builds the view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var connectionUtils: NetworkUtils

    @Inject
    lateinit var sessionManager: SessionManager

    /**
     * Holds the export subscription so onDestroy can dispose it and drop late success or error
     * callbacks.
     */
    private val disposables = CompositeDisposable()

    /**
     * Lazy because dashboardViewModel is lateinit; reading it before onCreateView would throw. Its
     * first use is in initUi, which runs after onCreateView.
     */
    private val durationSelectionViewDelegate by lazy {
        DurationSelectionViewDelegate.createForExportReport(
                this, dashboardViewModel
        )
    }

    private lateinit var dashboardViewModel: LeadsViewModel
    private lateinit var binding: TransactionDetailBaseBinding

    /**
     * Positions match enum order because the list is built from ReportSubType.values(), so
     * position 1 selects APPOINTMENT.
     */
    private fun setReportSubType(position: Int) {
        dashboardViewModel.exportReport(ReportSubType.values()[position])
    }

    private fun initUi() {
        binding.itemsList.addDivider()
        binding.itemsList.setAdapter(
                BaseBottomSheetAdapter()
                        .apply {
                            itemList = ReportSubType.values().map { type -> resources.getString(type.resId) }
                            setOnItemClick { position -> onReportSubTypeClick(position) }
                        }
        )

        binding.secondaryButton.setOnClickListener {
            onExportClick(it)
        }

        binding.primaryButton.setOnClickListener {
            onFilterClick(it)
        }

        durationSelectionViewDelegate.bindClickListener(binding.footerText)
        // The subtitle appears only when at least one filter is active.
        binding.subtitleText.isVisible = dashboardViewModel.getActiveFilterCount() > 0
    }

    private fun onExportClick(view: View) {
        startExport()
    }

    private fun onFilterClick(view: View) {
        openFilters()
    }

    private fun openFilters() {
        TransactionAnalytics.trackInteraction("Filter")
        FilterActivity.launch(
                this, dashboardViewModel.filters,
                dashboardViewModel.isPracticeCampaign(), FILTER_ACTIVITY_REQUEST_CODE
        )
    }

    /**
     * Only the export button label changes; the duration footer and filter button stop responding
     * to clicks while an export runs.
     */
    private fun setExportInProgress(isProgress: Boolean) {

        if (isProgress) {
            binding.secondaryButton.text = getString(R.string.rt_button_label_export_report_progress)
        } else {
            binding.secondaryButton.text = getString(R.string.rt_button_label_export_report)
        }

        binding.footerText.isClickable = !isProgress
        binding.primaryButton.isClickable = !isProgress
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results from any launched screen are ignored.
        if (RESULT_OK != resultCode) return

        when (requestCode) {
            DURATION_REQUEST_CODE -> durationSelectionViewDelegate.handleResult(resultCode, data, false)

            FILTER_ACTIVITY_REQUEST_CODE -> {
                data?.let {
                    if (RESULT_OK == resultCode) {
                        dashboardViewModel.applyFilters(FilterActivity.getFiltersFrom(it))
                    }
                }
            }
            // Reached only after a successful verification, so the export is retried from the
            // start.
            REQUEST_EMAIL_VERIFY -> {
                startExport()
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach, so the injected fields are ready for the
        // lifecycle calls that follow.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = setDataBindingLayout(R.layout.fragment_report_export, container)

        // Scoped to the activity rather than the fragment, so filters and export state are shared
        // with other screens in the same activity.
        dashboardViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)
                .get(LeadsViewModel::class.java)

        binding.setDetailModel(dashboardViewModel)
        // Export stays disabled on the view model while this fragment is open, and onDestroy turns
        // it back on.
        dashboardViewModel.updateExportEnabled(false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        dashboardViewModel.updateExportEnabled(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getToolbarHelper().setupToolbarWithButton(getString(R.string.rt_button_label_export_report))
        initUi()
    }

    private fun onReportSubTypeClick(position: Int) {
        setReportSubType(position)
    }

    private fun onExportStarted(ignore: Disposable) {
        setExportInProgress(true)
    }

    private fun onExportSuccess(ignore: Boolean) {
        // The success text includes the session's e-mail address.
        val message = getString(R.string.rt_report_export_success, sessionManager.userEmailAddress)
        getFragmentHelper().showSuccess(message)
        setExportInProgress(false)
    }

    private fun onExportError(throwable: Throwable) {
        getFragmentHelper().showError(getString(R.string.rt_report_export_error))
        setExportInProgress(false)
    }

    private fun startExport() {
        if (connectionUtils.isNotConnected()) {
            getFragmentHelper().showError(getString(R.string.rt_report_export_error))
            return
        }

        // Without a user id the e-mail verification screen is opened first
        if (sessionManager.userId.isEmpty()) {
            // If no intent is returned, nothing is launched. The request below is only made after
            // verification succeeds.
            DeepLinks.emailVerificationIntent(requireActivity())
                ?.let { startActivityForResult(it, REQUEST_EMAIL_VERIFY) }
            return
        }

        // doOnSubscribe switches the UI to its in-progress state before the filter check runs.
        // Success and error both restore it.
        disposables.add(
            dashboardViewModel.checkFiltersAvailable(dashboardViewModel.filters)
                .doOnSubscribe(::onExportStarted)
                .subscribe(::onExportSuccess, ::onExportError)
        )
    }

    companion object {
        /**
         * These codes tell results apart in onActivityResult, so each must stay distinct.
         */
        private const val DURATION_REQUEST_CODE = 7002
        private const val FILTER_ACTIVITY_REQUEST_CODE = 7004
        private const val REQUEST_EMAIL_VERIFY = 9009
    }
}
