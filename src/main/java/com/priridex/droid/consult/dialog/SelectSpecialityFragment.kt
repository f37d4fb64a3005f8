/*
 * Shows a non-cancelable bottom sheet for searching a list of specialities and reports the user's
 * choice through `result`. Typed text goes to `SelectSpecialityViewModel`, which loads suggestions
 * for an empty query and search results otherwise. Its `results` LiveData is observed and
 * submitted to `SearchResultAdapter`. Tapping a row posts that row's item, and tapping the search
 * icon posts a null item; both also post the search field and then dismiss the sheet. The view
 * model must be created in `onCreateView` before `onViewCreated` wires the adapter, the listeners
 * and the observer.
 */
package com.priridex.droid.consult.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.priridex.droid.common.databinding.extensions.setDataBindingLayout
import com.priridex.droid.R
import com.priridex.droid.consult.adapters.SearchResultAdapter
import com.priridex.droid.consult.data.entity.SearchSuggestionsResponse
import app.consult.databinding.SearchListBinding
import com.priridex.droid.consult.dialog.viewmodel.SelectSpecialityViewModel
import app.consult.inject.dialog.SpecialityViewRelation
import dagger.android.support.AndroidSupportInjection

class SelectSpecialityFragment : BottomSheetDialogFragment() {

    private lateinit var viewModel: SelectSpecialityViewModel
    lateinit var viewModelFactory: dagger.Lazy<ViewModelProvider.Factory>

    private lateinit var binding: SearchListBinding
    private lateinit var searchResultAdapter: SearchResultAdapter

    /**
     * Only this fragment writes the value; callers observe the read-only `result`.
     */
    private val mutableResult = MutableLiveData<SpecialityViewRelation>()
    val result: LiveData<SpecialityViewRelation> = mutableResult

    /**
     * An empty query, for example after the field is cleared, reloads the default suggestions
     * instead of searching for "".
     */
    private fun onSearchQueryChanged(query: String) {
        if (query.isEmpty()) {
            viewModel.getSearchSuggestions()
        } else {
            viewModel.getSearchResultsForQuery(query)
        }
    }

    private fun onSuggestionsLoaded(response: SearchSuggestionsResponse) {
        searchResultAdapter.submitList(response.result)
    }

    /**
     * A null first argument marks a search submitted from the typed text rather than a chosen list
     * item.
     */
    private fun onSearchClicked(v: View) {
        mutableResult.postValue(SpecialityViewRelation(
            null,
            binding.searchEditText))
        dismiss()
    }

    private fun observeSuggestions() {
        viewModel.results.observe(viewLifecycleOwner, Observer(::onSuggestionsLoaded))
    }

    /**
     * Injection runs before `super.onAttach` so injected members are set before any later
     * lifecycle step reads them.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model is scoped to this fragment and built by the injected lazy factory, so it
        // lives until the fragment is finally destroyed.
        viewModel = ViewModelProviders.of(
            this,
            viewModelFactory.get()
        )[SelectSpecialityViewModel::class.java]

        binding = setDataBindingLayout(
            R.layout.fragment_select_speciality,
            container
        )

        return binding.root
    }

    /**
     * `setupRecyclerView` needs both `binding` and `viewModel`, which `onCreateView` has already
     * assigned by this point.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeSuggestions()
    }

    private fun setupRecyclerView() {
        // The adapter receives the view model and a row-click callback; the callback posts the
        // clicked item with the search field, then dismisses.
        searchResultAdapter = SearchResultAdapter(viewModel) {
            mutableResult.postValue(SpecialityViewRelation(
                it,
                binding.searchEditText))
            dismiss()
        }

        // Back presses and outside touches cannot close the sheet, so it closes only through a row
        // tap or the search icon.
        isCancelable = false

        binding.listView.run {
            adapter = searchResultAdapter
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }

        binding.iconView.setOnClickListener { onSearchClicked(it) }

        binding.searchEditText.setOnSearchTextChangeListener {
            onSearchQueryChanged(it)
        }

        // This fills the list before the user types anything; the observer added in
        // `onViewCreated` receives the response.
        viewModel.getSearchSuggestions()
    }
}
