/*
 * Drives the end-of-consultation flow for a chat. startEndConsultFlow stores the consult's ids,
 * patient details and location, then shows either a time-limit notice or routes to the guidelines
 * sheet, a plain confirmation dialog, or a prescription fetch that picks between the prescription
 * dialog and the plain one. Confirming in either end dialog calls markAsComplete, which updates
 * the thread on the server and, on success, posts an end-consultation event. The lateinit fields
 * are set only by startEndConsultFlow, so it must run before routing, the prescription screen or
 * the end event. dismissDialogs tears down whatever is showing and the pending fetch.
 */
package com.priridex.droid.consult.view.chat.helpers

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.Toast

import androidx.collection.ArrayMap

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.medic.droid.common.lifecycle.observeChanges
import com.medic.droid.common.network.BaseResponse
import com.medic.droid.common.network.BaseResponseListener
import com.medic.droid.common.ui.dialog.alert.DialogBuilder
import com.medic.droid.common.ui.extensions.messageBarOf
import com.medic.droid.common.utils.ErrorReporter
import com.medic.droid.common.utils.NetworkUtils
import com.medic.droid.common.utils.Utils
import com.priridex.droid.R
import com.medic.droid.consult.events.EventBusUtils
import com.medic.droid.consult.network.ConsultRequestHelper
import com.medic.droid.consult.utils.ConsultAnalytics
import com.medic.droid.consult.utils.PreferenceUtils
import com.priridex.droid.common.activity.BaseAppCompatActivity
import com.priridex.droid.consult.data.ConsultRepository
import com.priridex.droid.consult.endconsult.EndConsultDialogFragment
import com.priridex.droid.consult.provider.entity.paid.Messages
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseUserInfo
import com.priridex.droid.prescription.view.DrugActivity

import d.q.y

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * activityObserver is passed true or false by markAsComplete depending on the server result;
 * activity hosts every dialog, message bar, toast and fragment shown here.
 */
