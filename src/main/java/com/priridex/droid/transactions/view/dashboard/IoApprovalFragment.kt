/*
 * Shows a pending IO approval page in a WebView inside the transaction dashboard. The fragment
 * gets TransactionDashboardViewModel scoped to the host activity, binds it to the layout and
 * observes its establishment. When that establishment has an approval pending, the view model's
 * authorized form of the approval URL is loaded with headers from the injected RequestManager. The
 * WebView client shows a progress layout while each page loads. When a finished page's URL is a
 * payment-success URL, the client tells the host through DashboardListener to open the
 * confirmation.
 */
package com.priridex.droid.transactions.view.dashboard

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.priridex.droid.common.databinding.extensions.setDataBindingLayout
import core.app.droid.common.lifecycle.observeValue
import core.app.droid.network.RequestManager
import com.priridex.droid.R
import core.app.droid.transactions.databinding.FragmentIoApprovalBinding
import core.app.droid.transactions.view.dashboard.DashboardListener
import core.app.droid.transactions.view.dashboard.DashboardUrlHelper
import core.app.droid.transactions.view.dashboard.TransactionDashboardViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class IoApprovalFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var dashboardViewModel: TransactionDashboardViewModel

    private var listener: DashboardListener? = null
    private lateinit var viewBinding: FragmentIoApprovalBinding

    @Inject
    lateinit var requestManager: RequestManager

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the factory and request manager are set before
        // any view or observer uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)

        // This stays null when the host does not implement DashboardListener; reaching the success
        // page then opens nothing.
        listener = context as? DashboardListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = setDataBindingLayout(
            this,
            R.layout.fragment_io_approval, container
        ) as FragmentIoApprovalBinding
        // Scoping to requireActivity returns the activity's instance, so this fragment shares
        // state with everything else that uses the dashboard view model.
        dashboardViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(
            TransactionDashboardViewModel::class.java
        )
        viewBinding.setViewModel(dashboardViewModel)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dashboardViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(
            TransactionDashboardViewModel::class.java
        )
        setupWebView()
        initObservers()
    }

    private fun initObservers() {
        // Every establishment emission with an approval pending reloads the page. A null
        // establishment or one with no pending approval leaves the current page as it is.
        dashboardViewModel.establishment.observeValue(viewLifecycleOwner) { it ->
            if (it != null && it.hasIoApprovalPending()) {
                // When getAuthorizedUrl returns null, nothing is loaded.
                dashboardViewModel.getAuthorizedUrl(it.ioApprovalUrl)?.let {
                    viewBinding.webView.loadUrl(it, requestManager.getHeaders())
                }
            }
        }
    }

    private fun setupWebView() {
        viewBinding.webView.apply {
            settings.javaScriptEnabled = true
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // This fires for every page start, including redirects inside the WebView, so
                    // the spinner covers each hop.
                    viewBinding.layoutProgress.layoutProgress.visibility = View.VISIBLE
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    viewBinding.layoutProgress.layoutProgress.visibility = View.GONE

                    // The check runs on every finished page, so a redirect to the success URL
                    // inside the WebView is enough to open the confirmation; the url may be null
                    // and is passed as is.
                    if (DashboardUrlHelper.isPaymentSuccessUrl(url)) {
                        listener?.openConfirmation()
                    }
                }
            }
        }
    }
}
