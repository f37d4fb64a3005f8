/*
 * Shows appointment and revenue report figures for one practice, with a practice picker and a
 * retry button. After injection, onCreateView builds the ReportsViewModel, applies any practice
 * carried by a notification intent, then fetches practices. If the current practice is in that
 * list, it refreshes the subscription, loads role policies and starts watching the period;
 * otherwise it switches to another practice. The activity-scoped ReportsDateRangeViewModel is
 * shared state: its selectedPeriod triggers report loads, its custom dates bound each request, and
 * role policies set its isCustomRangeSelected. Every Rx subscription goes into one
 * CompositeDisposable that is disposed in onDetach.
 */
package com.priridex.droid.reports.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.priridex.droid.R
import com.priridex.droid.common.databinding.extensions.setDataBindingLayout
import com.priridex.droid.common.ui.ButtonPlus
import com.priridex.droid.common.ui.TextViewPlus
import com.priridex.droid.ray.utils.RayUtils
import com.priridex.droid.reports.model.data.entity.Practice

import app.session2.PrefStore
import app.base.core.common.lifecycle.observe
import app.util.CrashLogger
import app.dashboard.binding.AbstractLoaderBinding as FragmentReportsRayBinding
import app.reports.provider.ReportsAnalytics
import app.reports.injection.PracticeRolesManager
import app.reports.di.ReportsDateRangeViewModel
import app.reports.di.ReportsViewModel

