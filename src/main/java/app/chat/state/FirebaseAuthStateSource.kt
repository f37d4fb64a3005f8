/*
 * Keeps the user signed in to the consult Firebase app with a custom token and publishes whether
 * sign-in succeeded. Reading authState runs authenticate, which posts true at once if a Firebase
 * user already exists. Otherwise it fetches a token from the repository, signs in with it and
 * posts the result, retrying after a delay. start registers an auth listener, only for a verified
 * user who has accepted the terms, and that listener re-runs authentication whenever the user is
 * signed out. stop removes the listener and cancels pending work.
 */
package app.chat.state

import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged

import app.consult.repository.factory.ConsultDataSource

import app.concurrent.SchedulerProvider

import g.n.a.h.s.extensions.applySchedulers
import g.n.a.h.s.extensions.retryWithDelay

import app.session2.SessionManager

import app.util.ConsultHelper
import app.util.CrashLogger

import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth

import io.reactivex.disposables.CompositeDisposable

/*
    Class to handle firebase authentication and retries
 */
class FirebaseAuthStateSource(
    private val chatRepository: ConsultDataSource,
    private val sessionManager: SessionManager,
    private val threadManager: SchedulerProvider
) : AuthStateSource {

    private val disposables = CompositeDisposable()
    private var authListener: FirebaseAuth.AuthStateListener? = null

    private val authStateData = MutableLiveData<Boolean>()
    /**
     * Sent with each logged error and incremented afterwards, so the first failure is logged with
     * 0.
     */
    private var retryCount: Int = 0

    override val authState: LiveData<Boolean>
        get() {
            // Each read starts an authentication attempt and returns a new distinct-until-changed
            // view, so repeated true posts reach an observer only once.
            authenticate()
            return authStateData.distinctUntilChanged()
        }

    private fun authenticateFirebase(token: String): Boolean {
        val authResult = FirebaseAuth.getInstance(ConsultHelper.consultFirebaseApp).signInWithCustomToken(token)
        // Tasks.await blocks the calling thread until sign-in finishes, throws if the task failed
        // and throws if called on the main thread; any throw becomes an error in the stream below.
        return Tasks.await(authResult) != null
    }

    private fun isFirebaseSignedIn(): Boolean {
        val fbAuth = FirebaseAuth.getInstance(ConsultHelper.consultFirebaseApp)
        return fbAuth.currentUser != null
    }

    private fun logAuthError(e: Throwable) {
        val keys = ArrayMap<String, String>()
        keys["retry_count"] = retryCount.toString()
        CrashLogger.logThrowableWithKeys(e, keys)
        retryCount++
    }

    private fun retryAuthentication() {
        if (sessionManager.isVerified && sessionManager.isTermsAccepted) {
            // Disposes any attempt still in progress so the new one does not overlap it.
            disposables.clear()
            authenticate()
        }
    }

    private fun authenticate() {
        if (isFirebaseSignedIn()) {
            authStateData.postValue(true)
            return
        }

        disposables.add(
            chatRepository
                .getFirebaseToken()
                .map { authenticateFirebase(it.customToken) }
                .doOnError(::logAuthError)
                .toSingle()
                .applySchedulers(threadManager)
                .retryWithDelay(3, 1000)
                .subscribe(
                    authStateData::postValue,
                    { e -> CrashLogger.logThrowable(e) }
                )
        )
    }

    override fun start() {
        if (sessionManager.isVerified && sessionManager.isTermsAccepted) {
            // Created once and kept until stop clears it.
            if (authListener == null) {
                authListener = FirebaseAuth.AuthStateListener { firebaseAuth ->
                    if (firebaseAuth.currentUser == null) {
                        // A signed-out user triggers a fresh attempt, which still requires
                        // verification and accepted terms.
                        retryAuthentication()
                    }
                }
            }
            authListener?.let {
                val fbAuth = FirebaseAuth.getInstance(ConsultHelper.consultFirebaseApp)
                fbAuth.addAuthStateListener(it)
            }
        }
    }

    override fun stop() {
        authListener?.let {
            val fbAuth = FirebaseAuth.getInstance(ConsultHelper.consultFirebaseApp)
            fbAuth.removeAuthStateListener(it)
        }
        // clear() cancels pending subscriptions but keeps the composite usable, so this instance
        // can authenticate again after a later start.
        disposables.clear()
        authListener = null
    }
}
