/*
 * Shows a dashboard card for the Reach service. Once its view exists, the fragment checks the
 * session's services and either hides the card, shows a promo with a request button, or asks the
 * view model to load widget data. Taps on the card route through one onClick, which opens the
 * dashboard or detail screens, retries the load, or sends a Reach request whose result fills a
 * status label. Returning from the dashboard triggers a refresh. Both Rx subscriptions go into one
 * CompositeDisposable that onDestroy disposes, and the view lookups expect the fragment's view to
 * exist.
 */
package com.priridex.droid.reach.view.widget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.concurrent.SchedulerProvider
import g.n.a.h.s.extensions.applySchedulers
import app.transactions.ui.getColor
import app.util.AndroidUtils
import app.util.NetworkUtils
import app.util.trackCardInteraction
import app.reach.databinding.ColorRes
import app.reach.DrawableRes
import app.reach.databinding.ReachLayoutIds
import app.reach.databinding.ReachViewIds
import app.reach.StringResources
import app.reach.databinding2.ReachWidgetBinding
import app.reach.ui.widget.ReachWidgetViewModel
import app.session2.ServiceClient
import app.session2.SessionManager
import com.priridex.droid.bridge.Service
import com.priridex.droid.common.databinding.extensions.setDataBindingLayout
import com.priridex.droid.common.fragment.BaseWidgetFragment
import com.priridex.droid.common.ui.ButtonPlus
import com.priridex.droid.common.ui.TextViewPlus
import com.priridex.droid.reach.view.dashboard.ReachDashboardActivity
import com.priridex.droid.reach.view.detail.ReachDetailActivity
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class ReachWidgetFragment : BaseWidgetFragment(), View.OnClickListener {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var sessionManager: SessionManager
    @Inject
    lateinit var subscriptionManager: ServiceClient
    @Inject
    lateinit var connectionUtils: NetworkUtils
    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    /**
     * Collects the subscriptions made by refreshReachState and requestReach so that onDestroy can
     * cancel them together.
     */
    val disposables = CompositeDisposable()
    /**
     * Assigned in onCreateView, so anything that reads it earlier throws.
     */
    lateinit var reachWidgetViewModel: ReachWidgetViewModel

    companion object {
        /**
         * Passed to the dashboard activity, and onActivityResult matches it to refresh the card
         * whatever the result code.
         */
        const val REQUEST_CODE_SUBSCRIPTION_DASHBOARD = 4003
    }

    /**
     * GONE rather than INVISIBLE, so the hidden container takes no layout space.
     */
    fun setContainerVisible(visible: Boolean) {
        view!!.findViewById<LinearLayout>(ReachViewIds.container_widget)
            .visibility = if (visible) View.VISIBLE else View.GONE
    }


    /**
     * Sends all three views to this fragment's onClick; onViewCreated binds the retry button
     * separately.
     */
    fun bindClickListeners() {
        view!!.findViewById<ButtonPlus>(ReachViewIds.view_all_subscription_button)
            .setOnClickListener(this)
        view!!.findViewById<ConstraintLayout>(ReachViewIds.reach_widget_container)
            .setOnClickListener(this)
        view!!.findViewById<ButtonPlus>(ReachViewIds.btn_get_reach)
            .setOnClickListener(this)
    }

    /**
     * Started for a result so that onActivityResult can refresh the card on return; the tap is
     * then logged with the card's count, position and type.
     */
    fun openSubscriptionDashboard() {
        val practiceId = reachWidgetViewModel.practiceId
        ReachDashboardActivity.startForResult(this, practiceId, REQUEST_CODE_SUBSCRIPTION_DASHBOARD)
        trackCardInteraction(
            totalCardCount,
            mPosition,
            cardType,
            AndroidUtils.toTitleCase(product),
            "Button"
        )
    }

    /**
     * Opens the subscription the view model currently holds as selected. This screen is not
     * started for a result, so coming back does not refresh the card.
     */
    fun openSubscriptionDetail() {
        val subscription = reachWidgetViewModel.selectedSubscriptionClubbed
        ReachDetailActivity.start(activity, subscription)
        trackCardInteraction(
            totalCardCount,
            mPosition,
            cardType,
            AndroidUtils.toTitleCase(product),
            "Button"
        )
    }

    /**
     * Picks the card's state in order: nothing if the fragment is inactive, a hidden container
     * without PROFILE, the promo without REACH, otherwise a data load. For example, a session with
     * PROFILE but not REACH goes to setReachButtonState and never calls load.
     */
    fun refreshReachState() {
        if (!AndroidUtils.isFragmentActive(this)) {
            return
        }

        // If a profile service is not available then we should not proceed with other service
        if (!sessionManager.hasService(Service.PROFILE)) {
            setContainerVisible(false)
            return
        }

        // Check if professional has reach service enabled or not
        if (!sessionManager.hasService(Service.REACH)) {
            // Whether Reach is reported available chooses between the request button and the
            // requested label.
            setReachButtonState(subscriptionManager.isServiceAvailable(Service.REACH))
            return
        }
        // When load returns null nothing subscribes; results and errors are both handed back to
        // the view model, which drives the bound layout.
        reachWidgetViewModel.load()?.subscribe({ response ->
            reachWidgetViewModel.onWidgetDataLoaded(response)
        }, { error -> reachWidgetViewModel.onLoadError(error) })?.let { disposables.add(it) }
    }

    /**
     * Any result from the dashboard, cancel included, forces a refresh; other request codes go to
     * the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_SUBSCRIPTION_DASHBOARD -> onRefresh(
                true
            )
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before the base attach logic and before onCreateView reads
        // viewModelFactory.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Dispatches on view id; clicks from any other view do nothing.
     */
    override fun onClick(v: View) {
        when {
            v.id == ReachViewIds.view_all_subscription_button -> openSubscriptionDashboard()
            v.id == ReachViewIds.reach_widget_container -> openSubscriptionDetail()
            v.id == ReachViewIds.button_connection_retry -> refreshReachState()
            v.id == ReachViewIds.btn_get_reach -> requestReach()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val contentBinding =
            setDataBindingLayout<ReachWidgetBinding>(ReachLayoutIds.layout_widget_reach, container)
        // Scoped to this fragment, so the same instance is kept if the view is recreated while the
        // fragment lives.
        reachWidgetViewModel =
            ViewModelProviders.of(this, viewModelFactory)[ReachWidgetViewModel::class.java]
        // Gives the layout's binding expressions the view model's state.
        contentBinding.setViewModel(reachWidgetViewModel)
        return contentBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * The force flag is not read; every refresh repeats the full state check.
     */
    override fun onRefresh(force: Boolean) {
        refreshReachState()
    }

    // onViewCreated makes the first load, so the base doesn't load the card again.
    override fun loadsWithItsView() = true

    /**
     * Listeners are bound before the first refresh so the card responds as soon as it is shown.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        view.findViewById<View>(ReachViewIds.button_connection_retry).setOnClickListener(this)
        refreshReachState()
    }

    /**
     * When offline, this only shows the connection error and returns. When connected, it sets the
     * loading state, subscribes to the Reach service status, and tracks the tap.
     */
    fun requestReach() {
        // Check for connection
        if (connectionUtils.isNotConnected) {
            reachWidgetViewModel.handleError(true)
            return
        }
        reachWidgetViewModel.showProgressView()
        // Without a context no request is made, but the tap below is still tracked.
        context?.let {
            // Success or error is shown only while the view exists, because showRequestStatus
            // reads the view; otherwise only loading is cleared. An error is shown the same way as
            // a failed request.
            subscriptionManager.observeServiceStatus(it, Service.REACH).applySchedulers(
                schedulerProvider
            ).subscribe({ success -> if (view != null) showRequestStatus(success) else reachWidgetViewModel.hideLoading() },
                { if (view != null) showRequestStatus(false) else reachWidgetViewModel.hideLoading() })
                ?.let { disposables.add(it) }
        }

        trackCardInteraction(
            totalCardCount,
            mPosition, cardType, AndroidUtils.toTitleCase(product), "Button"
        )
    }

    override fun setCardTypeAndPosition(position: Int, cardType: String) {
        mPosition = position
        this.cardType = cardType
    }

    /**
     * True hides the get button and shows the requested label, and false does the opposite. In
     * both cases the promo container is shown and the data container hidden.
     */
    fun setReachButtonState(visible: Boolean) {
        view!!.findViewById<ButtonPlus>(ReachViewIds.btn_get_reach)
            .visibility = if (visible) View.GONE else View.VISIBLE
        view!!.findViewById<TextViewPlus>(ReachViewIds.tv_label_reach_requested)
            .visibility = if (visible) View.VISIBLE else View.GONE
        view!!.findViewById<ConstraintLayout>(ReachViewIds.container_promo_reach)
            .visibility = View.VISIBLE
        view!!.findViewById<ConstraintLayout>(ReachViewIds.reach_widget_container)
            .visibility = View.GONE
    }

    /**
     * Text, color and leading icon all follow status. For example, false gives the failure text,
     * the negative color and the cross icon.
     */
    fun showRequestStatus(status: Boolean) {
        view!!.findViewById<TextViewPlus>(ReachViewIds.tv_label_get_reach_request_sent)
            .text = if (status) getString(StringResources.request_sent) else getString(
            StringResources.request_fail
        )

        view!!.findViewById<TextViewPlus>(ReachViewIds.tv_label_get_reach_request_sent)
            .setTextColor(if (status) getColor(resources, ColorRes.colorTextPositive) else getColor(
                resources,
                ColorRes.colorTextNegative
            ))

        val drawable = VectorDrawableCompat.create(
            resources,
            if (status) DrawableRes.vc_done_open_system_color_positive else DrawableRes.vc_cross_color_negative,
            null
        )
        view!!.findViewById<TextViewPlus>(ReachViewIds.tv_label_get_reach_request_sent)
            .setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)

        view!!.findViewById<TextViewPlus>(ReachViewIds.tv_label_get_reach_request_sent)
            .visibility = View.VISIBLE

        // After a failure the get button stays visible, so the request can be sent again.
        setReachButtonState(status)
        reachWidgetViewModel.hideLoading()
    }
}