import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class ReportsRayFragment : Fragment() {

    /**
     * Builds both the fragment-scoped ReportsViewModel and the activity-scoped
     * ReportsDateRangeViewModel, so every lookup of the latter returns the same activity instance.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var reportsEventTracker: ReportsAnalytics

    /**
     * Only passed on to RayUtils.savePracticeDetails when a practice cursor arrives.
     */
    @Inject
    lateinit var authInterceptor: PrefStore

    /**
     * Gives the policies for the current role name; see loadRolePolicy.
     */
    @Inject
    lateinit var reportsRolesPolicyConfig: PracticeRolesManager

    /**
     * Set in onCreateView, which runs before onViewCreated, so the observers registered there can
     * read it.
     */
    private lateinit var reportsRayViewModel: ReportsViewModel

    /**
     * Disposed only in onDetach, so these subscriptions outlive the view until the fragment
     * detaches.
     */
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the lateinit fields are set before any later
        // callback reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding: FragmentReportsRayBinding = setDataBindingLayout(R.layout.fragment_reports_ray, container)
        // Must exist before handleNotificationIntent, which calls selectPractice on it.
        reportsRayViewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(ReportsViewModel::class.java)

        // handle notification intent
        handleNotificationIntent()

        // Example: practices [A, B] with current id B gives a count of 1, so B stays and its data
        // loads; with current id C the count is 0 and selectFirstOtherPractice picks A.
        disposables.add(
            reportsRayViewModel.fetchPractices()
                .doOnSuccess {
                    // Runs on every successful fetch, before the branch on the current practice.
                    reportsRayViewModel.validatePractices(it)
                    if (it.count { practice ->
                            practice.practiceId == RayUtils.getCurrentPracticeId(context)
                        } > 0) {
                        reportsRayViewModel.refreshSubscriptionStatus()
                        loadRolePolicy()
                        observePeriodChange()
                    } else {
                        selectFirstOtherPractice(it)
                    }
                }
                .subscribe({

                }, {
                    // The success handler is empty because all the work happens in doOnSuccess;
                    // errors are only logged.
                    CrashLogger.logThrowable(it)
                })
        )

        binding.setViewModel(reportsRayViewModel)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.change_practice).setOnClickListener {
            showPracticeBottomSheet()
        }

        // load reports
        view.findViewById<ButtonPlus>(R.id.button_retry).setOnClickListener {
            // Reloads with the current date range; the practice list is not fetched again.
            loadReports()
        }

        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed.
        updateAppointmentGrowthColor()
        updateRevenueGrowthColor()

    }

    /**
     * Picks the first practice, in list order, whose id differs from the current one, and selects
     * a copy holding its id, name, countryCode and isSubscriptionValid. For an empty list, or one
     * where every id matches the current practice, nothing is selected and the period is not
     * observed.
     */
    private fun selectFirstOtherPractice(practices: List<Practice>) {
        for (practice in practices) {
            if (practice.practiceId != RayUtils.getCurrentPracticeId(context)) {
                selectPractice(
                    Practice(
                        practice.practiceId,
                        practice.practiceName,
                        countryCode = practice.countryCode,
                        isSubscriptionValid = practice.isSubscriptionValid
                    )
                )
                observePeriodChange()
                break
            }
        }
    }


    /**
     * Updates the view model, then fetches the cursor; on success, the cursor step saves the
     * practice details and reloads role policies.
     */
    private fun selectPractice(practice: Practice) {
        reportsRayViewModel.selectPracticeDetails(practice)
        loadPracticeCursor(practice.practiceId)
    }

    /**
     * Any policy whose restrictions equal "morethan30daysview" sets isCustomRangeSelected to true.
     * For example, policies [x, "morethan30daysview"] count 1 and give true, an empty list gives
     * false, and an error logs and gives false.
     */
    private fun loadRolePolicy() {
        val activityViewModel = ViewModelProviders.of(activity!!, viewModelFactory)
            .get(ReportsDateRangeViewModel::class.java)

        val role = RayUtils.getCurrentRoleName(context)
        disposables.add(reportsRolesPolicyConfig.getRolePolicies(role)
            .subscribe({ policies ->
                val customRange = policies.count { policy ->
                    policy.restrictions == "morethan30daysview"
                }
                activityViewModel.isCustomRangeSelected = customRange > 0
            }, { exception ->
                CrashLogger.logThrowable(Exception(exception))
                activityViewModel.isCustomRangeSelected = false
            }))
    }

    /**
     * Sends the time values of the activity's custom start and end dates. If getReports returns
     * null, nothing is subscribed or added.
     */
    private fun loadReports() {
        val activityViewModel = ViewModelProviders.of(activity!!, viewModelFactory)
            .get(ReportsDateRangeViewModel::class.java)

        val startTimestamp = activityViewModel.customStartDate.time
        val endTimestamp = activityViewModel.customEndDate.time

        reportsRayViewModel.getReports(startTimestamp, endTimestamp)?.subscribe({ reports ->
            reportsRayViewModel.onReportsLoaded(reports, activityViewModel.selectedPeriod.value!!)
        }, {
            // Only the view model is told about the failure; nothing is logged here.
            reportsRayViewModel.onReportsFailed()
        })?.let { disposables.add(it) }
    }

    /**
     * Removes this fragment's earlier observers first, because this runs from both branches of the
     * practice fetch and from selectFirstOtherPractice. Without that, observers would stack and
     * load reports more than once per period change. With a valid subscription the observer loads
     * reports; otherwise it only refreshes the status.
     */
    private fun observePeriodChange() {
        val activityViewModel = ViewModelProviders.of(activity!!, viewModelFactory)
            .get(ReportsDateRangeViewModel::class.java)

        activityViewModel.selectedPeriod.removeObservers(this)
        observe(activityViewModel.selectedPeriod, this) {
            if (reportsRayViewModel.subscriptionValid) loadReports() else reportsRayViewModel.refreshSubscriptionStatus()
        }
    }

    /**
     * On a pick, the listener tracks the interaction, hides the sheet and selects the practice,
     * and it loads reports only when that practice's subscription is valid.
     */
    private fun showPracticeBottomSheet() {

        val selectPracticeBottomSheet = PracticeSelectionBottomSheet(requireContext())
        selectPracticeBottomSheet.practiceList = reportsRayViewModel.practiceList
        selectPracticeBottomSheet.selectedPracticeId = reportsRayViewModel.selectedPracticeId
        selectPracticeBottomSheet.practiceChangeListener = {
            reportsEventTracker.trackInteraction("Card Type", "Ray", "Clinic Selector")
            selectPracticeBottomSheet.hide()
            selectPractice(it)
            if (it.isSubscriptionValid)
                loadReports()

        }
        selectPracticeBottomSheet.show()
    }

    /**
     * getPracticeCursor may return null, in which case nothing runs. On success, the details are
     * saved with the flag false and role policies reload for the role read after saving.
     */
    private fun loadPracticeCursor(practiceId: String) {
        reportsRayViewModel.getPracticeCursor(practiceId)?.doOnSuccess {
            RayUtils.savePracticeDetails(requireContext(), practiceId, it, false, authInterceptor)
            loadRolePolicy()
        }?.subscribe({

        }, {
            CrashLogger.logThrowable(it)
        })?.let { disposables.add(it) }
    }

    /**
     * Views are looked up on each emission through requireView, which is valid while the
     * viewLifecycleOwner observer is active.
     */
    private fun updateAppointmentGrowthColor() {
        observe(reportsRayViewModel.appointmentGrowth, viewLifecycleOwner) { growth ->
            val apptDateTextView = requireView().findViewById<TextView>(R.id.text_view_appt_change)
            val apptUpDownMark = requireView().findViewById<ImageView>(R.id.img_appt_up_down)
            updateChangeIndicator(growth, apptDateTextView, apptUpDownMark)
        }
    }

    private fun updateRevenueGrowthColor() {
        observe(reportsRayViewModel.revenueGrowth, viewLifecycleOwner) { growth ->
            val revenueDateTextView = requireView().findViewById<TextView>(R.id.text_view_revenue_change)
            val revenueUpDownMark = requireView().findViewById<ImageView>(R.id.img_revenue_up_down)
            updateChangeIndicator(growth, revenueDateTextView, revenueUpDownMark)
        }
    }

    /**
     * A positive change shows the positive color with the up mark, and a negative change shows the
     * negative color with the down mark. Zero or null hides both views. For example, 5 shows up,
     * -3 shows down and 0 hides.
     */
    private fun updateChangeIndicator(
        change: Int?,
        changeTextView: TextView,
        changeImage: ImageView
    ) {
        change?.let {
            when {
                it > 0 -> {
                    showChangeIndicator(
                        changeTextView, changeImage,
                        R.color.colorTextPositive, R.drawable.vc_up_mark
                    )
                }
                it < 0 -> {
                    showChangeIndicator(
                        changeTextView, changeImage,
                        R.color.colorTextNegative, R.drawable.vc_down_mark
                    )
                }
                else -> {
                    hideChangeIndicator(changeTextView, changeImage)
                }
            }
        } ?: run {
            hideChangeIndicator(changeTextView, changeImage)
        }
    }

    private fun showChangeIndicator(
        apptDateTextView: TextView,
        apptUpDownMark: ImageView,
        color: Int, resource: Int
    ) {
        apptDateTextView.visibility = View.VISIBLE
        apptUpDownMark.visibility = View.VISIBLE

        // The color resource is resolved with the context of the revenue change view.
        apptDateTextView.setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<TextViewPlus>(R.id
                    .text_view_revenue_change).context, color
            )
        )
        apptUpDownMark.setImageResource(resource)
    }

    private fun hideChangeIndicator(
        apptDateTextView: TextView,
        apptUpDownMark: ImageView
    ) {
        apptDateTextView.visibility = View.GONE
        apptUpDownMark.visibility = View.GONE
    }

    /**
     * Acts only for the matching action. It returns when there are no extras, selects only a
     * non-empty practice id, and defaults the name to "".
     */
    private fun handleNotificationIntent() {
        val intent = requireActivity().intent
        if (intent.action == "com.priridex.droid.action.NOTIFICATION_VIEW_REPORTS") {
            val extras = intent.extras ?: return
            val practiceId = extras.getString(" notification_practice_id")
            if (!practiceId.isNullOrEmpty()) {
                reportsRayViewModel.selectPractice(
                    practiceId,
                    extras.getString(" notification_practice_name", "")
                )
            }
        }
    }


}
