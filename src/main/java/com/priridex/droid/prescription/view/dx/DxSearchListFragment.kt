/*
 * Runs diagnostic-test searches as the user types and shows the results in the list inherited from
 * DrugListFragment. Text changes and submits are pushed into querySubject, and subscribeToQueries
 * debounces them and passes each distinct query to searchIfOnline. handleSearch stores the query,
 * asks PrescriptionRepository for matches and hands the response to onDxSearchSuccess, which
 * ignores results for anything but the latest query. setupSearchView must run for queries to be
 * observed. Tapping a result or its view-more control calls back into DrugActivity.
 */
package com.priridex.droid.prescription.view.dx

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import com.priridex.droid.prescription.model.DiagnosticTest
import com.priridex.droid.prescription.view.DrugActivity
import com.priridex.droid.prescription.view.DrugListFragment
import app.util.AndroidUtils
import app.util.CrashLogger
import app.util.KeyboardUtils
import app.clinic.core.prescription.StringIds
import app.clinic.address.PrescriptionListAdapter
import app.prescription.list.item.DiagnosticViewMoreHolder
import app.prescription.PrescriptionRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import java.util.concurrent.TimeUnit

class DxSearchListFragment : DrugListFragment() {

    private val disposables = CompositeDisposable()
    /**
     * Must be assigned before handleSearch runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var prescriptionRepository: PrescriptionRepository

    private var adapter: PrescriptionListAdapter<DiagnosticTest>? = null

    override fun getScreenName(): String {
        return "Diagnostic Search"
    }

    override fun subscribeToQueries() {
        // Debounce waits for 500 ms without a new value, so typing "ab" and then "abc" within half
        // a second emits only "abc". distinctUntilChanged then drops a value equal to the one
        // before it.
        disposables.add(querySubject
            .debounce(500L, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                this.searchIfOnline(it)
            }, {
                CrashLogger.logThrowable(it)
            }))
    }

    override fun setupSearchView(view: View?) {
        super.setupSearchView(view)
        // Subscribing here, before the listeners are attached, means every text event below
        // reaches the debounced pipeline.
        subscribeToQueries()
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(searchString: String): Boolean {
                querySubject.onNext(searchString)
                return true
            }
            override fun onQueryTextSubmit(searchString: String): Boolean {
                // Submit also hides the keyboard and drops focus. The same string is pushed again,
                // and it is dropped if it matches the last debounced value.
                KeyboardUtils.hideKeyboardForActivity(activity)
                searchView.clearFocus()
                querySubject.onNext(searchString)
                return true
            }
        })
        searchView.setOnCloseListener {
            // Returning false lets SearchView apply its default close behaviour.
            false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyMessageView.text = getString(StringIds.test_search_hint)
        // The empty query starts the first search, and its results come with the frequently-added
        // view shown.
        querySubject.onNext("")
    }

    override fun getAdapter(): PrescriptionListAdapter<DiagnosticTest> {
        // Created once and reused, so the list keeps a single adapter. The first lambda handles a
        // tap on a test, and the second builds the view-more holder, whose callback receives the
        // row position.
        if (adapter == null) {
            adapter = PrescriptionListAdapter(null,
                {
                    (activity as DrugActivity).onDxTestSearchSelected(it)
                },
                {
                    DiagnosticViewMoreHolder(it) { this@DxSearchListFragment.selectItem(it) }
                }
            )
        }
        return adapter as PrescriptionListAdapter<DiagnosticTest>
    }

    /**
     * Looks up the test at the tapped position and asks DrugActivity to show its view-more screen.
     */
    private fun selectItem(position: Int) {
        (getAdapter().getItem(position) as DiagnosticTest).let {
            (activity as DrugActivity).showDxTestViewMore(it)
        }
    }

    override fun handleSearch(searchString: String) {
        // The query is stored before the request so that late responses and errors can be checked
        // against the newest search.
        this.query = searchString
        disposables.add(prescriptionRepository.searchDiagnosticTests(searchString)
                .subscribe(
                    { response -> onDxSearchSuccess(response, searchString) },
                    { e -> if (searchString == query) onDxSearchError(e) }
                ))
    }

    private fun onDxSearchError(e: Throwable) {
        CrashLogger.logThrowable(e)
        showSearchError()
    }

    private fun onDxSearchSuccess(response: Response<List<DiagnosticTest>>, query: String) {
        // Drops the result if the activity is gone by the time the response arrives, or if a newer
        // search was made since.
        if (!AndroidUtils.isActivityAlive(activity) || query != this.query) {
            return
        }
        progressLayout.visibility = View.GONE
        val data = response.body()
        // Only a successful response with at least one test fills the list; an error status, a
        // null body or an empty list all lead to showSearchError.
        if (response.isSuccessful && !data.isNullOrEmpty()) {
            // The frequently-added view appears only for the empty query.
            frequentlyAddedView.visibility = if (query == "") View.VISIBLE else View.GONE
            recyclerView.visibility = View.VISIBLE
            getAdapter().setData(ArrayList(data.toList()))
            // analyticsQuery is cleared on a hit and set to the query that found nothing, so it
            // holds the last unsuccessful query.
            analyticsQuery = ""
        } else {
            analyticsQuery = this.query
            showSearchError()
        }
    }

    override fun onDetach() {
        // Disposing cancels the query stream and any pending search, so no callback touches the
        // fragment after it is detached.
        disposables.dispose()
        super.onDetach()
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle): DxSearchListFragment {
            val fragment = DxSearchListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
