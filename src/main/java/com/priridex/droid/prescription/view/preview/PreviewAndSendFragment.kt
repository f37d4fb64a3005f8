/*
 * Shows a server-rendered HTML preview of a prescription and sends it, together with a signature
 * image read from the app's internal files directory. newInstance puts the prescription and an
 * upload-mode flag into the arguments. onCreateView reads them, gets a view model scoped to the
 * activity, and starts the preview fetch. A send click checks the signature file and connectivity,
 * shows progress, then either hands the upload to the view model or subscribes to a single upload
 * whose result goes to handleSendResponse or handleSendFailure. Every subscription goes into one
 * CompositeDisposable that is disposed in onDetach.
 */
package com.priridex.droid.prescription.view.preview

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.priridex.droid.common.databinding.extensions.setDataBindingLayout
import g.n.a.h.s.extensions.getFragmentHelper
import g.n.a.h.s.extensions.getToolbarHelper
import app.util.AndroidUtils
import app.util.CrashLogger as LogUtils
import app.util.NetworkUtils
import app.viewmodel.factory.MapViewModelFactory
import com.priridex.droid.R
import app.prescription.analytics.PrescriptionAnalytics
import app.prescription.model.SendPrescriptionResponse
import app.prescription.summary.databinding.PreviewAndSendBinding
import com.priridex.droid.prescription.model.Prescription
import com.priridex.droid.prescription.model.PreviewResponse
import com.priridex.droid.prescription.view.DrugActivity
import com.priridex.droid.prescription.view.preview.viewmodel.PreviewAndSendViewModel
import dagger.android.support.AndroidSupportInjection
import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import retrofit2.Response
import java.io.File
import java.io.FileNotFoundException
import java.net.HttpURLConnection
import javax.inject.Inject

class PreviewAndSendFragment : Fragment() {

    /**
     * Defaults to false when the arguments or the key are missing, which selects the single-upload
     * path in sendPrescription.
     */
    private val allowMultipleImages: Boolean by lazy {
        arguments?.getBoolean(ARGUMENT_IS_ALLOW_MULTIPLE_USER_IMAGES) ?: false
    }

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    /**
     * Stays null if the arguments hold no prescription; then no preview is fetched and send clicks
     * are ignored.
     */
    private var prescription: Prescription? = null

    private lateinit var previewAndSendViewModel: PreviewAndSendViewModel

    /**
     * Disposed in onDetach, so preview and upload results arriving after detach are not delivered;
     * RxJava also disposes anything added after that straight away.
     */
    private val disposables = CompositeDisposable()

    private lateinit var webViewPreview: WebView
    private lateinit var progressView: View
    private lateinit var progressMessage: TextView

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // Scoped to the activity rather than this fragment, so the same instance is returned to
        // anything else in that activity that asks for this view model type.
        previewAndSendViewModel =
                ViewModelProviders.of(requireActivity(), viewModelFactory).get(PreviewAndSendViewModel::class.java)
        prescription = arguments?.getParcelable(ARGUMENT_PRESCRIPTION)
        // Turns WebView remote debugging on only when the app's FLAG_DEBUGGABLE bit is set.
        WebView.setWebContentsDebuggingEnabled(isDebuggableBuild())
        // Runs before onViewCreated; a missing signature file is logged and no preview is loaded.
        try {
            loadPrescriptionPreview(prescription)
        } catch (e: FileNotFoundException) {
            LogUtils.logException(e)
        }
        val binding: PreviewAndSendBinding = setDataBindingLayout(
                R.layout.fragment_preview,
                container
        )

