/*
 * Lets the user search allergies, collect picks as closable chips, and hand the selected list to
 * the hosting DrugActivity. Text typed in the search field reaches onQueryChanged through a
 * SearchTextWatcher, which subscribes to the view model search. Each result replaces the adapter
 * list with an "Add" entry for the raw query, followed by the server matches. Clicking an entry
 * clears the search and adds an Allergy unless one with the same name is already selected, and
 * closing a chip removes it. selectedAllergies is filled once per instance from saved state or
 * arguments, and it is saved in onSaveInstanceState. The list is sent to the activity with false
 * on every stop and with true from the toolbar Save button.
 */
package com.priridex.droid.prescription.view.allergies

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ui.DividerItemDecoration
import g.n.a.h.s.extensions.getToolbarHelper
import app.util.CrashLogger
import app.viewmodel.factory.MapViewModelFactory
import com.priridex.droid.R
import app.prescription.summary.databinding.AllergyBindingBase
import app.prescription.injection.allergies.viewmodel.AllergySearchViewModel
import app.clinic.address.PrescriptionListAdapter
import app.prescription.list.item.AllergyViewHolder
import app.prescription.model.GenericPrescriptionSearchResponse
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.chip.Chip
import com.priridex.droid.common.databinding.extensions.setDataBindingLayout
import com.priridex.droid.common.ui.ToolbarHelper
import com.priridex.droid.prescription.model.Allergy
import com.priridex.droid.prescription.model.AllergySearch
import com.priridex.droid.prescription.utils.SearchUtils.SearchTextWatcher
import com.priridex.droid.prescription.view.DrugActivity
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import retrofit2.Response

