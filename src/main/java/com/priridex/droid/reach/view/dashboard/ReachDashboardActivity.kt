/*
 * Shows the subscription dashboard: a list of subscription groups with a header card for switching
 * practice. onCreate injects dependencies, binds the layout, obtains the view model and sets up
 * retry, then wires the views and starts the metadata load. From then on the view is driven by two
 * LiveData observers, one for the switcher arrow and one for the list contents. The metadata
 * subscription is held in disposables, which is cleared before a retry reloads and disposed in
 * onDestroy. Tapping a row records an impression and opens the detail screen; tapping the switcher
 * opens a bottom sheet whose choice goes to selectPractice.
 */
package com.priridex.droid.reach.view.dashboard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.priridex.droid.common.databinding.BaseBottomSheetAdapter
import com.priridex.droid.common.databinding.databinding.LayoutBottomSheetWithHeaderBinding
import com.priridex.droid.common.databinding.extensions.inflateDataBindingLayout
import com.priridex.droid.common.databinding.extensions.setDataBindingLayout
import com.priridex.droid.common.ui.RecyclerPlusView
import app.common.ui.extensions.getDrawableCompat
import g.n.a.h.s.extensions.getToolbarHelper
import com.priridex.droid.R
import app.reach.dashboard.injection.SubscriptionsViewModel
import com.priridex.droid.reach.data.entity.Metadata
import com.priridex.droid.reach.data.entity.ReachSubscriptionClubbed
import app.reach.databinding2.ReachDashboardBinding as ActivityReachDashboardBinding
import com.priridex.droid.reach.view.detail.ReachDetailActivity
import dagger.android.AndroidInjection
import io.reactivex.functions.Consumer
import javax.inject.Inject

class ReachDashboardActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var dashboardViewModel: SubscriptionsViewModel
    /**
     * Holds the metadata load subscription so that a retry can drop the pending request and
     * onDestroy can stop any further delivery.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before anything reads viewModelFactory; the lateinit field would throw if it
        // were read before injection.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        val binding = setDataBindingLayout<ActivityReachDashboardBinding>(R.layout.activity_reach_dashboard)
        getToolbarHelper().setToolbarTitleWithBack(getString(R.string.title_reach))
        dashboardViewModel = ViewModelProviders.of(this, viewModelFactory)[SubscriptionsViewModel::class.java]
            .apply {
                // A retry runs loadMetadata again, the same path the first load uses, after
                // clearing disposables.
                baseViewManagerImpl.baseViewModel.setOnRetryClick {
                    disposables.clear()
                    this@ReachDashboardActivity.loadMetadata()
                }
            }
        binding.setViewModel(dashboardViewModel)

        // These steps call findViewById, so they have to run after setDataBindingLayout has set
        // the content view.
        initUi()
        initAdapter()
        loadMetadata()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    private fun loadMetadata() {
        // loadMetadata() may return null, and then nothing is subscribed or tracked. Results go to
        // onMetadataLoaded and errors to onLoadError, so the view model owns both outcomes.
        dashboardViewModel.loadMetadata()?.subscribe(Consumer<Metadata> {
            dashboardViewModel.onMetadataLoaded(it)
        }, Consumer<Throwable> {
            dashboardViewModel.onLoadError(it)
        })?.let {
            disposables.add(it)
        }
    }

    private fun initUi() {
        // Only a value of true shows the arrow; false or null hides it.
        dashboardViewModel.multiplePracticesEvent.observe(this) { hasMultiplePractices ->
            findViewById<ImageView>(R.id.image_view_clinic_down_arrow).visibility =
                if (hasMultiplePractices == true) View.VISIBLE else View.GONE
        }
    }

    private fun initAdapter() {
        val recyclerViewAdapter = ReachDashboardListAdapter { subscriptionClubbed, position ->
            openDetail(subscriptionClubbed, position)
        }

        findViewById<CardView>(R.id.reach_dashboard_practice_switcher).setOnClickListener {
            // When hasMultiplePractices() is false, the tap does nothing, so the sheet never
            // opens.
            if (dashboardViewModel.hasMultiplePractices()) {
                showPracticeBottomSheet()
            }
        }

        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
            // The !! throws at setup if the divider drawable cannot be resolved.
            setDrawable(resources.getDrawableCompat(R.drawable.divider_color_light)!!)
        }

        findViewById<RecyclerPlusView>(R.id.reach_dashboard_recycler_view).apply {
            addItemDecoration(dividerItemDecoration)
            setHasFixedSize(true)
            adapter = recyclerViewAdapter
        }

        // If the LiveData value is null, filterNotNull is skipped and submitList receives null, so
        // the current rows stay. Null elements in a non-null list are dropped before the list is
        // shown.
        dashboardViewModel.subscriptionGroups.observe(this) { recyclerViewAdapter.submitList(it?.filterNotNull()) }
    }

    private fun showPracticeBottomSheet() {
        val bottomSheetDialog = BottomSheetDialog(this)
        val bottomSheetLayout =
            inflateDataBindingLayout<LayoutBottomSheetWithHeaderBinding>(R.layout.layout_bottom_sheet_with_header)
        bottomSheetDialog.setContentView(bottomSheetLayout.root)

        val dialogRecyclerView = bottomSheetLayout.recyclerView
        val bottomSheetAdapter = createBottomSheetAdapter().apply {
            // The selection reaches the view model before the dialog closes. The sheet is rebuilt
            // on every open, so its contents come from the view model again each time.
            setOnItemClick {
                dashboardViewModel.selectPractice(it)
                bottomSheetDialog.dismiss()
            }
        }

        bottomSheetLayout.title.text = getString(R.string.reach_select_practice)
        dialogRecyclerView.adapter = bottomSheetAdapter

        bottomSheetDialog.show()
    }

    private fun createBottomSheetAdapter(): BaseBottomSheetAdapter {
        return BaseBottomSheetAdapter().apply {
            // Preselects the current practice, so the sheet opens with the active choice marked.
            this.selectedPosition = dashboardViewModel.getSelectedPosition()
            this.itemList = dashboardViewModel.getPracticeNames()
        }
    }

    private fun openDetail(subscriptionClubbed: ReachSubscriptionClubbed, position: Int) {
        // The impression is recorded with the adapter position at the moment of the tap, before
        // the detail screen starts.
        dashboardViewModel.trackPracticeImpression(subscriptionClubbed, position)
        ReachDetailActivity.start(this, subscriptionClubbed)
    }

    companion object {
        /**
         * If bundle is null, the intent starts with no extras.
         */
        fun start(activity: Activity, bundle: Bundle?) {
            val intent = Intent(activity, ReachDashboardActivity::class.java)
            bundle?.let {
                intent.putExtras(it)
            }
            activity.startActivity(intent)
        }

        /**
         * Starts through the fragment, so any result comes back to that fragment tagged with
         * requestCode. The practice id is sent under "extra_selected_practice_id".
         */
        fun startForResult(fragment: Fragment, selectedPracticeId: Int, requestCode: Int) {
            fragment.startActivityForResult(Intent(fragment.context, ReachDashboardActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putInt("extra_selected_practice_id", selectedPracticeId)
                })
            }, requestCode)
        }
    }
}