        // set the view model for binding
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setModel(previewAndSendViewModel)
        binding.sendButton.setOnClickListener { onSendClick(it) }
        return binding.root
    }

    override fun onDetach() {
        disposables.dispose()
        super.onDetach()
    }

    private fun onSendClick(view: View) {
        // A null prescription or prescription id ends the click silently.
        val prescriptionId:Int = prescription?.prescriptionId ?: return

        // Network failures do not reach this catch; they come back through the observer's onError.
        try {
            sendPrescription(prescriptionId)
        } catch (e :Exception){
            // A missing signature file leaves the prescription unsent
            handleSendFailure(e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the preview title and hides the toolbar's button.
        getToolbarHelper().apply {
            setupToolbar(resources.getString(R.string.label_preview))
            hideButton()
        }
        webViewPreview = view.findViewById(R.id.web_view_preview)
        progressView = view.findViewById(R.id.layout_progress)
        // Kept hidden until a send starts.
        progressView.visibility = View.GONE
        progressMessage = view.findViewById(R.id.progress_message)
    }


    /**
     * Wraps only the message in a private exception type, so the crash log groups send failures
     * under that type; then hides progress and shows the generic error.
     */
    private fun handleSendFailure(e: Throwable) {
        LogUtils.logException(PrescriptionSendFailedException(e.message))
        progressView.visibility = View.GONE
        getFragmentHelper().showError(getString(R.string.prescription_error_message))
    }

    /**
     * Picks one of three cases: a 2xx response records analytics and passes the returned
     * prescription URL to the activity, a 400 shows the server's error body text, and any other
     * code (for example 500) shows the generic message.
     */
    private fun handleSendResponse(response: Response<SendPrescriptionResponse>) {
        progressView.visibility = View.GONE
        if (response.isSuccessful) {
            // Each count is 0 when its list is null; the last argument is true unless
            // AndroidUtils.isEmptyString reports the general advice as empty.
            PrescriptionAnalytics.sendPrescriptionSuccessful(
                    "Consult",
                    prescription?.medicines?.size ?: 0,
                    prescription?.diagnosticTests?.size ?: 0,
                    prescription?.provisionalDiagnoses?.size ?: 0,
                    !AndroidUtils.isEmptyString(prescription?.generalAdvice)
            )
            (activity as DrugActivity?)?.run {
                // Runs only when the host is a non-null DrugActivity.
                startPrescriptionSave(response.body()!!.prescriptionUrl)
            }
        } else if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST) {
            progressView.visibility = View.GONE
            var error = getString(R.string.prescription_error_message)
            if (response.errorBody() != null) {
                error = response.errorBody()!!.charStream().readText()
            }
            getFragmentHelper().showError(error)
        } else {
            getFragmentHelper().showError(getString(R.string.prescription_error_message))
        }
    }


    /**
     * The order of checks matters: a missing signature file throws before anything else, no
     * connection shows an error and returns before progress is shown, and only then is the
     * progress view made visible.
     */
    private fun sendPrescription(prescriptionId: Int) {
        val path = context?.getFileStreamPath(FILE_NAME)?.path ?: ""
        val file = File(path)
        if (!file.exists()) {
            throw FileNotFoundException("File not found at the given path")
        }

        if (!NetworkUtils.isConnected(context)) {
            getFragmentHelper().showError(getString(R.string.no_internet))
            return
        }
        progressView.visibility = View.VISIBLE
        progressMessage.text = getString(R.string.prescription_send_message)

        // On this path the view model's postPrescriptionData is called and nothing is subscribed
        // here, so this class never hides the progress view for it.
        if (allowMultipleImages) {
            previewAndSendViewModel.postPrescriptionData(
                    prescriptionId = prescriptionId,
                    file = file
            )
            return
        }

        previewAndSendViewModel.uploadPrescription(
                prescriptionId,
                file
        ).subscribe(object : SingleObserver<Response<SendPrescriptionResponse>> {
            override fun onSuccess(response: Response<SendPrescriptionResponse>) {
                handleSendResponse(response)
            }

            override fun onSubscribe(d: Disposable) {
                // Registers the upload so that onDetach can cancel it.
                disposables.add(d)
            }

            override fun onError(e: Throwable) {
                handleSendFailure(e)
            }
        })
    }

    /**
     * With no context the flags are taken as 0, so the result is false.
     */
    private fun isDebuggableBuild(): Boolean =
            ((context?.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    private fun setupWebView(response: PreviewResponse) {
        WebView.setWebContentsDebuggingEnabled(isDebuggableBuild())
        // Loads the HTML string directly as UTF-8 text, with no base URL and no history URL.
        webViewPreview.loadDataWithBaseURL(null, response.html, "text/html", "UTF-8", null)
    }

    /**
     * Uses the same signature-file check as sendPrescription; fetch errors are only logged, so the
     * WebView stays empty.
     */
    private fun loadPrescriptionPreview(prescription: Prescription?) {
        val prescriptionId = prescription?.prescriptionId ?: return
        val path = context?.getFileStreamPath(FILE_NAME)?.path ?: ""
        val file = File(path)
        if (!file.exists()) {
            throw FileNotFoundException("File not found at the given path")
        }
        previewAndSendViewModel.fetchPreview(
                prescriptionId,
                file
        ).subscribe({ response -> setupWebView(response) }, { e -> LogUtils.logException(e) })
                .also { disposables.add(it) }
    }



    private class PrescriptionSendFailedException(message: String?) : Exception(message)

    companion object {

        private const val ARGUMENT_IS_ALLOW_MULTIPLE_USER_IMAGES = "is_allow_multiple_images"

        private const val ARGUMENT_PRESCRIPTION = "bundle_prescription"

        /**
         * Resolved through getFileStreamPath, so the file is looked up in the app's private files
         * directory.
         */
        private const val FILE_NAME = "Signature.png"

        @JvmStatic
        fun newInstance(prescription: Prescription, allowMultipleUserImages: Boolean)
                : PreviewAndSendFragment =
                PreviewAndSendFragment().apply {
                    // Storing both values in the arguments means they are read back again when the
                    // system recreates the fragment.
                    arguments = bundleOf(
                            ARGUMENT_PRESCRIPTION to prescription,
                            ARGUMENT_IS_ALLOW_MULTIPLE_USER_IMAGES to allowMultipleUserImages
                    )
                }

    }

}
