/*
 * Runs the medicine search screen. It shows results from a fragment-scoped search view model and
 * passes the user's choices to a view model shared with the host activity. Typed text arrives
 * debounced through SearchQueryObserver and goes to setSearchText. When that call returns true,
 * fetchMedicines is subscribed with the fragment itself as the SingleObserver. onSuccess hands the
 * array back to the view model, and the drugList observer then pushes it into the adapter. Every
 * Rx subscription is gathered in one CompositeDisposable that onDestroy releases. The field
 * injection in onAttach must finish before onCreate builds the view models from the injected
 * factory.
 */
package com.priridex.droid.medicine.view.search

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.base.core.common.lifecycle.observe
import app.res2.TextValue
import app.res2.Tooltip
import app.common.ui.DividerItemDecoration
import app.util.ConsultHelper
import app.util.KeyboardUtils
import app.util.SpannableTextHolder
import com.priridex.droid.R
import g.n.a.o.analytics.MedicineAnalytics
import app.ui.layouts.SearchRecyclerBinding
import medicine.view.model.MedicineViewModel
import g.n.a.o.m.holder.MedicineListener
import com.health.app.medicine.ui.holder.viewmodel.MedicineSearchViewModel
import com.priridex.droid.common.databinding.BindableString
import com.priridex.droid.common.databinding.NavigationContract
import com.priridex.droid.common.databinding.databinding.LayoutBottomSheetWithHeaderBinding
import com.priridex.droid.common.databinding.extensions.inflateDataBindingLayout
import com.priridex.droid.common.databinding.extensions.setDataBindingLayout
import com.priridex.droid.common.fragment.BaseFragment
import com.priridex.droid.common.selection.SpecializationSelectionActivity
import com.priridex.droid.common.ui.BottomSheetDialogPlus
import com.priridex.droid.common.ui.ButtonPlus
import com.priridex.droid.common.ui.EditTextPlus
import com.priridex.droid.common.ui.adapter.CheckedTextBottomSheetAdapter
import com.priridex.droid.medicine.repository.DrugInfo
import com.priridex.droid.medicine.view.detail.MedicineDetailFragment
import dagger.android.support.AndroidSupportInjection
import io.reactivex.Observer
import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.Locale
import javax.inject.Inject

/**
 * The fragment serves as the adapter's row listener, as the observer for every single-shot fetch
 * and as the click handler for the toolbar logo, the retry button and the filter layout.
 */
