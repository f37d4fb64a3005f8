/*
 * Loads descriptive HTML for one diagnostic test and shows it in a WebView, with the test name as
 * the toolbar title. The test is read from the arguments, and its slug is passed to
 * SlugSearchViewModel.fetchProcedureDetails as soon as the view model exists. The response's
 * aboutTest HTML goes into the WebView, while errors are only logged. Subscriptions are gathered
 * in one CompositeDisposable, which is disposed when the fragment detaches.
 */
package com.priridex.droid.prescription.view.dx

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import g.n.a.h.s.extensions.getToolbarHelper
import app.util.KeyboardUtils
import app.util.CrashLogger as LogUtils
import app.viewmodel.factory.MapViewModelFactory
import com.priridex.droid.R
import app.prescription.analytics.PrescriptionAnalytics
import app.prescription.model.DiagnosticViewMoreResponse
import app.prescription.summary.databinding.WebViewBindingBase
import app.prescription.injection.dx.viewmodel.SlugSearchViewModel
import com.priridex.droid.common.databinding.extensions.setDataBindingLayout
import com.priridex.droid.prescription.model.DiagnosticTest
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class DxTestViewMoreFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    private lateinit var dxTestViewMoreViewModel: SlugSearchViewModel
    private lateinit var webViewDxViewMore: WebView
    /**
     * This stays null when the arguments hold no test; in that case nothing is fetched and the
     * toolbar title is null.
     */
    private var diagnosticTest: DiagnosticTest? = null
    /**
     * One container holds every subscription this fragment starts, so the single dispose in
     * onDetach stops them all.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dxTestViewMoreViewModel = ViewModelProviders.of(this, viewModelFactory).get(SlugSearchViewModel::class.java)

        diagnosticTest = arguments?.getParcelable("bundle_extra_test")
        // The fetch starts here, before the layout is inflated, so it is in flight while the view
        // is still being built.
        diagnosticTest?.let {
            subscribeToViewMoreData(it)
        }

        val binding = setDataBindingLayout(R.layout.fragment_diagnostic_test_view_more, container) as WebViewBindingBase
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(dxTestViewMoreViewModel)

        return binding.root
    }

    override fun onDetach() {
        // Disposing here stops any pending fetch from calling setupWebView once the fragment has
        // left its host.
        compositeDisposable.dispose()
        KeyboardUtils.hideKeyboardForActivity(activity)
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PrescriptionAnalytics.instance.viewDiagnosticDetails()

        getToolbarHelper().apply {
            setupToolbar(diagnosticTest?.testName)
            hideButton()
        }

        // setupWebView needs this reference and cannot use it until this line has run.
        webViewDxViewMore = view.findViewById(R.id.web_view_dx_view_more)
    }

    private fun subscribeToViewMoreData(diagnosticTest: DiagnosticTest) {
        compositeDisposable.run {
            val diagnosticSlugSearchDisposable = dxTestViewMoreViewModel
                    .fetchProcedureDetails(diagnosticTest.slug).subscribe(
                    { diagnosticViewMoreResponse -> setupWebView(diagnosticViewMoreResponse) },
                    { throwable -> LogUtils.logException(throwable) }
            )
            add(diagnosticSlugSearchDisposable)
        }
    }

    private fun setupWebView(diagnosticViewMoreResponse: DiagnosticViewMoreResponse) {
        // loadData is given the HTML body with a MIME type and encoding, and it does not take a
        // base URL.
        webViewDxViewMore.loadData(diagnosticViewMoreResponse.aboutTest, "text/html", "UTF-8")
    }

    companion object {

        @JvmStatic
        fun newInstance(diagnosticTest: DiagnosticTest): DxTestViewMoreFragment {
            return DxTestViewMoreFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("bundle_extra_test", diagnosticTest)
                }
            }
        }
    }
}
