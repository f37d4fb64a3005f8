/*
 * Shows a transactions card for one campaign over a chosen period, with a bottom sheet to switch
 * campaigns, a retry button and a button that opens a detail screen. onViewCreated starts
 * initCampaignsApi, which fetches campaigns. When the view model accepts them, it observes the
 * selected period held by the activity-scoped view model, and each emission reloads transactions
 * and registers the growth indicator observer if it is not registered yet. Campaign selection
 * lives in this fragment's own view model, while the period and the custom start and end dates
 * come from the activity-scoped one. Each subscription is added to one CompositeDisposable that
 * onDetach disposes.
 */
package com.priridex.droid.reports.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.dashboard.binding.AbstractTransactionBinding
import app.reports.di.ReportsDateRangeViewModel
import app.reports.di.ReportsTransactionViewModel
import app.reports.di.SelectorDetails
import app.reports.provider.ReportsAnalytics
import app.base.core.common.lifecycle.observe
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.priridex.droid.R
import com.priridex.droid.common.databinding.databinding.LayoutBottomSheetWithHeaderBinding
import com.priridex.droid.common.databinding.extensions.inflateDataBindingLayout
import com.priridex.droid.common.databinding.extensions.setDataBindingLayout
import com.priridex.droid.common.ui.BottomSheetDialogPlus
import com.priridex.droid.common.ui.ButtonPlus
import com.priridex.droid.common.ui.TextViewPlus
import com.priridex.droid.transactions.view.dashboard.TransactionDashboardActivity
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class ReportsTransactionFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var reportsEventTracker: ReportsAnalytics

    private lateinit var reportsTransactionViewModel: ReportsTransactionViewModel
    private lateinit var activityViewModel: ReportsDateRangeViewModel

    private val disposables = CompositeDisposable()

    /**
     * Becomes true on the first call to updateTransactionGrowthColor. The period observer calls
     * that method on every emission, so this flag keeps the transactionGrowth observer from being
     * added more than once.
     */
    private var growthObserved = false

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the factory and tracker are set before
        // onCreateView uses viewModelFactory.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return setDataBindingLayout<AbstractTransactionBinding>(
            R.layout.fragment_reports_transaction,
            container
        ).apply {
            // Scoped to the hosting activity, so this is the instance the activity itself holds
            // for the period and date range. activity!! throws if the fragment is not attached.
            activityViewModel =
                ViewModelProviders.of(activity!!, viewModelFactory)[ReportsDateRangeViewModel::class.java]
            // Scoped to this fragment, so the campaign list and selection are dropped together
            // with the fragment.
            reportsTransactionViewModel =
                ViewModelProviders.of(
                    this@ReportsTransactionFragment,
                    viewModelFactory
                )[ReportsTransactionViewModel::class.java]
            setViewModel(reportsTransactionViewModel)
        }.root
    }

    override fun onDetach() {
        super.onDetach()
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // createCampaignAdapter needs a selected campaign, so this tap only works after the
        // campaigns have loaded.
        view.findViewById<View>(R.id.layout_change_practice).setOnClickListener {
            showCampaignsBottomSheet(createCampaignAdapter())
        }

        // detail button. opens detail activity
        view.findViewById<ButtonPlus>(R.id.rt_btn_campaign_detail).setOnClickListener {

            // track the interaction
            reportsEventTracker.trackInteraction("Card Type", "Transaction", "Detail")

            // If the fragment is no longer attached, activity is null and nothing is launched.
            activity?.apply {
                val bundle =
                    Bundle().apply {
                        putInt(
                            "extra_selected_campaign_position",
                            reportsTransactionViewModel.selectedIndex
                        )
                        // The !! fails if no period has been set yet.
                        putInt(
                            "extra_selected_period_position",
                            activityViewModel.selectedPeriod.value!!
                        )
                        putLong(
                            "extra_selected_period_start_date",
                            activityViewModel.customStartDate.timeInMillis
                        )
                        putLong(
                            "extra_selected_period_end_date",
                            activityViewModel.customEndDate.timeInMillis
                        )
                        // The campaigns are copied into an ArrayList because
                        // putParcelableArrayList only takes an ArrayList.
                        putParcelableArrayList(
                            "extra_campaign_list",
                            ArrayList(reportsTransactionViewModel.campaigns)
                        )
                    }

                TransactionDashboardActivity.launch(
                    this,
                    bundle,
                    "com.priridex.droid.transactions.action.VIEW_REPORTS_DETAILS"
                )
            }
        }

        view.findViewById<ButtonPlus>(R.id.button_retry).setOnClickListener {
            // With no selected campaign, the campaign fetch has not produced a selection, so the
            // whole chain is retried. Otherwise only the transactions for the current selection
            // are reloaded.
            if(reportsTransactionViewModel.selectedCampaign == null) {
                initCampaignsApi()
            } else {
                loadTransactions()
            }
        }

        initCampaignsApi()
    }

    /**
     * The !! throws when no campaign is selected. The adapter gets the current id so it can match
     * the current choice.
     */
    private fun createCampaignAdapter() =
        ReportsSelectCampaignAdapter(
            reportsTransactionViewModel.campaigns,
            reportsTransactionViewModel.selectedCampaign!!.id
        )

    /**
     * fetchCampaigns can return null. In that case nothing is subscribed and nothing is added to
     * disposables.
     */
    private fun initCampaignsApi() {
        val disposable =
            reportsTransactionViewModel.fetchCampaigns()
                ?.subscribe(
                    { campaigns ->
                        // successfully fetched campaigns, update the user
                        // interface
                        if (reportsTransactionViewModel.onCampaignsLoaded(campaigns)) {
                            // campaigns updated, load the transactions
                            // when the user selects the period
                            observe(activityViewModel.selectedPeriod, this) {
                                // Runs for each selected period value: the transactions are
                                // fetched again for the activity's current date range.
                                loadTransactions()
                                // The flag inside updateTransactionGrowthColor makes repeat calls
                                // do nothing.
                                updateTransactionGrowthColor()
                            }
                        }
                    },
                    {
                        // error while fetching campaigns
                        reportsTransactionViewModel.showTransactionsError()
                    }
                )

        disposable?.also {
            disposables.add(it)
        }
    }

    private fun showCampaignsBottomSheet(adapter: ReportsSelectCampaignAdapter) {
        // track the interaction
        reportsEventTracker.trackInteraction("Card Type", "Transaction", "Campaign Selector")

        // The dialog opens fully expanded rather than at its peek height.
        val bottomSheetDialog = BottomSheetDialogPlus(activity, BottomSheetBehavior.STATE_EXPANDED)
        val binding = inflateDataBindingLayout<LayoutBottomSheetWithHeaderBinding>(
            R.layout.layout_bottom_sheet_with_header
        )
        binding.title.text = getString(R.string.select_campaign)

        bottomSheetDialog.setContentView(binding.root)

        // The pair is split into the campaign and its list position. The selector label, the
        // selected campaign and the index (later passed to the detail screen) are all set before
        // the transactions reload, and then the sheet closes.
        adapter.campaignChangeListener =
            { (campaign, position) ->
                reportsTransactionViewModel.campaignSelector.set(
                    SelectorDetails(
                        getString(R.string.rt_label_campaign),
                        campaign.name
                    )
                )

                reportsTransactionViewModel.selectedCampaign = campaign
                reportsTransactionViewModel.selectedIndex = position

                // campaign updated, load the transactions
                loadTransactions()

                bottomSheetDialog.dismiss()
            }

        binding.recyclerView.adapter = adapter
        bottomSheetDialog.show()
    }

    /**
     * The dates always come from the activity's custom start and end dates. The period value is
     * read only when a result arrives, so a result is shown with the period that is current at
     * that moment.
     */
    private fun loadTransactions() {
        val loadDisposable =
            reportsTransactionViewModel.fetchTransactions(
                activityViewModel.customStartDate.time,
                activityViewModel.customEndDate.time
            )?.subscribe(
                { transaction ->
                    val selectedPeriod = activityViewModel.selectedPeriod.value!!
                    // Failures go to showLoadFailure. Campaign fetch failures go to
                    // showTransactionsError instead.
                    reportsTransactionViewModel.showTransaction(transaction, selectedPeriod)
                },
                {
                    // error while fetching the transactions
                    reportsTransactionViewModel.showLoadFailure()
                }
            )

        loadDisposable?.also {
            disposables.add(it)
        }
    }

    private fun updateTransactionGrowthColor() {
        // Makes the method idempotent, so at most one observer is ever attached.
        if (growthObserved) return
        growthObserved = true
        observe(reportsTransactionViewModel.transactionGrowth, this) { growth ->
            if (growth == null) {
                hideGrowthIndicator()
            } else when {
                growth > 0 ->
                    applyGrowthIndicator(R.color.colorTextPositive, R.drawable.vc_up_mark)
                growth < 0 ->
                    applyGrowthIndicator(R.color.colorTextNegative, R.drawable.vc_down_mark)
                else -> hideGrowthIndicator()
            }
        }
    }

    /**
     * view!! requires the fragment view to exist when the growth value arrives.
     */
    private fun hideGrowthIndicator() {
        view!!.findViewById<TextViewPlus>(R.id.text_view_lead_change).visibility = View.GONE
        view!!.findViewById<ImageView>(R.id.img_up_down).visibility = View.GONE
    }

    private fun applyGrowthIndicator(@ColorRes textColor: Int, @DrawableRes imageRes: Int) {
        view!!.findViewById<TextViewPlus>(R.id.text_view_lead_change).visibility = View.VISIBLE
        view!!.findViewById<ImageView>(R.id.img_up_down).visibility = View.VISIBLE
        // The colour resource is turned into a colour value using the text view's own context, so
        // the theme of that view applies.
        view!!.findViewById<TextViewPlus>(R.id.text_view_lead_change).setTextColor(
            ContextCompat.getColor(
                view!!.findViewById<TextViewPlus>(R.id.text_view_lead_change).context,
                textColor
            )
        )
        view!!.findViewById<ImageView>(R.id.img_up_down).setImageResource(imageRes)
    }
}