class EndConsultationHelper constructor(
    val activity: BaseAppCompatActivity,
    private val activityObserver: y<Boolean>,
    private val consultRepository: ConsultRepository,
    private val preferenceUtils: PreferenceUtils
) {

    /**
     * Set only by startEndConsultFlow; reading any of these four before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var threadId: String
    lateinit var transactionId: String
    lateinit var patientId: String
    lateinit var doctorId: String

    /**
     * Copied in by startEndConsultFlow and read only when building the prescription screen's
     * bundle or deciding whether that screen may open.
     */
    var patientInfo: FirebaseUserInfo? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var canAccessPrescription: Boolean = true

    /**
     * Holds the latest prescription fetch so dismissDialogs can dispose it.
     */
    private var disposable: Disposable? = null
    /**
     * A null value from the caller is stored as false.
     */
    private var transactionActive: Boolean = false

    /**
     * Both the plain and the prescription end dialogs are stored here, so only the most recently
     * created one is reachable from dismissDialogs.
     */
    private var endConsultDialog: Dialog? = null
    private var timeLimitDialog: Dialog? = null
    private var guidelinesFragment: EndConsultDialogFragment? = null

    /**
     * A stored time of 0 counts as expired. Otherwise, if the guidelines were last shown at time
     * T, they are due again once now exceeds T + 604800000 ms.
     */
    fun isGuidelineExpired(): Boolean {
        val lastShow = preferenceUtils.getLastGuidelineShownTime()
        return when {
            lastShow == 0L -> true
            // guidelines are shown again after one week
            System.currentTimeMillis() > lastShow + 604800000L -> true
            else -> false
        }
    }

    fun fetchPrescription(consultRepository: ConsultRepository, threadId: String) {
        // Requests the pre-end consultation with its prescription section. Per the callbacks, a
        // consultation carrying a prescription opens the prescription dialog, a result without one
        // shows nothing here, and an error (also reported) or completion falls back to the plain,
        // non-followup end dialog.
        disposable = consultRepository.getPreEndConsultation(threadId, "prescription")
            .f(AndroidSchedulers.mainThread())
            .j(Schedulers.c())
            .h({ consultation -> // prescription present
                if (consultation?.prescription != null) {
                    val prescription = consultation.prescription
                    showPrescriptionDialog(
                        threadId,
                        prescription?.text,
                        prescription?.ctaTitle,
                        prescription?.ctaDeeplink
                    )
                }
            }, { throwable -> // error
                ErrorReporter.report(throwable)
                showEndConsultDialog(false, threadId)
            }, { // complete
                showEndConsultDialog(false, threadId)
            })
    }

    /**
     * Each dialog is dismissed only if it is currently showing; disposing the fetch keeps a late
     * result from opening a dialog afterwards.
     */
    fun dismissDialogs() {
        endConsultDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }

        timeLimitDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }

        guidelinesFragment?.let {
            if (it.isVisible) {
                it.dismiss()
            }
        }

        disposable?.dispose()
    }

    fun markAsComplete(threadId: String) {
        // When offline this returns after showing the no-internet message, so no analytics event
        // is tracked and no request is sent.
        if (!checkInternet(activity)) {
            return
        }

        ConsultAnalytics.trackEvent("Menu options", "Mark As Complete")

        // The request uses the threadId argument, but the event posted on success reads the
        // threadId field set by startEndConsultFlow.
        val params = ArrayMap<String, String>()
        params.put("private_thread_id", threadId)
        params.put("end_consultation", true.toString())

        val cb = object : BaseResponseListener<Messages.MessageThread?>() {
            override fun onResponse(response: BaseResponse<Messages.MessageThread?>?) {
                // A null response is treated the same as an unsuccessful one, and failure also
                // shows the end-failure message bar.
                if (response != null && response.isSuccess) {
                    activityObserver.o(true)
                    sendEndConsultEvent()
                } else {
                    activityObserver.o(false)
                    messageBarOf(activity).show(activity.getString(R.string.paid_consult_end_fail))
                }
            }
        }

        ConsultRequestHelper(activity).updateThread(params, cb)
    }

    /**
     * Returns the remote config value as text, in minutes; when it is empty, callers fall back to
     * 20 minutes.
     */
    fun getEndConsultTimeConfig(): String {
        val time = FirebaseRemoteConfig.getInstance().getString("consult_end_consultation_time_inmin")
        return time
    }

    /**
     * Returning false also shows the no-internet message bar as a side effect.
     */
    fun checkInternet(activity: BaseAppCompatActivity): Boolean {
        return if (!NetworkUtils.isNetworkAvailable(activity)) {
            messageBarOf(activity).show(activity.getString(R.string.no_internet))
            false
        } else {
            true
        }
    }

    fun showEndConsultDialog(isFollowup: Boolean, threadId: String) {
        // Nothing is shown once the activity is no longer alive.
        if (!Utils.isActivityAlive(activity)) {
            return
        }

        val builder = DialogBuilder(activity)

        builder.setTitle(activity.getString(R.string.paid_consult_end_title))

        // Follow-up consults get their own message; the title and the confirm button are the same
        // either way.
        val message = if (isFollowup) {
            activity.getString(R.string.followup_end_consultation_msg)
        } else {
            activity.getString(R.string.paid_consult_end_dialog_text)
        }

        builder.setMessage(message)
        builder.setNegativeButton(R.string.cancel, DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
        })
        // Liveness and connectivity are checked again at click time because the dialog may have
        // been open for a while; the dialog is dismissed whatever the outcome.
        builder.setPositiveButton(R.string.paid_consult_end_title, DialogInterface.OnClickListener { dialog, _ ->
            if (Utils.isActivityAlive(activity)) {
                if (checkInternet(activity)) {
                    markAsComplete(threadId)
                }
            }
            dialog.dismiss()
        })
        // Not cancelable, so only the two buttons close it.
        builder.setCancelable(false)

        endConsultDialog = builder.create()
        endConsultDialog?.show()
    }

    fun showPrescriptionDialog(threadId: String, text: String?, ctaTitle: String?, ctaDeeplink: String?) {
        if (!Utils.isActivityAlive(activity)) {
            return
        }

        val builder = DialogBuilder(activity)
        builder.setTitle(activity.getString(R.string.paid_consult_end_title))
        // A null text shows an empty message.
        builder.setMessage(text ?: "")

        builder.setButtonsStacked(true)

        // The action button acts only for this exact prescription deeplink, and any other deeplink
        // does nothing. When prescription access is not allowed, a long toast with the
        // international consult error appears instead of the screen.
        builder.setActionButton(ctaTitle, DialogInterface.OnClickListener { _, _ ->
            if (Utils.isActivityAlive(activity)) {
                if (ctaDeeplink == "exampleapp://provider/consult/prescription") {
                    if (canAccessPrescription) {
                        openPrescriptionScreen()
                    } else {
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.international_consult_error),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        })

        builder.setNeutralButton(R.string.cancel, DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
        })
        // Follows the same confirm path as the plain end dialog.
        builder.setPositiveButton(
            R.string.paid_consult_end_title,
            DialogInterface.OnClickListener { dialog, _ ->
                if (Utils.isActivityAlive(activity)) {
                    if (checkInternet(activity)) {
                        markAsComplete(threadId)
                    }
                }
                dialog.dismiss()
            })
        builder.setCancelable(false)

        endConsultDialog = builder.create()
        endConsultDialog?.show()

    }

    fun startEndConsultFlow(
        isFollowup: Boolean,
        threadId: String,
        transactionActive: Boolean?,
        startTime: Long,
        patientInfo: FirebaseUserInfo?,
        transactionId: String,
        patientId: String,
        doctorId: String,
        canAccessPrescription: Boolean,
        latitude: Double,
        longitude: Double
    ) {
        val endConsultTime = getEndConsultTimeConfig()

        // Example: startTime 1,000,000 ms with config "30" gives 1,000,000 + 30 × 60000 =
        // 2,800,000. At now = 2,000,000 the diff is −800,000, so the time-limit dialog is shown.
        // An empty config adds 20 minutes (1,200,000 ms) instead.
        val allowedTimeToEndConsult = if (Utils.isEmptyString(endConsultTime)) {
            startTime + TimeUnit.MINUTES.toMillis(20)
        } else {
            startTime + endConsultTime.toInt() * 60000
        }

        // Fields are stored before branching so that later routing, the prescription screen and
        // the end event can read them.
        this.threadId = threadId
        this.transactionId = transactionId
        this.patientInfo = patientInfo
        this.patientId = patientId
        this.doctorId = doctorId
        this.canAccessPrescription = canAccessPrescription
        this.latitude = latitude
        this.longitude = longitude
        this.transactionActive = transactionActive ?: false

        val diff = System.currentTimeMillis() - allowedTimeToEndConsult
        if (diff < 0) { // too early to end the consultation
            showEndTimeDialog(endConsultTime)
        } else {
            routeEndConsultation(isFollowup)
        }
    }

    fun routeEndConsultation(isFollowup: Boolean) {
        // Expired guidelines take priority over the follow-up choice. Otherwise, follow-ups skip
        // the prescription fetch and go straight to the plain dialog.
        if (isGuidelineExpired()) {
            showEndConsultGuidelines()
        } else {
            if (isFollowup) {
                showEndConsultDialog(isFollowup, threadId)
            } else {
                fetchPrescription(consultRepository, threadId)
            }
        }
    }

    private fun showEndTimeDialog(endConsultTime: String) {
        val builder = DialogBuilder(activity)
        builder.setTitle(activity.getString(R.string.paid_consult_end_title))

        // Shows the same minute value used for the limit, or 20 when the config is empty; unlike
        // the end dialogs, this one is cancelable and has only an acknowledge button.
        builder.setMessage(
            activity.getString(
                R.string.paid_consult_end_time_dialog_text,
                if (Utils.isEmptyString(endConsultTime)) 20 else endConsultTime
            )
        )
        builder.setPositiveButton(R.string.consult_got_it, DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
        })
        builder.setCancelable(true)

        timeLimitDialog = builder.create()
        timeLimitDialog?.show()
    }

    private fun showEndConsultGuidelines() {
        guidelinesFragment = EndConsultDialogFragment()
        guidelinesFragment?.let { fragment ->
            val continueObserver = y<Boolean>()

            // A new observer is made for each showing, and when it reports true the flow continues
            // to the prescription fetch whatever isFollowup was.
            continueObserver.observeChanges(activity) { aBoolean ->
                if (aBoolean == true) {
                    fetchPrescription(consultRepository, threadId)
                }
            }

            fragment.setContinueObserver(continueObserver)

            activity.supportFragmentManager.j().apply {
                add(fragment, "end_consult_dialog_fragment")
            }.j()
        }

        // The time is saved when the guidelines are shown, not when the user continues, so the
        // week is counted from display.
        preferenceUtils.setLastGuidelineShownTime(System.currentTimeMillis())
    }

    private fun openPrescriptionScreen() {
        // Every value comes from fields set by startEndConsultFlow; a null patientInfo puts a null
        // parcelable under bundle_patient.
        val bundle = Bundle()
        bundle.putString("patient_id", patientId)
        bundle.putString("transaction_id", transactionId)
        bundle.putParcelable("bundle_patient", patientInfo?.toPrescriptionUser())
        bundle.putDouble("bundle_user_latitude", latitude)
        bundle.putDouble("bundle_user_longitude", longitude)
        bundle.putBoolean("bundle_transaction_active", transactionActive)
        try {
            // the chat id is only passed for numeric thread ids
            bundle.putInt("chat_id", threadId.toInt())
        } catch (ex: NumberFormatException) { }

        DrugActivity.startForResult(activity, 5001, bundle)
    }

    private fun sendEndConsultEvent() {
        // Reads transactionId, threadId and doctorId from the fields, so it depends on
        // startEndConsultFlow having run first.
        EventBusUtils.post(EventBusUtils.EndConsultationEvent(transactionId, threadId, doctorId))
    }
}
