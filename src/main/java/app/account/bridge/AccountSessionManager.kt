/*
 * Ties account lifecycle events to the rest of the app: sign-in, sign-up, sign-out and password
 * changes arrive through SessionHelper, and the Prime transactions sync arrives through
 * PrimeSyncHelper. Sign-out runs a fixed chain of private steps that clear analytics, locale,
 * Firebase auth, scheduled sync, notifications, preferences, content-provider tables, cached
 * results, signatures, the PrefStore and the chat session. Sign-in can run profile, reach and
 * establishment syncs in parallel and wait for them. It then picks a Ray sync action, records
 * success or failure, syncs settings and starts chat. Many helpers are built fresh from the
 * context on each call instead of being held as state.
 */
package app.account.bridge

import android.content.ContentProviderOperation
import android.content.Context
import android.content.Intent
import android.content.OperationApplicationException
import android.os.RemoteException
import app.analytics3.AnalyticsDispatcher
import app.chat.state.AuthStateSource
import app.consult.api.ConsultPreferences
import app.consult.api.ConsultUtils
import app.consult.settings.prime.notification.PrimeOnlineNotificationHandler
import app.consultation.data.SyncScheduler
import app.data.provider.AppDataProvider
import app.data.tables.DirtyResourcesTable
import app.feedback.notification.FeedbackNotificationHandler
import app.dorreza.notification.DorrezaNotificationHandler
import app.instant.notification.InstantNotifier
import message.model.RayNotificationReceiver
import app.medicine.search.MedicinePreferences
import app.notification.PrimeNotificationReceiver
import app.notification.model.ConsultNotificationHandler
import app.prescription.signature.SignatureStorage
import app.profile.DoctorProfileUpdater
import app.reports.factory.ReportsNotificationReceiver
import app.session2.ActionListener
import app.session2.PrefStore
import app.session2.ProfileDialogs
import app.session2.SessionManager
import app.util.CrashLogger
import app.util.ConsultHelper
import app.util.DeviceInfo
import app.util.PreferenceStore
import app.util.PrefsHelper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import chat.sendbird.ChatSession
import chat.sendbird.prefs.ChatPreferences
import com.google.firebase.auth.FirebaseAuth
import com.priridex.droid.account.network.AccountRequestHelper
import com.priridex.droid.account.provider.entity.Profile
import com.priridex.droid.account.provider.entity.Session
import com.priridex.droid.account.provider.entity.account.AccountContract
import com.priridex.droid.account.service.SessionHelper
import com.priridex.droid.account.utils.AccountUtils
import com.priridex.droid.common.entity.Establishment
import com.priridex.droid.common.model.profile.DoctorsContract
import com.priridex.droid.common.model.profile.PracticeTimingsContract
import com.priridex.droid.common.model.profile.PracticesContract
import com.priridex.droid.common.model.profile.RelationsContract
import com.priridex.droid.consult.provider.entity.ConsultNotificationContract
import com.priridex.droid.consult.provider.entity.consultanswerdraft.ConsultAnswerDraftContract
import com.priridex.droid.notification.provider.entity.NotificationContract
import com.priridex.droid.profile.network.ProfileRequestHelper
import com.priridex.droid.profile.notification.ProfileNotificationRequestHelper
import com.priridex.droid.profile.utils.ProfilePreferenceUtils
import com.priridex.droid.profile.utils.ProfileUtils
import com.priridex.droid.ray.entity.InstantAppointments
import com.priridex.droid.ray.entity.LanguageContract
import com.priridex.droid.ray.utils.RayUtils
import com.priridex.droid.settings.network.SettingsRequestHelper
import com.priridex.droid.transactions.data.TransactionRepository
import com.priridex.droid.transactions.sync.PrimeSyncHelper
import android.content.res.Configuration
import android.util.DisplayMetrics
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject

/**
 * Collaborators are injected, but AccountUtils is also built anew from the context in
 * clearPreferences, buildOneSignalPayload and initTransactionSync, so both the injected instance
 * and fresh instances are used.
 */