class MedicineSearchFragment : BaseFragment(), MedicineListener,
    SingleObserver<Array<DrugInfo>>, View.OnClickListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var locale: Locale

    @Inject
    lateinit var spannableStringUtils: SpannableTextHolder

    @Inject
    lateinit var toolTipManager: TextValue

    /**
     * Created in onCreate, after observeViewModel has registered the observers whose lambdas use
     * it. Attached to the RecyclerView in onViewCreated.
     */
    private lateinit var adapter: MedicineResultAdapter
    private lateinit var medicineSearchViewModel: MedicineSearchViewModel
    private lateinit var activityViewModel: MedicineViewModel
    /**
     * Holds the fetch subscriptions added in onSubscribe and the debounced search subscription
     * added by SearchQueryObserver. onDestroy disposes them all at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * Null when the host activity does not implement NavigationContract, or after onDetach.
     * Navigation calls are then skipped through the safe call.
     */
    private var navigationContract: NavigationContract? = null

    /**
     * Each call opens a new single subscription. Its outcome arrives in onSuccess or onError, and
     * its Disposable is kept through onSubscribe.
     */
    private fun subscribeToResults() {
        medicineSearchViewModel.fetchMedicines().subscribe(this)
    }

    /**
     * The filter is stored before the fetch so the new request uses the chosen index.
     */
    private fun applyFilter(selectedFilterIndex: Int) {
        medicineSearchViewModel.selectFilter(selectedFilterIndex)
        subscribeToResults()
    }

    /**
     * Asks the view model for the next page. The page comes back through the same onSuccess and
     * onError as a fresh search.
     */
    override fun onFilterClick() {
        medicineSearchViewModel.fetchNextPage().subscribe(this)
    }

    /**
     * The adapter is not touched here. The view model publishes the results, and the drugList
     * observer updates the list.
     */
    override fun onSuccess(results: Array<DrugInfo>) {
        medicineSearchViewModel.onResultsReceived(results)
    }

    fun observeViewModel() {

        observe(medicineSearchViewModel.drugList, this) {
            adapter.updateResults(it, medicineSearchViewModel.searchText,
                medicineSearchViewModel.listSize)
        }

        observe(medicineSearchViewModel.networkState, this) {
            adapter.setFooterState(it)
        }

        // This subscription is not tied to the lifecycle. Its Disposable is captured by
        // SearchQueryObserver.onSubscribe and released in onDestroy.
        medicineSearchViewModel.toolbarViewModel
            .getDebouncedSearch()
            .subscribe(SearchQueryObserver())

        observe(medicineSearchViewModel.onEndOfListReached(), this) {
            adapter.setLastPage(it)
        }

        observe(medicineSearchViewModel.lastSearchText, this) {
            activityViewModel.clearSearchText(it)
        }

        observe(medicineSearchViewModel.navigationPath, this) {
            activityViewModel.setUrl(it)
        }
    }

    fun showFilterBottomSheet() {

        val dialogPlus = BottomSheetDialogPlus(
            context,
            3
        )
        val filters = resources.getStringArray(R.array.medicine_filters)

        // A choice closes the sheet first and then applies the tapped index as the new filter.
        val adapter = CheckedTextBottomSheetAdapter(filters) {
            dialogPlus.dismiss()
            applyFilter(it)
        }

        // Pre-checks the filter that is active now, so the sheet matches the current results.
        adapter.selectedPosition = medicineSearchViewModel.selectedFilterIndex

        // The binding is null when the fragment has no activity. In that case the sheet is never
        // given content or shown.
        val binding = activity?.run {
            inflateDataBindingLayout<LayoutBottomSheetWithHeaderBinding>(
                R.layout.layout_bottom_sheet_with_header
            )
        }
        binding?.title?.setText(R.string.bottom_sheet_title)
        binding?.recyclerView?.adapter = adapter

        binding?.root?.let {
            dialogPlus.setContentView(it)
            dialogPlus.show()
        }
    }

    fun onFilterClicked() {
        KeyboardUtils.hideKeyboardForActivity(activity)
        showFilterBottomSheet()
    }

    /**
     * Looked up again on every access. It uses requireView, so it throws if the fragment's view
     * does not exist yet.
     */
    private val searchEditText: EditTextPlus
        get() = requireView().findViewById(R.id.search_edit_text)

    @SuppressLint("ClickableViewAccessibility")
    fun setupSearchTouchListener() {

        // A tap on the trailing drawable clears the current search
        searchEditText.setOnTouchListener { _, event ->

            if (event.action == MotionEvent.ACTION_UP) {

                // compoundDrawables is ordered left, top, right, bottom, so index 2 is the
                // trailing clear icon. With no icon, a tap falls through to normal editing.
                if (searchEditText.compoundDrawables[2] != null) {

                    // A tap counts as hitting the icon when its x lies within one drawable width
                    // of the field's right edge. For example, with right = 1000 and a width of 48,
                    // rawX must be at least 952.
                    if (event.rawX >= searchEditText.right -
                        searchEditText.compoundDrawables[2].bounds.width()
                    ) {
                        MedicineAnalytics.trackSearchCancelled(
                            adapter.itemCount, medicineSearchViewModel.searchText
                        )

                        medicineSearchViewModel.toolbarViewModel
                            .clearSearch()

                        // Returning true consumes the release, so the EditText does not also move
                        // the cursor. Every other event returns false and is handled normally.
                        return@setOnTouchListener true
                    }
                }
            }

            false
        }
    }

    fun showFilterOnboarding() {
        // Skips the onboarding when the stored tooltip value already has the flag checked here.
        if (Tooltip.isFlagSet(5, toolTipManager.value)) {
            return
        }

        val layoutFilters = view?.findViewById<ConstraintLayout>(R.id.layout_filter)

        layoutFilters?.apply {
            // The tooltip is only shown while the filter row is visible, since it is anchored to
            // that row.
            if (layoutFilters.visibility == View.VISIBLE) {

                val tooltip = Tooltip(
                    activity as Activity,
                    getString(R.string.medicine_filter_onboard_title),
                    getString(R.string.medicine_filter_onboard),
                    view?.findViewById<View>(R.id.layout_filter),
                    view?.findViewById<View>(R.id.layout_filter))

                tooltip.setOnBoarding(true)
                tooltip.setButton1Text(getString(R.string.okay))
                // The callback writes the updated value back to toolTipManager. That is the value
                // the flag check above reads.
                tooltip.showTooltipRight(
                    0f,
                    0f,
                    toolTipManager.value
                ) { value ->
                    toolTipManager.value = value
                }
            }
        }
    }

    /**
     * Copies the tapped row's drug id, a one-based position (row 0 becomes 1), the drug name and
     * the manufacturer name into the activity view model. This happens before navigating, so the
     * detail screen can read them.
     */
    override fun onMedicineClick(position: Int) {
        activityViewModel.name = medicineSearchViewModel.getDrugId(position)
        activityViewModel.position = position + 1
        activityViewModel.category = medicineSearchViewModel.getDrugName(position)
        activityViewModel.searchText = medicineSearchViewModel.getManufacturerName(position)

        medicineSearchViewModel.onMedicineClicked(position)
        navigationContract?.navigateTo(MedicineDetailFragment::class.java.name)
    }

    override fun onAttach(context: Context) {
        // Injection has to happen before super.onAttach, so the injected fields are set before any
        // later lifecycle step uses them.
        AndroidSupportInjection.inject(this)
        navigationContract = activity as? NavigationContract
        super.onAttach(context)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.toolbar_home_logo -> activity?.onBackPressed()
            R.id.button_connection_retry -> subscribeToResults()
            R.id.layout_filter -> onFilterClicked()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        medicineSearchViewModel = ViewModelProviders
            .of(this, viewModelFactory)
            .get(MedicineSearchViewModel::class.java)
        activityViewModel = ViewModelProviders.of(
            activity!!,
            viewModelFactory
        )[MedicineViewModel::class.java]

        // When the feature is on, but no speciality is chosen and nothing is cached, the selection
        // screen is opened for a result. Clearing the cache makes the next fetch start from
        // scratch.
        if (ConsultHelper.isMedicinesSpecialitySelectionEnabled) {
            if (activityViewModel.speciality.isEmpty() &&
                !medicineSearchViewModel.hasCachedData()) {
                val bundle = Bundle()
                bundle.putString(
                    "bundle_show_info",
                    resources.getString(R.string.medicine_speciality_info)
                )
                SpecializationSelectionActivity
                    .startForResult(
                        activity,
                        bundle,
                        190
                    )
                medicineSearchViewModel.clearCache()
            }
        }
        observeViewModel()
        adapter = MedicineResultAdapter(
            spannableStringUtils,
            locale,
            this
        )

        // The saved query and filter are restored before the first fetch below, so that request
        // reflects the state from before recreation.
        if (savedInstanceState != null) {
            val queryText = BindableString()
            queryText.set(savedInstanceState.getString(BUNDLE_EXTRA_QUERY))

            medicineSearchViewModel.toolbarViewModel
                .search(queryText)

            medicineSearchViewModel.selectFilter(
                savedInstanceState.getInt(BUNDLE_EXTRA_FILTER)
            )
        }

        subscribeToResults()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = setDataBindingLayout<SearchRecyclerBinding>(
            R.layout.fragment_medicine_search, container
        )
        // Binds the search view model to the layout, so its bindable fields drive the views
        // directly.
        binding.setViewModel(medicineSearchViewModel)
        return binding.root
    }

    /**
     * Disposing here stops pending fetches and the debounced search from calling back into a
     * destroyed fragment.
     */
    override fun onDestroy() {
        disposables.dispose()
        KeyboardUtils.hideKeyboardForActivity(activity)
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        navigationContract = null
    }

    /**
     * Errors the view model accepts as retryable start the current search again. Any other error
     * makes the view model refresh instead.
     */
    override fun onError(e: Throwable) {
        if (medicineSearchViewModel.shouldRetry(e)) {
            subscribeToResults()
        } else {
            medicineSearchViewModel.refresh()
        }
    }

    /**
     * A retry reissues the next-page request that failed.
     */
    override fun onRetryClick() {
        onFilterClick()
    }

    /**
     * Saves the query and the filter index under the same keys onCreate reads back after
     * recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(
            BUNDLE_EXTRA_QUERY,
            medicineSearchViewModel.searchText
        )

        outState.putInt(
            BUNDLE_EXTRA_FILTER,
            medicineSearchViewModel.selectedFilterIndex
        )
    }

    override fun onSubscribe(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dividerItemDecoration = DividerItemDecoration(context)
        val horizontalSpacing = resources.getDimension(R.dimen.list_item_margin_horizontal)
        // Indents the dividers by the list item's horizontal margin, so they line up with the row
        // content.
        dividerItemDecoration.setLeftInset(horizontalSpacing.toInt())

        requireView().findViewById<ImageButton>(R.id.toolbar_home_logo).setOnClickListener(this)
        requireView().findViewById<ButtonPlus>(R.id.button_connection_retry).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.layout_filter).setOnClickListener(this)

        setupSearchTouchListener()

        requireView().findViewById<RecyclerView>(R.id.medicine_results_recycler_view)
            .addItemDecoration(dividerItemDecoration)
        requireView().findViewById<RecyclerView>(R.id.medicine_results_recycler_view).adapter = adapter

        requireView().findViewById<RecyclerView>(R.id.medicine_results_recycler_view)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // The keyboard is hidden as soon as the user starts dragging the list. It is not
            // hidden on flings or programmatic scrolls.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    KeyboardUtils.hideKeyboardForActivity(activity)
                }
            }
        })
    }

    /**
     * Receives the debounced query text. It starts a fetch only when setSearchText returns true,
     * so values the view model rejects cause no request.
     */
    inner class SearchQueryObserver : Observer<String> {

        override fun onNext(s: String) {
            if (medicineSearchViewModel.setSearchText(s)) {
                subscribeToResults()
            }
        }

        override fun onSubscribe(disposable: Disposable) {
            disposables.add(disposable)
        }

        override fun onComplete() {
            // no-op
        }

        override fun onError(e: Throwable) {
            // no-op
        }
    }

    /**
     * Keys for the query and filter in the saved-state Bundle.
     */
    private companion object {
        const val BUNDLE_EXTRA_QUERY = "bundle_extra_query"
        const val BUNDLE_EXTRA_FILTER = "bundle_extra_filter"
    }
}
