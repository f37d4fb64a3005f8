/*
 * Shows one filter as a selectable list and writes the user's picks back into the shared filter
 * state. It inflates the list layout and binds the activity-scoped FilterViewModel. The subclass's
 * observeItems fills a SimpleSelectableAdapter, and its applySelection stores what is checked. The
 * view model is fetched in onCreateView, before onViewCreated wires the buttons, the recycler and
 * the item stream, so filterViewModel is set before they use it. The item subscription sits in a
 * CompositeDisposable that is cleared on destroy and on retry.
 */
package com.priridex.droid.transactions.view.filters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import app.common.ui.extensions.getDrawableCompat
import com.priridex.droid.R
import app.databinding2.FilterBaseBinding as FragmentFilterListBinding
import app.analytics2.TransactionFilterAnalytics
import app.analytics2.TransactionFilterDetailAnalytics
import app.filters.injection.FilterChangeListener
import app.filters.injection.FilterViewModel
import com.priridex.droid.common.databinding.extensions.setDataBindingLayout
import com.priridex.droid.common.ui.ButtonPlus
import com.priridex.droid.common.ui.RecyclerPlusView
import com.priridex.droid.common.ui.TextViewPlus
import com.priridex.droid.transactions.utils.selector.SimpleSelectableAdapter
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

abstract class BaseFilterFragment : Fragment() {
    /**
     * Holds the subscription returned by observeItems; clearing it on retry keeps the earlier
     * stream from still feeding the adapter.
     */
    private val disposables = CompositeDisposable()
    /**
     * Keeps the selection state read on submit and add more, and its selection-count LiveData
     * drives the filter label.
     */
    private val adapter = SimpleSelectableAdapter()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Fetched with the activity as scope, so the host activity and every filter fragment work on
     * the same instance and the same filters.
     */
    private lateinit var filterViewModel: FilterViewModel

    /**
     * The cast throws ClassCastException if the host activity does not implement
     * FilterChangeListener.
     */
    lateinit var filterCallback: FilterChangeListener

    override fun onAttach(context: Context) {
        // Injection fills viewModelFactory, which onCreateView reads; an uninjected lateinit would
        // throw there.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        filterCallback = context as FilterChangeListener
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: FragmentFilterListBinding = setDataBindingLayout(R.layout.fragment_filter_list, parent)

        // activity!! throws if the fragment is detached.
        activity!!.let {
            val viewModel = ViewModelProviders.of(it, viewModelFactory).get(FilterViewModel::class.java)
            // The retry handler is registered again on every view creation, so it targets this
            // fragment's onRetryClick.
            viewModel.viewManager.baseViewModel.setOnRetryClick(this::onRetryClick)
            binding.setViewModel(viewModel)
            filterViewModel = viewModel
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops a pending fetch from calling back into the adapter after the fragment is
        // gone.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These steps use requireView, so they can only run once onCreateView has returned the
        // root.
        setupButtons()
        setupRecyclerView()
        bindSelectionStream()
        TransactionFilterDetailAnalytics.trackViewed(getAnalyticsLabel())
    }

    @Suppress("MagicNumber")
    private fun setupRecyclerView() {
        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed.
        adapter.getSelectionCount().observe(viewLifecycleOwner, Observer(this::onSelectionCountChanged))
        adapter.setSelectableEnabled(isSelectItemsVisible())

        val decoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        // The !! throws if the drawable cannot be resolved.
        val divider = resources.getDrawableCompat(R.drawable.divider_color_light)!!
        decoration.setDrawable(divider)

        val recycler: RecyclerPlusView = requireView().findViewById(R.id.rt_filter_recycler_view)
        recycler.addItemDecoration(decoration)
        recycler.setHasFixedSize(true)
        recycler.adapter = adapter
    }

    private fun bindSelectionStream() {
        // A null result means the subclass filled the adapter without a subscription, so nothing
        // is kept.
        observeItems(filterViewModel, adapter)?.run { disposables.add(this) }
    }

    // Drops the old subscriptions and loads the items again
    private fun onRetryClick() {
        // Removes observers that used this fragment as their lifecycle owner before the stream is
        // bound again.
        filterViewModel.filters.removeObservers(this)
        disposables.clear()
        bindSelectionStream()
    }

    private fun setupButtons() {
        val submit: ButtonPlus = requireView().findViewById(R.id.rt_btn_filter_submit)
        submit.setOnClickListener(this::onSubmitClick)

        val addMore: Button = requireView().findViewById(R.id.rt_btn_filter_add_more)
        // Visibility comes from the overridable hooks; with the defaults both controls show.
        addMore.visibility = if (isAddMoreVisible()) View.VISIBLE else View.GONE
        addMore.setOnClickListener(this::onAddMoreClick)

        val selectItems: TextViewPlus = requireView().findViewById(R.id.rt_select_items)
        selectItems.visibility = if (isSelectItemsVisible()) View.VISIBLE else View.GONE
    }

    private fun onSubmitClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // The selection must reach the view model first, because onCloseFilters returns
        // filters.value as the result.
        applySelection(filterViewModel, adapter.getSelectedIds(), adapter.getSelectedPosition())
        TransactionFilterAnalytics.trackSaved()
        filterCallback.onCloseFilters()
    }

    private fun onAddMoreClick(@Suppress("UNUSED_PARAMETER") view: View) {
        applySelection(filterViewModel, adapter.getSelectedIds(), adapter.getSelectedPosition())
        // The host treats this as back: it shows the detail screen if the back stack has more than
        // one entry and detail is hidden, otherwise it finishes as cancelled.
        filterCallback.onClearFilters()
    }

    private fun onSelectionCountChanged(count: Int?) {
        // A null LiveData value is passed on as 0.
        applySelectionCount(filterViewModel, count ?: 0)
    }

    /**
     * Binds the adapter to its items and returns the subscription to keep, or null when there is
     * nothing to dispose.
     */
    protected abstract fun observeItems(
        viewModel: FilterViewModel,
        adapter: SimpleSelectableAdapter
    ): Disposable?

    protected abstract fun applySelection(
        viewModel: FilterViewModel,
        selectedIds: List<Int>,
        position: Int
    )

    protected abstract fun applySelectionCount(
        viewModel: FilterViewModel,
        count: Int
    )

    @Suppress("FunctionOnlyReturningConstant")
    protected open fun isAddMoreVisible() = true

    @Suppress("FunctionOnlyReturningConstant")
    protected open fun isSelectItemsVisible() = true

    /**
     * Label sent with the viewed event in onViewCreated.
     */
    abstract fun getAnalyticsLabel(): String
}
