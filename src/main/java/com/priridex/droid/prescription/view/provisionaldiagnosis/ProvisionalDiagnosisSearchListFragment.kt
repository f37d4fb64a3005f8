/*
 * Runs provisional diagnosis searches through DiagnosisSearchViewModel and shows the results in
 * the list inherited from DrugListFragment. The first row of that list offers to add the typed
 * text as a custom diagnosis. handleSearch subscribes to the view model's search, keeps only the
 * latest subscription in disposables, and routes the outcome to a success or an error handler.
 * Tapping any row, the add row included, passes the item to the hosting DrugActivity. All
 * subscriptions are disposed in onDetach.
 */
package com.priridex.droid.prescription.view.provisionaldiagnosis

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import app.viewmodel.factory.MapViewModelFactory
import app.util.AndroidUtils
import app.util.CrashLogger
import com.priridex.droid.R
import app.clinic.address.PrescriptionListAdapter
import app.prescription.list.item.ProvisionalDiagnosisSearchViewHolder
import com.priridex.droid.prescription.model.ProvisionalDiagnosisSearch
import app.prescription.model.GenericPrescriptionSearchResponse
import com.priridex.droid.prescription.view.DrugActivity
import com.priridex.droid.prescription.view.DrugListFragment
import app.prescription.injection.provisionaldiagnosis.viewmodel.DiagnosisSearchViewModel
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import retrofit2.Response
import javax.inject.Inject

class ProvisionalDiagnosisSearchListFragment: DrugListFragment() {

    /**
     * Built on the first getAdapter call and reused after that. Its click handler casts the host
     * activity to DrugActivity.
     */
    private var adapter: PrescriptionListAdapter<ProvisionalDiagnosisSearch>? = null

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    private lateinit var viewModel: DiagnosisSearchViewModel

    private val disposables = CompositeDisposable()

    /**
     * Holds the most recent search subscription, so the next handleSearch can remove it from
     * disposables, which also disposes it.
     */
    private var searchDisposable: Disposable? = null

    override fun getScreenName(): String = "Provisional Diagnosis Search"

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // handleSearch reads viewModel, so it must not run before this assignment.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(DiagnosisSearchViewModel::class.java)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getAdapter(): PrescriptionListAdapter<ProvisionalDiagnosisSearch> {
        if (adapter == null) {
            adapter = PrescriptionListAdapter(
                null,
                onItemClickListener = { item: ProvisionalDiagnosisSearch ->
                    (activity as DrugActivity).onProvisionalDiagnosisSearchSelected(item)
                },
                viewHolderCreator = { parent: ViewGroup -> ProvisionalDiagnosisSearchViewHolder(parent = parent) }
            )
        }
        return adapter!!
    }

    override fun handleSearch(searchString: String) {
        // Saves the query in the inherited field, which the failure branch later copies into
        // analyticsQuery.
        query = searchString
        // An earlier search still in flight is cancelled so only the latest query updates the list.
        searchDisposable?.let { disposables.remove(it) }
        val disposable = viewModel
            .searchDiagnoses(searchString)
            .subscribe(
                { response -> onDiagnosisSearchSuccess(searchString, response) },
                { error -> onDiagnosisSearchError(error) }
            )
        searchDisposable = disposable
        disposables.add(disposable)
    }

    private fun onDiagnosisSearchSuccess(
        searchString: String,
        response: Response<GenericPrescriptionSearchResponse<ProvisionalDiagnosisSearch>>
    ) {
        // Results that arrive after the activity is gone are dropped before any view is touched.
        if (!AndroidUtils.isActivityAlive(activity)) {
            return
        }
        progressLayout.visibility = View.GONE

        val genericPrescriptionSearchResponse = response.body()
        val provisionalDiagnosisSearches = genericPrescriptionSearchResponse?.searchList

        // The add row always comes first. For the input fever, its label is Add "<b>fever</b>",
        // its name is fever, it has no id, and isCustomAdded is true. Any returned matches follow
        // it.
        val filteredResults = ArrayList<ProvisionalDiagnosisSearch>().apply {
            add(
                ProvisionalDiagnosisSearch(
                    highLightString = buildAddLabel(query = searchString),
                    diagnosisFamily = null,
                    conceptType = null,
                    name = searchString,
                    id = null,
                    source = null,
                    isCustomAdded = true
                )
            )
        }

        // On success, recyclerView is shown, the matches are appended, and analyticsQuery is
        // cleared. A null body leaves only the add row. On a non-2xx response, only the add row is
        // set, and the query is kept in analyticsQuery.
        if (response.isSuccessful) {
            recyclerView.visibility = View.VISIBLE
            if (provisionalDiagnosisSearches != null) {
                provisionalDiagnosisSearches.forEach {
                    filteredResults.add(it)
                }
            }
            getAdapter().setData(filteredResults)
            analyticsQuery = ""
        } else {
            analyticsQuery = query
            getAdapter().setData(filteredResults)
        }
    }

    /**
     * Stream errors are logged and shown as the inherited search error, and the list is left
     * unchanged.
     */
    private fun onDiagnosisSearchError(error: Throwable) {
        CrashLogger.logThrowable(error)
        showSearchError()
    }

    override fun onDetach() {
        // Disposing the composite cancels any pending search. RxJava's CompositeDisposable also
        // disposes at once anything added to it after this point.
        disposables.dispose()
        super.onDetach()
    }

    private fun buildAddLabel(query: String?): String {
        // Wraps the query in bold markup, for example Add "<b>fever</b>" for fever. A null query
        // would print as null.
        return "Add \"<b>$query</b>\""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replaces the inherited empty-state text with the diagnosis search hint.
        emptyMessageView.text = getString(R.string.diagnosis_search_hint)
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle): ProvisionalDiagnosisSearchListFragment {
            // The caller's bundle is used as the arguments unchanged.
            val fragment = ProvisionalDiagnosisSearchListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