class AccountSessionManager(private val context: Context,
                            private val accountUtils: AccountUtils,
                            private val transactionRepository: TransactionRepository,
                            private val interceptor: PrefStore,
                            private val notificationAlarmManager: ActionListener,
                            private val sessionManager: SessionManager,
                            private val profileManager: ProfileDialogs,
                            private val chatSessionManager: AuthStateSource,
                            private val chatPreference: ChatPreferences
) : SessionHelper, PrimeSyncHelper {

    /**
     * Cancels the pending notifications and alarms of each feature; none of the calls is guarded,
     * so an exception here stops the remaining cancellations and the rest of onSignOut.
     */
    private fun cancelAllNotifications() {
        // ray
        InstantNotifier(context).removeNotificationsOnLogout()
        RayNotificationReceiver.cancelTrialAlarm(context)
        RayNotificationReceiver.cancelPracticeNotifications(context)
        RayNotificationReceiver.cancelNotifications(context)

        // consult, dorreza, feedback, profile, reports, prime, online consultation
        ConsultNotificationHandler.cancelNotifications(context)
        DorrezaNotificationHandler.cancelNotifications(context)
        FeedbackNotificationHandler.cancelNotifications(context)
        ProfileNotificationRequestHelper.cancelNotifications(context)
        ReportsNotificationReceiver.cancelRevenueAlarm(context)
        PrimeNotificationReceiver.cancelNotification(context)
        PrimeOnlineNotificationHandler.cancelNotification(context)
    }

    private fun signOutFirebase() {
        // Signs out of the consult Firebase app only when it has a current user; with no one
        // signed in, nothing is called.
        if (FirebaseAuth.getInstance(ConsultHelper.consultFirebaseApp) != null && FirebaseAuth.getInstance(ConsultHelper.consultFirebaseApp).currentUser != null) {
            FirebaseAuth.getInstance(ConsultHelper.consultFirebaseApp).signOut()
        }
    }

    private fun clearLocalCache() {
        // local cache
        SignatureStorage.clearSignatures(context)
    }

    /**
     * Wipes the account, consult, profile, medicine and chat preference stores; PreferenceStore is
     * cleared both before and after PrefsHelper.clearAll.
     */
    private fun clearPreferences() {
        AccountUtils(context).preferences.clear()
        ConsultPreferences(context).clear()
        ProfilePreferenceUtils(context).clear()
        MedicinePreferences(context).clear()
        PreferenceStore.newInstance(context).clear()
        PrefsHelper.clearAll(context)
        PreferenceStore.newInstance(context).clear()

        chatPreference.clear()
    }

    /**
     * Deletes all rows of eleven tables in a single applyBatch on the ray data authority; a
     * RemoteException or OperationApplicationException is logged and swallowed, so sign-out
     * carries on even if the wipe fails.
     */
    private fun clearContentProviders() {
        val operations = ArrayList<ContentProviderOperation>().apply {
            add(ContentProviderOperation.newDelete(DoctorsContract.CONTENT_URI).build())
            add(ContentProviderOperation.newDelete(PracticesContract.CONTENT_URI).build())
            add(ContentProviderOperation.newDelete(RelationsContract.CONTENT_URI).build())
            add(ContentProviderOperation.newDelete(PracticeTimingsContract.CONTENT_URI).build())
            add(ContentProviderOperation.newDelete(AccountContract.CONTENT_URI).build())
            add(ContentProviderOperation.newDelete(NotificationContract.CONTENT_URI).build())
            add(ContentProviderOperation.newDelete(InstantAppointments.CONTENT_URI).build())
            add(ContentProviderOperation.newDelete(ConsultAnswerDraftContract.CONTENT_URI).build())
            add(ContentProviderOperation.newDelete(ConsultNotificationContract.CONTENT_URI).build())
            add(ContentProviderOperation.newDelete(LanguageContract.CONTENT_URI).build())
            add(ContentProviderOperation.newDelete(DirtyResourcesTable.contentUri).build())
        }
        if (operations.isNotEmpty()) {
            try {
                context.contentResolver.applyBatch("com.priridex.droid.ray.provider.data", operations)
            } catch (e: RemoteException) {
                CrashLogger.logThrowable(e)   // swallow
            } catch (e: OperationApplicationException) {
                CrashLogger.logThrowable(e)   // swallow
            }
        }
    }

    /**
     * The steps run in this order on the calling thread; only the batch delete catches its own
     * errors, so an exception from any other step leaves the later steps undone.
     */
    override fun onSignOut() {
        AnalyticsDispatcher.getInstance().clearActor()
        resetLocale()
        signOutFirebase()
        clearSyncState()
        cancelAllNotifications()
        clearPreferences()
        clearContentProviders()
        clearCachedResults()
        clearLocalCache()
        interceptor.clear()

        // chat session
        ChatSession.clearSession()
    }

    private fun clearSyncState() {
        // ray scheduled sync
        SyncScheduler(context).disablePeriodicSync()
    }

    /**
     * Re-applies the locale reported by DeviceInfo to this context's resources, using setLocale on
     * API 17 and later and the older locale field below it.
     */
    private fun resetLocale() {
        // resets locale
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        val configuration: Configuration = context.resources.configuration
        if (DeviceInfo.isAtLeastJellyBeanMr1()) {
            configuration.setLocale(DeviceInfo.getLocale(context.applicationContext))
        } else {
            configuration.locale = DeviceInfo.getLocale(context.applicationContext)
        }
        context.resources.updateConfiguration(configuration, displayMetrics)
    }

    /**
     * The null selection means the provider receives a delete on its truncate URI with no row
     * filter.
     */
    private fun clearCachedResults() {
        //Delete cached results on signout
        context.contentResolver.delete(AppDataProvider.TRUNCATE_URI, null, null)
    }

    /**
     * Builds {"notification": {"playerId": id}}; if a JSONException is thrown, it is logged and
     * the object is returned as built so far, which can be empty.
     */
    private fun buildOneSignalPayload(): JSONObject {
        val payload = JSONObject()
        val notification = JSONObject()
        try {
            notification.put("playerId", AccountUtils(context).oneSignalPlayerId)
            payload.put("notification", notification)
        } catch (e: JSONException) {
            CrashLogger.logThrowable(e)
        }
        return payload
    }

    /**
     * Sign-up starts Ray sync unconditionally, syncs settings and updates the doctor profile, then
     * writes the same preference version code as onSignIn before starting chat.
     */
    override fun onSignUp() {
        // ray
        RayUtils.initRaySync(context)
        // settings
        syncSettings()
        clearSessionAlarm()

        accountUtils.preferences.setPreferenceVersionCode(345)

        // chat
        chatSessionManager.start()
    }

    private fun clearSessionAlarm() {
        // profile
        DoctorProfileUpdater(context).updateProfile(sessionManager)
    }

    override fun onSignIn(session: Session): String {
        // profile doctor
        if (session.services.fabric) {
            // Profile and reach work run on the io scheduler; the establishment request runs
            // wherever the repository schedules it, and its tags are updated only on success.
            val profileSync = Completable.fromCallable { initProfileSync() }.subscribeOn(Schedulers.io())
            val reachSync = Completable.fromCallable { initTransactionSync() }.subscribeOn(Schedulers.io())
            val transactionSync = transactionRepository.getEstablishments()
                .doOnSuccess { updateTransactionTags(it) }.ignoreElement()
            try {
                // blockingAwait holds the calling thread until all three finish; the first error
                // ends the merge, disposes the others and is rethrown, then only logged, so
                // sign-in continues.
                Completable.merge(listOf(profileSync, transactionSync, reachSync)).blockingAwait()
            } catch (e: Exception) {
                CrashLogger.logThrowable(e)
            }
        }

        // Ray sessions get their action from RayUtils; other sessions start Ray sync and report
        // SIGN_IN_SUCCESS. Example: with services.ray false, the action is SIGN_IN_SUCCESS,
        // setSignInSuccess runs and that string is returned to the caller.
        val syncAction = if (session.services.ray) {
            RayUtils.getRaySyncActionForSync(context, session)
        } else {
            RayUtils.initRaySync(context)
            "com.priridex.droid.account.action.SIGN_IN_SUCCESS"
        }

        // The comparison ignores case, so any casing of the failure action marks sign-in as
        // failed; every other action counts as success.
        if ("com.priridex.droid.account.action.RAY_INIT_SYNC_FAILURE".equals(syncAction, ignoreCase = true)) {
            accountUtils.setSignInFailure()
        } else {
            accountUtils.setSignInSuccess()
        }

        accountUtils.preferences.setPreferenceVersionCode(345)

        // settings
        syncSettings()

        // chat
        chatSessionManager.start()

        return syncAction
    }

    private fun initProfileSync() {
        // profile doctor
        val profileRequestHelper = ProfileRequestHelper(context)
        // The same profile response feeds both the live-status update and the sync-complete
        // handler, so it is fetched once per call.
        val response = profileRequestHelper.doctorProfile
        ProfileUtils.updateLiveStatus(response, profileRequestHelper, ProfilePreferenceUtils(context))
        ProfileUtils.onDoctorSyncComplete(
            ProfileUtils(context), profileManager, ProfilePreferenceUtils(context),
            response, sessionManager
        )
    }

    private fun syncSettings() {
        // The local in-progress broadcast goes out before any request; the notificationSettings
        // flag chooses between saving with the alarm listener and posting, and each branch gets a
        // freshly built payload.
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.priridex.droid.account.action.SETTINGS_SYNC_IN_PROGRESS"))
        val settingsRequestHelper = SettingsRequestHelper(context)
        if (settingsRequestHelper.notificationSettings) {
            settingsRequestHelper.saveNotificationSettings(buildOneSignalPayload(), notificationAlarmManager)
        } else {
            settingsRequestHelper.postNotificationSettings(buildOneSignalPayload())
        }
        ConsultUtils.syncPrimeSettings(context)
    }

    /**
     * The Prime (transactions) sync that sign-in runs, for the practice sync's full and periodic
     * runs; like sign-in, a failure is logged and never stops the practice sync.
     */
    override fun sync() {
        try {
            // blockingAwait waits for the establishment request on the calling thread; tags change
            // only on success, and an error is logged without reaching the caller.
            transactionRepository.getEstablishments().doOnSuccess { updateTransactionTags(it) }.ignoreElement().blockingAwait()
        } catch (e: Exception) {
            CrashLogger.logThrowable(e)
        }
    }

    private fun updateTransactionTags(establishments: List<Establishment>) {
        // Example: establishment A with an IO approval pending and B with a paused campaign set
        // both flags true; an empty list sets both false.
        val ioPendingExists = establishments.any { it.hasIoApprovalPending() }
        accountUtils.setTransactionsNewTag(ioPendingExists)
        val campaignsExist = establishments.any { it.hasLiveOrPausedCampaign() }
        accountUtils.setServiceEnabledTransactions(campaignsExist)
    }

    /**
     * Marks reach as enabled only when the request succeeds and reachStatus.subscriptionStatus is
     * true; a null response, a failed request, a null profile or a null reachStatus writes
     * nothing.
     */
    private fun initTransactionSync() {
        val accountUtils = AccountUtils(context)
        val response = AccountRequestHelper(context).userProfile
        if (response != null && response.success) {
            val profile = response.data as Profile?
            val enabled =
                profile?.reachStatus != null && profile.reachStatus.subscriptionStatus
            if (enabled) {
                accountUtils.setServiceEnabledReach()
            }
        }
    }

    /**
     * For Ray sessions the result is RayUtils.needsRaySync for the session roles with false as the
     * last argument; non-Ray sessions always get true.
     */
    override fun onChangePassword(session: Session): Boolean {
        if (session.services.ray) {
            return RayUtils.needsRaySync(context, session.roles, false)
        }
        return true
    }

    /**
     * Returns false, skipping the current-practice sync, only when a Ray session's init action
     * equals the failure action exactly (case-sensitive, unlike onSignIn); otherwise the practice
     * is synced and true is returned.
     */
    override fun onRemoteChangePassword(session: Session): Boolean {
        if (session.services.ray) {
            val action = RayUtils.getRaySyncActionForInit(context, session)
            if ("com.priridex.droid.account.action.RAY_INIT_SYNC_FAILURE" == action) {
                return false
            }
        }
        RayUtils.syncCurrentPractice(context, interceptor)
        return true
    }
}
