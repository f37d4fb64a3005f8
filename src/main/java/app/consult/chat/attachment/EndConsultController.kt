/*
 * Drives the end-consultation flow for a chat. begin stores the consult details, then either shows
 * a too-early notice or starts the end flow. The flow shows the end-consult fragment at most once
 * per seven days, or a follow-up confirmation, or first fetches prescription info to choose
 * between a prescription dialog and a plain confirmation. Confirming posts an end_consultation
 * reply, reports the outcome through activityObserver and may submit a CSAT survey. begin must run
 * before the other public methods because they read its lateinit fields, and release dismisses
 * whatever is still open.
 */
package app.consult.chat.attachment

import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.common.resource.ApiResponse
import app.common.resource.ResponseListener
import com.priridex.droid.R
import app.consult.api.AnalyticsEvents
import app.consult.api.ConsultPreferences
import app.consult.async.ConsultApi
import g.n.a.i.survey.PostConsultSurveyManager
import app.ui.dialog.AlertDialogHelper
import app.util.AndroidUtils
import app.util.CrashLogger
import app.util.NetworkUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.priridex.droid.common.activity.BaseAppCompatActivity
import com.priridex.droid.consult.data.ConsultRepository
import com.priridex.droid.consult.endconsult.EndConsultDialogFragment
import com.priridex.droid.consult.provider.entity.paid.Messages
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseUserInfo
import com.priridex.droid.consult.view.chat.NewChatDetailActivity
import com.priridex.droid.prescription.view.DrugActivity
import g.n.a.h.s.extensions.getActivityHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class EndConsultController(private val activity: BaseAppCompatActivity,
                           private val activityObserver: MutableLiveData<Boolean>,
                           private val consultRepository: ConsultRepository,
                           private val preferenceUtils: ConsultPreferences) {

    /**
     * Holds the confirmation or prescription dialog created last so release can dismiss it; each
     * new dialog replaces the reference.
     */
    private var activeDialog: Dialog? = null
    /**
     * Forwarded to the prescription screen as bundle_transaction_active.
     */
    private var transactionActive: Boolean = false
    private var timeDialog: Dialog? = null
    private var endFragment: EndConsultDialogFragment? = null

    /**
     * Set by begin; reading any of these lateinit fields before begin has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var threadId: String
    private var disposable: Disposable? = null
    private var userInfo: FirebaseUserInfo? = null
    private lateinit var transactionId: String
    private lateinit var patientId: String
    private lateinit var doctorId: String
    /**
     * Defaults used until begin overwrites them; read only by openPrescription and the
     * prescription dialog.
     */
    private var isInternational = true
    private var latitude = 0.0
    private var longitude = 0.0

    /**
     * promptTime is baseTime plus the configured minutes in milliseconds, or 20 minutes (1,200,000
     * ms) when the config string is empty. Example: baseTime 1,000,000 with config "30" gives
     * 1,000,000 + 1,800,000 = 2,800,000; at current time 2,000,000 the difference is negative, so
     * only the time dialog appears. A null transactionActive or isAwaitingReview counts as false.
     */
    fun begin(isAwaitingReview: Boolean? = null, threadId: String, transactionActive: Boolean?,
              baseTime: Long, userInfo: FirebaseUserInfo?, transactionId: String,
              patientId: String, doctorId: String, isInternational: Boolean, latitude: Double, longitude: Double) {
        val endConsultTime = getEndConsultTimeInMin()
        // Default time 20 mins
        val promptTime = if (!AndroidUtils.isEmptyString(endConsultTime)) {
            baseTime + endConsultTime.toInt() * 60 * 1000
        } else {
            baseTime + 20 * 60 * 1000
        }

        // Fields are stored before branching because showEndConsultFlow and everything it triggers
        // read them.
        this.threadId = threadId
        this.transactionId = transactionId
        this.userInfo = userInfo
        this.patientId = patientId
        this.doctorId = doctorId
        this.isInternational = isInternational
        this.latitude = latitude
        this.longitude = longitude
        this.transactionActive = transactionActive ?: false

        if ((System.currentTimeMillis() - promptTime) < 0) {
            showTimeDialog(endConsultTime)
        } else {
            showEndConsultFlow(isAwaitingReview ?: false)
        }
    }

    /**
     * Picks one branch. An expired or never-shown prompt opens the fragment, whose confirmation
     * then fetches prescription info. A follow-up awaiting review opens the confirmation dialog
     * with the follow-up text. Otherwise prescription info is fetched directly.
     */
    fun showEndConsultFlow(isAwaitingReview: Boolean) {
        if (isSessionExpired()) {
            showEndConsultFragment()
        } else if (isAwaitingReview) {
            showEndConsultDialog(isAwaitingReview, threadId)
        } else {
            subscribePrescription(consultRepository, threadId)
        }
    }

    /*
        If current time is lesser than the expected time, show time dialog
     */
    fun showTimeDialog(endConsultTime: String) {
        val builder: AlertDialogHelper.Builder = AlertDialogHelper.Builder(activity)
        builder.setTitle(activity.getString(R.string.paid_consult_end_title))
        // The format argument is the Int 20 when the config is empty and the raw config string
        // otherwise, which matches the fallback used in begin.
        builder.setMessage(activity.getString(R.string.paid_consult_end_time_dialog_text,
                if (AndroidUtils.isEmptyString(endConsultTime)) {
                    20
                } else {
                    endConsultTime
                }))
        builder.setPositiveButtonResource(R.string.consult_got_it) { dialog, _ -> dialog.dismiss() }
        builder.setCancelable(true)
        // Kept so release can dismiss it.
        timeDialog = builder.create()
        timeDialog?.show()
    }



    /* *
     * Launch the end consult fragment.
     */
    fun showEndConsultFragment() {
        val fragment = EndConsultDialogFragment()
        endFragment = fragment
        // The fragment reports through this LiveData. Observing with the activity as owner ties
        // delivery to the activity lifecycle, and only a true value starts the prescription fetch.
        val observer = MutableLiveData<Boolean>()
        observer.observe(activity, Observer<Boolean> {
            if (it == true) {
                subscribePrescription(consultRepository, threadId)
            }
        })
        fragment.setObserver(observer)
        val fm = activity.supportFragmentManager
        val fragmentTransaction = fm.beginTransaction()
        fragmentTransaction.add(fragment, "end_consult_dialog_fragment")
        fragmentTransaction.commit()
        // Recording the show time makes isSessionExpired return false for the next seven days, so
        // later flows skip this fragment.
        preferenceUtils.setEndConsultPromptShowTime(System.currentTimeMillis())
    }

    /**
     * Bundles the stored consult details for the prescription screen and launches it for a result
     * with CONSULT_PRESCRIPTION_REQUEST.
     */
    private fun openPrescription() {
        val bundle = Bundle()
        bundle.putString("patient_id", patientId)
        bundle.putString("transaction_id", transactionId)
        bundle.putParcelable("bundle_patient", userInfo?.toPrescriptionUser())
        bundle.putDouble("bundle_user_latitude", latitude)
        bundle.putDouble("bundle_user_longitude", longitude)
        bundle.putBoolean("bundle_transaction_active", transactionActive)
        try {
            // A non-numeric threadId such as "abc" makes toInt throw, and chat_id is then left out
            // of the bundle rather than failing the launch.
            val chatId = threadId.toInt()
            bundle.putInt("chat_id", chatId)
        } catch (ignore: NumberFormatException) {
        }
        DrugActivity.launch(activity, NewChatDetailActivity.CONSULT_PRESCRIPTION_REQUEST, bundle)
    }

    /**
     * Submits the post consult survey when the CSAT throttle percentile allows this transaction.
     */
    fun submitCsatIfDue() {
        val surveyAttributes = PostConsultSurveyManager.PostConsultSurveyAttributes(
                transactionId,
                threadId,
                doctorId)
        val percentile = getCsatThrottle()
        // Compares the configured percentile with the last two characters of transactionId read as
        // a number. Example: an id ending in "65" with throttle 40 submits the survey (40 <= 65),
        // while throttle 70 does not.
        if (percentile <= transactionId.takeLast(2).toInt()) {
            PostConsultSurveyManager.submitSurvey(surveyAttributes)
        }
    }

    /**
     * @return: True in case no prompt time is saved or time diff between current & saved is more than 7 days time.
     */
    fun isSessionExpired(): Boolean {
        // 604800000 ms is 7 × 24 × 60 × 60 × 1000, one week. A stored 0 means no prompt was ever
        // recorded and counts as expired at once; a stored time T stays unexpired until the clock
        // passes T + 604800000.
        val replyPromptShowTime = preferenceUtils.getEndConsultPromptShowTime()
        return replyPromptShowTime == 0L || System.currentTimeMillis() > replyPromptShowTime +
                604800000L
    }

    /**
     * subscribe to get prescription details
     */
    fun subscribePrescription(repository: ConsultRepository, chatId: String) {
        // The request runs on the io scheduler and its results arrive on the main thread. Each
        // call replaces disposable, so release disposes only the latest fetch.
        disposable = repository.getPreEndConsultation(chatId, "prescription")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ it ->
                    val consultations = it?.prescription
                    // A result without prescription data shows nothing. Errors are logged and,
                    // like the completion handler, fall back to the plain end-consult dialog.
                    if (consultations != null) {
                        showPrescriptionDialog(chatId, consultations.text, consultations.ctaTitle,
                                consultations.ctaDeeplink)
                    }
                },
                        { e ->
                            CrashLogger.logThrowable(e)
                            showEndConsultDialog(false, chatId)
                        },
                        {
                            showEndConsultDialog(false, chatId)
                        })
    }

    /**
     * Dismisses only what is currently showing or visible, then disposes the pending prescription
     * fetch.
     */
    fun release() {
        if (activeDialog?.isShowing == true) {
            activeDialog?.dismiss()
        }
        if (timeDialog?.isShowing == true) {
            timeDialog?.dismiss()
        }
        if (endFragment?.isVisible == true) {
            endFragment?.dismiss()
        }
        disposable?.dispose()
    }

    /**
     * Sends the end_consultation reply for the thread. A successful response sets activityObserver
     * to true and may submit the CSAT survey; a null or unsuccessful response sets it to false and
     * shows the failure message.
     */
    private fun markConsultComplete(threadId: String) {
        if (!checkNetwork(activity)) return
        AnalyticsEvents.trackChatInteraction(
                "Menu options",
                "Mark As Complete")
        val params = ArrayMap<String, String>()
        params["private_thread_id"] = threadId
        params["end_consultation"] = "true"

        val consultApi = ConsultApi(activity)
        consultApi.replyPrivateThread(params,
                ResponseListener { result: ApiResponse<Messages.MessageThread>? ->
                    if (result != null && result.success) {
                        activityObserver.value = true
                        submitCsatIfDue()
                    } else {
                        activityObserver.value = false
                        activity.getActivityHelper().showMessage(
                                activity.getString(R.string.paid_consult_end_fail))
                    }
                })
    }

    /**
     * Read from remote config on every call, so each submitCsatIfDue uses the current value.
     */
    private fun getCsatThrottle(): Long = FirebaseRemoteConfig.getInstance().getLong("cx_csat_throttle_percentile")

    /**
     * Returns Consult Time configured from remote config server,
     * i.e. the time when doctor for the first time can end the consult.
     */
    private fun getEndConsultTimeInMin(): String = FirebaseRemoteConfig.getInstance().getString("consult_end_consultation_time_inmin")

    /**
     * Returns false and shows the no-internet message when offline, so callers can stop with a
     * single check.
     */
    private fun checkNetwork(activity: BaseAppCompatActivity): Boolean {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            val message = activity.getString(R.string.no_internet)
            activity.getActivityHelper().showMessage(message)
            return false
        }
        return true
    }

    private fun showEndConsultDialog(isAwaitingReview: Boolean, threadId: String) {
        // Async results can arrive after the activity has finished; the dialog is then not shown.
        if (!AndroidUtils.isActivityAlive(activity)) return
        val builder = AlertDialogHelper.Builder(activity)
        val title: Int = R.string.paid_consult_end_title
        builder.setTitle(activity.getString(title))
        builder.setMessage(
                if (isAwaitingReview) activity.getString(
                        R.string.followup_end_consultation_msg)
                else activity.getString(R.string.paid_consult_end_dialog_text))
        builder.setNegativeButtonResource(R.string.cancel) { dialog, _ -> dialog.dismiss() }
        // The positive button reuses the title text as its label. At tap time it rechecks the
        // activity and the network before marking the consult complete, and the dialog is
        // dismissed either way.
        builder.setPositiveButtonResource(title) { dialog, _ ->
            if (AndroidUtils.isActivityAlive(activity)) {
                if (checkNetwork(activity)) {
                    markConsultComplete(threadId)
                }
            }
            dialog.dismiss()
        }
        // Not cancelable, so only the buttons close it.
        builder.setCancelable(false)
        activeDialog = builder.create()
        activeDialog?.show()
    }

    private fun showPrescriptionDialog(threadId: String, text: String?,
                                       ctaTitle: String?, ctaDeeplink: String?) {
        if (!AndroidUtils.isActivityAlive(activity)) return
        val builder = AlertDialogHelper.Builder(activity)
        val title: Int = R.string.paid_consult_end_title
        builder.setTitle(activity.getString(title))
        builder.setMessage(text ?: "")
        builder.setVerticalButtons(true)
        // This button is labeled with the server-supplied ctaTitle and acts only when ctaDeeplink
        // equals the prescription deeplink exactly. The prescription screen opens only when
        // isInternational is true; otherwise a toast is shown.
        builder.setNegativeButton(ctaTitle) { _, _ ->
            if (AndroidUtils.isActivityAlive(activity)
                    && "exampleapp://provider/consult/prescription"
                            == ctaDeeplink) {
                if (isInternational) {
                    openPrescription()
                } else {
                    Toast.makeText(activity, activity.getString(
                            R.string.international_consult_error),
                            Toast.LENGTH_LONG).show()
                }
            }
        }
        builder.setNeutralButtonResource(R.string.cancel) { dialog, _ ->
            dialog.dismiss()
        }
        builder.setPositiveButtonResource(title) { dialog, _ ->
            if (AndroidUtils.isActivityAlive(activity)) {
                if (checkNetwork(activity)) {
                    markConsultComplete(threadId)
                }
            }
            dialog.dismiss()
        }
        builder.setCancelable(false)
        // Replaces any earlier activeDialog reference, so release dismisses only this newest
        // dialog.
        activeDialog = builder.create()
        activeDialog?.show()
    }
}
