/*
 * Summary screen of the filter flow. It binds the activity-scoped FilterViewModel, refreshes the
 * summary from the current filters, and turns each row tap into a FilterChangeListener call that
 * makes the host show that filter's list. Submit asks the host to close with the current filters.
 * Setup runs in the same order as in the list fragments: injection and the listener cast in
 * onAttach, the view model in onCreateView, and click wiring in onViewCreated.
 */
package com.priridex.droid.transactions.view.filters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.priridex.droid.R
import app.databinding2.RtFilterBinding as FragmentFilterDetailBinding
import app.analytics2.TransactionFilterAnalytics
import app.filters.injection.FilterChangeListener
import app.filters.injection.FilterViewModel
import com.priridex.droid.common.databinding.extensions.setDataBindingLayout
import com.priridex.droid.common.ui.ButtonPlus
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class FilterDetailFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var filterViewModel: FilterViewModel

    /**
     * The cast in onAttach throws if the host does not implement FilterChangeListener.
     */
    lateinit var filterCallback: FilterChangeListener

    override fun onAttach(context: Context) {
        // Fills viewModelFactory, which onCreateView needs.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        filterCallback = context as FilterChangeListener
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: FragmentFilterDetailBinding = setDataBindingLayout(R.layout.fragment_filter_detail, parent)

        // activity!! throws when detached, and the activity scope yields the instance the host and
        // list fragments write to.
        binding.setViewModel(activity!!.let {
            return@let ViewModelProviders.of(it, viewModelFactory).get(FilterViewModel::class.java)
        }.also {
            filterViewModel = it
        })

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClicks()
        TransactionFilterAnalytics.trackViewed()
    }

    private fun bindClicks() {
        // The click lambdas are property initializers, so they already exist by the time
        // onViewCreated runs.
        requireView().findViewById<ButtonPlus>(R.id.rt_btn_filter_submit).setOnClickListener(onSubmitClick)

        requireView().findViewById<View>(R.id.rt_click_city).setOnClickListener(onCityClick)
        requireView().findViewById<View>(R.id.rt_click_center).setOnClickListener(onCenterClick)
        requireView().findViewById<View>(R.id.rt_click_status).setOnClickListener(onStatusClick)
        requireView().findViewById<View>(R.id.rt_click_connection).setOnClickListener(onConnectionClick)

        // Runs on every view creation, so the summary reflects filters.value at that moment; it
        // may be null.
        filterViewModel.updateSummary(filterViewModel.filters.value)
    }

    /**
     * finish inside onCloseFilters does not stop this lambda, so the save is still tracked.
     */
    private val onSubmitClick = { _: View ->
        filterCallback.onCloseFilters()
        TransactionFilterAnalytics.trackSaved()
    }

    /**
     * Each row asks the host to swap in that filter's list, then records the row's name as an
     * interaction.
     */
    private val onCityClick = { _: View ->
        filterCallback.onChangeFilter(FilterActivity.FilterType.CITY)
        TransactionFilterAnalytics.trackInteraction("City")
    }

    private val onCenterClick = { _: View ->
        filterCallback.onChangeFilter(FilterActivity.FilterType.CENTER)
        TransactionFilterAnalytics.trackInteraction("Center")
    }

    private val onStatusClick = { _: View ->
        filterCallback.onChangeFilter(FilterActivity.FilterType.STATUS)
        TransactionFilterAnalytics.trackInteraction("Status")
    }

    private val onConnectionClick = { _: View ->
        filterCallback.onChangeFilter(FilterActivity.FilterType.CONNECTION)
        TransactionFilterAnalytics.trackInteraction("Connection Type")
    }
}