class AllergiesSearchListFragment : Fragment() {
    /**
     * Orders by name length, shortest first; compareValues puts an allergy with a null name before
     * all others.
     */
    class AllergyLengthComparator : Comparator<Allergy> {
        override fun compare(o1: Allergy, o2: Allergy): Int {
            return compareValues(o1.allergyName?.length, o2.allergyName?.length)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(allergies: MutableList<Allergy>?): AllergiesSearchListFragment {
            val fragment = AllergiesSearchListFragment()
            val args = Bundle()
            // onCreateView and onSaveInstanceState read and write the list under this same key, so
            // the three strings must stay equal.
            args.putParcelableArrayList("bundle_extra_allergies", allergies as ArrayList<Allergy>)
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var viewModelFactory: MapViewModelFactory
    /**
     * Built once by getAllergyAdapter and kept in this field, so a recreated view reuses the same
     * adapter.
     */
    private var allergyAdapter: PrescriptionListAdapter<AllergySearch>? = null

    private lateinit var viewModel: AllergySearchViewModel
    /**
     * Holds search subscriptions until onDetach disposes them all, after which it accepts no more
     * work.
     */
    private val disposables = CompositeDisposable()
    /**
     * Points at the latest search so that onQueryChanged and addAllergy can remove it; removing it
     * from the composite also disposes it.
     */
    private var searchDisposable: Disposable? = null

    lateinit var allergiesEt: EditText
    lateinit var allergiesRv: RecyclerView
    lateinit var scrollBox: ScrollView

    lateinit var flexBoxLayout: FlexboxLayout
    private val selectedAllergies = ArrayList<Allergy>()
    /**
     * Set after the first onCreateView, so a recreated view does not add the saved or argument
     * allergies a second time.
     */
    private var allergiesLoaded = false

    /**
     * For the query pea this gives Add "<b>pea</b>", used as the highlight string of the custom
     * entry.
     */
    private fun buildAddLabel(query: String): String {
        return StringBuilder().apply {
            append("Add ")
            append("\"")
            append("<b>")
            append(query)
            append("</b>")
            append("\"")
        }.toString()
    }

    private fun bindViews(binding: AllergyBindingBase) {
        flexBoxLayout = binding.layoutChips
        allergiesRv = binding.recyclerView
        allergiesEt = binding.etAllergySearch
        scrollBox = binding.scrollViewFlexBox
    }

    private fun onAllergiesSearchError(e: Throwable) {
        CrashLogger.logThrowable(e)
    }

    /**
     * The custom entry always comes first, so the user can add the typed text even when the server
     * returns no match.
     */
    private fun onAllergiesSearchSuccess(
        response: Response<GenericPrescriptionSearchResponse<AllergySearch>>?,
        query: String
    ) {
        val allergies = ArrayList<AllergySearch>()

        // 1 - Add the search query at top
        val content = buildAddLabel(query)
        allergies.add(
            AllergySearch(
                highlightString = content,
                name = query,
                isCustomAdded = true
            )
        )

        // 2 - Add the network results
        (response?.body()?.searchList as? List<AllergySearch>)?.let { allergies.addAll(it) }
        // If the body is missing or its searchList is not a list, only the custom entry is shown.
        allergyAdapter?.setData(allergies)
    }

    private fun toAllergy(allergySearch: AllergySearch): Allergy {
        return Allergy(
            allergyName = allergySearch.name,
            allergyType = allergySearch.conceptType,
            referenceName = allergySearch.source,
            referenceId = allergySearch.id
        )
    }

    /**
     * The pending search is cancelled before the list is cleared, so a late response cannot fill
     * it again after the pick.
     */
    private fun addAllergy(allergySearch: AllergySearch) {
        searchDisposable?.let { disposables.remove(it) }
        allergiesEt.setText("")
        allergyAdapter?.setData(ArrayList())

        val newAllergy = toAllergy(allergySearch)
        // Duplicates are detected by exact, case-sensitive name equality.
        val allergy = selectedAllergies.firstOrNull { it.allergyName == newAllergy.allergyName }

        if (allergy == null) {
            selectedAllergies.add(newAllergy)
            // A null name still adds the allergy, but its chip shows empty text.
            addChip(newAllergy.allergyName ?: "", flexBoxLayout)
        } else {
            Toast.makeText(
                context,
                resources.getString(R.string.already_added),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    /**
     * An empty query clears the list and sends no request.
     */
    private fun onQueryChanged(query: String) {
        searchDisposable?.let { disposables.remove(it) }
        if (query.isEmpty()) {
            allergyAdapter?.setData(ArrayList())
            return
        }

        // Only the latest search subscription is kept in disposables; a new query or a pick
        // cancels the pending one. Every success replaces the adapter data with its own results.
        val disposable = viewModel.searchAllergies(query)
            .subscribe(
                { response -> onAllergiesSearchSuccess(response, query) },
                { e -> onAllergiesSearchError(e) }
            )
        disposables.add(disposable)
        searchDisposable = disposable
    }

    private fun setupRecyclerView() {
        allergiesRv.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = getAllergyAdapter()
            addItemDecoration(DividerItemDecoration(context))
        }
    }

    private fun restoreChips() {
        // This sorts selectedAllergies itself, so the saved list and the list sent to the activity
        // follow the same length order. Allergies with a null name stay in the list but get no
        // chip.
        if (selectedAllergies.size > 1) selectedAllergies.sortWith(AllergyLengthComparator())
        for (allergy in selectedAllergies) {
            addChip(allergy.allergyName ?: continue, flexBoxLayout)
        }
    }

    /**
     * Passes true here, while onStop passes false for the same list.
     */
    private fun onSaveClicked(helper: ToolbarHelper, view: View) {
        (helper.activity as DrugActivity).patchAllergies(selectedAllergies, true)
    }

    private fun onChipCloseClicked(chipGroup: FlexboxLayout, chip: Chip) {
        // The chip is matched by its text, so only the first allergy with that name is removed;
        // addAllergy keeps names unique.
        val allergy = selectedAllergies.firstOrNull { chip.text == it.allergyName }
        allergy?.let { selectedAllergies.remove(it) }

        chipGroup.removeView(chip)
    }

    private fun getAllergyAdapter(): PrescriptionListAdapter<AllergySearch> {
        val adapter = this.allergyAdapter
        if (adapter != null) return adapter

        return PrescriptionListAdapter<AllergySearch>(
            null,
            onItemClickListener = { it?.let { allergySearch -> addAllergy(allergySearch) } },
            viewHolderCreator = { parent -> AllergyViewHolder(parent) }
        ).also {
            this.allergyAdapter = it
        }
    }

    private fun addChip(text: String, chipGroup: FlexboxLayout) {
        // The chip is inflated without attaching, then appended last. The scroll is posted so that
        // it runs after layout and shows the new chip.
        val chip = layoutInflater.inflate(R.layout.layout_chip_with_close, chipGroup, false) as Chip
        chip.text = text
        chipGroup.addView(chip, chipGroup.childCount)
        scrollBox.post { scrollBox.fullScroll(View.FOCUS_DOWN) }
        chip.setOnCloseIconClickListener { onChipCloseClicked(chipGroup, chip) }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is set before onCreateView
        // uses it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(AllergySearchViewModel::class.java)

        // Saved state wins over arguments, and neither is read again once allergiesLoaded is true.
        if (allergiesLoaded) {
            // Already filled for this instance; only the view is being recreated.
        } else if (savedInstanceState != null) {
            val extra = savedInstanceState.getParcelableArrayList<Allergy>(
                "bundle_extra_allergies"
            )
            if (extra != null) selectedAllergies.addAll(extra)
        } else {
            if (arguments != null) {
                val extra = arguments?.getParcelableArrayList<Allergy>(
                    "bundle_extra_allergies"
                )
                if (extra != null) selectedAllergies.addAll(extra)
            }
        }
        allergiesLoaded = true

        val binding = setDataBindingLayout<AllergyBindingBase>(
            R.layout.fragment_allergy_list,
            container
        )

        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        // The watcher gets the fragment lifecycle and sends each settled query to onQueryChanged.
        binding.etAllergySearch.addTextChangedListener(SearchTextWatcher(lifecycle, ::onQueryChanged))

        bindViews(binding)
        setupRecyclerView()
        restoreChips()
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList("bundle_extra_allergies", selectedAllergies)
    }

    override fun onDetach() {
        disposables.dispose()
        super.onDetach()
    }

    /**
     * Every stop pushes the current selection to DrugActivity with false, even without a Save
     * press.
     */
    override fun onStop() {
        (activity as DrugActivity).patchAllergies(selectedAllergies, false)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val helper = getToolbarHelper()
        helper.setupToolbarWithButton(
            title = resources.getString(R.string.label_add_allergies),
            btnTitle = resources.getString(R.string.btn_save),
            listener = { v -> onSaveClicked(helper, v) }
        )
    }
}
