/*
 * Hosts the filter flow, in which a detail screen lists the filters and a tap swaps in that
 * filter's list. The activity and its fragments share one FilterViewModel from this activity's
 * scope. The activity seeds it from the launch intent, the fragments write selections into it, and
 * onCloseFilters returns its current filters as an OK result. Back, clear and the fragments'
 * FilterChangeListener calls each end either by showing another screen or by finishing. Callers
 * start the activity through launch and read the result through getFiltersFrom, which share the
 * private extra key.
 */
package com.priridex.droid.transactions.view.filters

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.transactions.ui.replaceFragment
import app.transactions.ui.toolbarHelper
import com.priridex.droid.R
import app.databinding2.FrameContainerBinding as ActivityFilterBinding
import app.analytics2.TransactionFilterAnalytics
import app.filters.injection.FilterChangeListener
import app.filters.injection.FilterViewModel
import com.priridex.droid.common.databinding.extensions.setDataBindingLayout
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

class FilterActivity : AppCompatActivity(), FilterChangeListener, HasAndroidInjector {

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Any>
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Same instance the fragments get, since they also use this activity as scope with the
     * injected factory.
     */
    private lateinit var filterViewModel: FilterViewModel

    /**
     * Each name doubles as its fragment's tag, which lets onCreate map a restored fragment back to
     * its type with valueOf.
     */
    enum class FilterType {
        CENTER,
        CITY,
        STATUS,
        DETAIL,
        CONNECTION
    }

    /**
     * Serves the injector that the filter fragments reach through AndroidSupportInjection.inject.
     */
    override fun androidInjector(): AndroidInjector<Any> {
        return fragmentInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restored fragments attach during super.onCreate and inject themselves through
        // androidInjector, so fragmentInjector must already be set.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        val binding = setDataBindingLayout(R.layout.activity_filter) as ActivityFilterBinding
        toolbarHelper.setupToolbarWithButton(
            getString(R.string.rt_title_filters),
            getString(R.string.rt_clear_filter),
            this::onClearClick
        )
        filterViewModel = ViewModelProviders.of(this, viewModelFactory).get(FilterViewModel::class.java)
        val filters = intent.getParcelableExtra<Filters>(EXTRA_FILTERS)
        // A view model kept across recreation already holds the edits; a new one takes these.
        if (filterViewModel.filters.value == null) filterViewModel.applyFilters(filters)
        binding.setViewState(filterViewModel)
        // On a fresh start the status list is pushed when the launch flag is true; otherwise
        // onChangeFilter runs with its default type.
        if (savedInstanceState == null) {
            if (intent.getBooleanExtra(TRANSACTION_REMINDERS_FILTER_OPEN_ADD_MORE, false))
                onChangeFilter(FilterType.STATUS)
            else
                onChangeFilter()
        } else {
            // The restored screen stays; only the toolbar is set up again for it.
            supportFragmentManager.findFragmentById(R.id.container)?.tag
                ?.let { showFilter(FilterType.valueOf(it), push = false) }
        }
    }

    override fun onBackPressed() {
        // With more than one back-stack entry and detail hidden, back returns to the detail
        // screen; otherwise the activity finishes as cancelled and returns no filters.
        if (supportFragmentManager.backStackEntryCount > 1 && !isDetailShowing()) {
            onChangeFilter(FilterType.DETAIL)
        } else {
            cancelAndFinish()
        }
    }

    private fun onClearClick(view: View) {
        // The cleared filters are returned at once as an OK result through onCloseFilters.
        filterViewModel.clearFilters()
        TransactionFilterAnalytics.trackInteraction("Clear")
        onCloseFilters()
    }

    override fun onChangeFilter(
        filterType: FilterActivity.FilterType
    ) = showFilter(filterType, push = true)

    private fun showFilter(filterType: FilterType, push: Boolean) {
        // Each branch sets the toolbar button, a fragment, a title and a tag; only DETAIL shows
        // the clear button.
        val (fragment, title, tag) = when (filterType) {
            FilterType.CENTER -> {
                toolbarHelper.hideButton()
                Triple(
                    FilterCenterFragment(),
                    getString(R.string.rt_title_filter_center),
                    FilterType.CENTER.name
                )
            }
            FilterType.CITY -> {
                toolbarHelper.hideButton()
                Triple(
                    FilterCityFragment(),
                    getString(R.string.rt_title_filter_city),
                    FilterType.CITY.name
                )
            }
            FilterType.STATUS -> {
                toolbarHelper.hideButton()
                Triple(
                    FilterStatusFragment().apply {
                        arguments = Bundle().apply {
                            // The status and connection lists get a copy of the launch extras, so
                            // they can read the add-more flag.
                            putAll(intent.extras)
                        }
                    },
                    getString(R.string.rt_title_filter_status),
                    FilterType.STATUS.name
                )
            }
            FilterType.CONNECTION -> {
                toolbarHelper.hideButton()
                Triple(
                    FilterConnectionFragment().apply {
                        arguments = Bundle().apply {
                            putAll(intent.extras)
                        }
                    },
                    getString(R.string.rt_title_filter_connection),
                    FilterType.CONNECTION.name
                )
            }
            FilterType.DETAIL -> {
                toolbarHelper.showButton()
                Triple(
                    FilterDetailFragment(),
                    getString(R.string.rt_title_filters),
                    FilterType.DETAIL.name
                )
            }
        }

        // Only the class name, tag and arguments go to replaceFragment; the instance built above
        // is not passed.
        val fragmentName = fragment.javaClass.name
        if (push) replaceFragment(fragmentId = fragmentName, tag = tag, args = fragment.arguments)
        toolbarHelper.setTitle(title)
    }

    private fun isDetailShowing(): Boolean {
        val detail = supportFragmentManager.findFragmentByTag(FilterType.DETAIL.name)
        // isVisible is false when the fragment is absent, hidden or not attached to a window, so
        // each of these counts as not showing.
        return detail?.isVisible == true
    }

    override fun onClearFilters() {
        // Add more from a list follows the same rule as the back button.
        onBackPressed()
    }

    override fun onCloseFilters() {
        // May be null, in which case the result extra is null too.
        val filters = filterViewModel.filters.value
        // Reuses the launch intent, so the result also carries the original extras, flag included.
        val intent = intent.apply {
            putExtra(EXTRA_FILTERS, filters)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun cancelAndFinish() {
        // A cancelled result carries no data.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    companion object {
        private const val EXTRA_FILTERS = "extra_filters"
        /**
         * Used as an extra key, both in the launch bundle and in the arguments the connection list
         * reads.
         */
        const val TRANSACTION_REMINDERS_FILTER_OPEN_ADD_MORE = "true"

        /**
         * Starts the activity from a fragment, so the result comes back to that fragment's
         * onActivityResult with requestCode.
         */
        fun launch(
            fragment: Fragment,
            currentFilters: Filters,
            showTransactionRemindersFilter: Boolean,
            requestCode: Int
        ) {
            fragment.startActivityForResult(Intent(fragment.requireContext(), FilterActivity::class.java).apply {
                putExtras(
                    Bundle().apply {
                        putParcelable(EXTRA_FILTERS, currentFilters)
                        putBoolean(TRANSACTION_REMINDERS_FILTER_OPEN_ADD_MORE, showTransactionRemindersFilter)
                    }
                )
            }, requestCode)
        }

        /**
         * Returns null when the intent has no filters extra.
         */
        fun getFiltersFrom(data: Intent): Filters? {
            return data.getParcelableExtra(EXTRA_FILTERS)
        }
    }
}
