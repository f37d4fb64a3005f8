package com.priridex.droid.prescription.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clinic.address.PrescriptionListAdapter
import app.prescription.DrugSearchService
import app.prescription.PrescriptionRepository
import app.prescription.list.item.DrugSearchViewHolder
import app.util.AndroidUtils
import app.util.CrashLogger
import app.util.NetworkUtils
import com.priridex.droid.R
import com.priridex.droid.prescription.model.DrugInfo
import dagger.android.support.AndroidSupportInjection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * The drug search step of DrugActivity: a search box whose queries (debounced) search the drug
 * catalogue near the user's location, and the matching drugs; a tap hands the drug to the activity.
 * The diagnostic test and provisional diagnosis searches extend it with their own adapter and
 * search.
 */
open class DrugListFragment : Fragment() {

    lateinit var searchService: DrugSearchService
    lateinit var repository: PrescriptionRepository

    val querySubject: PublishSubject<String> = PublishSubject.create()
    lateinit var searchView: SearchView
    lateinit var emptyMessageView: TextView
    lateinit var progressLayout: View
    lateinit var frequentlyAddedView: View
    lateinit var recyclerView: RecyclerView

    /** The query of the search in flight. */
    var query: String = ""
    /** The query whose search failed, for analytics; empty after a search that found results. */
    var analyticsQuery: String = ""

    private val disposables = CompositeDisposable()
    private var drugAdapter: PrescriptionListAdapter<DrugInfo>? = null

    open fun getScreenName(): String = "Drug Search"

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_drug_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyMessageView = view.findViewById(R.id.empty_message)
        progressLayout = view.findViewById(R.id.progress_layout)
        frequentlyAddedView = view.findViewById(R.id.frequently_added)
        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = getAdapter()
        setupSearchView(view)
        // A subclass may have subscribed its own stream in setupSearchView.
        if (!querySubject.hasObservers()) {
            subscribeToQueries()
        }
    }

    open fun setupSearchView(view: View?) {
        searchView = view!!.findViewById(R.id.search_view)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(searchString: String): Boolean {
                querySubject.onNext(searchString)
                return true
            }

            override fun onQueryTextSubmit(searchString: String): Boolean {
                searchView.clearFocus()
                querySubject.onNext(searchString)
                return true
            }
        })
    }

    /**
     * Searches 300 ms after the last keystroke, skipping a query equal to the previous one.
     */
    open fun subscribeToQueries() {
        disposables.add(querySubject
            .debounce(300L, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ searchIfOnline(it) }, { CrashLogger.logThrowable(it) }))
    }

    /**
     * Offline, the search is not made and the error state shows.
     */
    fun searchIfOnline(searchString: String) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            analyticsQuery = searchString
            showSearchError()
            return
        }
        progressLayout.visibility = View.VISIBLE
        emptyMessageView.visibility = View.GONE
        handleSearch(searchString)
    }

    /**
     * Drugs are searched near the location DrugActivity passed in the arguments.
     */
    open fun handleSearch(searchString: String) {
        query = searchString
        val args = arguments
        val latitude = args?.getDouble(BUNDLE_USER_LAT)
        val longitude = args?.getDouble(BUNDLE_USER_LONG)
        searchService.searchDrugs(searchString, latitude, longitude) { response ->
            if (!AndroidUtils.isActivityAlive(activity) || searchString != query) {
                return@searchDrugs
            }
            progressLayout.visibility = View.GONE
            val drugs = if (response.success) response.data?.toDrugList() else null
            if (drugs.isNullOrEmpty()) {
                analyticsQuery = searchString
                showSearchError()
            } else {
                frequentlyAddedView.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
                emptyMessageView.visibility = View.GONE
                drugAdapter?.setData(drugs)
                analyticsQuery = ""
            }
        }
    }

    /**
     * Hides the list and shows the empty message in its place.
     */
    fun showSearchError() {
        progressLayout.visibility = View.GONE
        recyclerView.visibility = View.GONE
        frequentlyAddedView.visibility = View.GONE
        emptyMessageView.visibility = View.VISIBLE
    }

    open fun getAdapter(): PrescriptionListAdapter<*> {
        if (drugAdapter == null) {
            drugAdapter = PrescriptionListAdapter(
                null,
                { (activity as DrugActivity).onDrugInfoSelected(it) },
                { DrugSearchViewHolder(it) }
            )
        }
        return drugAdapter as PrescriptionListAdapter<DrugInfo>
    }

    override fun onDetach() {
        disposables.dispose()
        super.onDetach()
    }

    companion object {
        // The keys DrugActivity puts the user's location under.
        private const val BUNDLE_USER_LAT = "bundle_user_latitude"
        private const val BUNDLE_USER_LONG = "bundle_user_longitude"

        @JvmStatic
        fun newInstance(args: Bundle): DrugListFragment {
            val fragment = DrugListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
