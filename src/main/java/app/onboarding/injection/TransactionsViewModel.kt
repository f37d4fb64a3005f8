/*
 * ViewModel for transaction onboarding. It reads values from SessionManager, checks which services
 * are available through ServiceClient, and passes data requests on to TransactionRepository.
 * Establishments and purchase steps come back as RxJava Singles, which the caller subscribes to.
 * Enabling transactions is split into two calls: enableTransactions sets a local session flag, and
 * activateTransactionsService sends the event.
 */
package app.onboarding.injection

import android.content.Context
import androidx.lifecycle.ViewModel
import app.session2.ServiceClient
import app.session2.SessionManager
import app.util.AndroidUtils
import com.priridex.droid.bridge.Service
import com.priridex.droid.common.entity.Establishment
import com.priridex.droid.transactions.data.TransactionRepository
import com.priridex.droid.transactions.data.entity.PurchaseSteps
import io.reactivex.Single

class TransactionsViewModel(
        private val subscriptionManager : ServiceClient,
        private val sessionManager : SessionManager,
        private val repository: TransactionRepository
) : ViewModel() {

    val userId: String
        get() = sessionManager.avatarUrl

    val accessToken: String
        get() = sessionManager.email

    fun isTransactionsEnabled(): Boolean = subscriptionManager.isServiceAvailable(Service.TRANSACTIONS)

    /**
     * Returns null when the session userId is empty and REACH is available. If the userId is not
     * empty, or REACH is not available, it returns the repository's Single. Callers must handle
     * the null.
     */
    fun fetchEstablishments(): Single<List<Establishment>>? {
        if (!AndroidUtils.isEmptyString(sessionManager.userId) || !subscriptionManager.isServiceAvailable(Service.REACH)) {
            return repository.getEstablishments()
        }

        return null
    }

    /**
     * This only stores the flag in the session and makes no network call.
     */
    fun enableTransactions() {
        sessionManager.setServiceEnabled(Service.TRANSACTIONS, true)
    }

    fun setCity(city : String){
        subscriptionManager.logEvent(city)
    }

    /**
     * The event name is the lower-cased name of Service.TRANSACTIONS, and the map values are read
     * from the session when this is called.
     */
    fun activateTransactionsService(ctx : Context): Single<Boolean> {
        val map : MutableMap<String, String> = mutableMapOf(
                "practice_name" to sessionManager.phone,
                "practice_id" to sessionManager.profileToken,
                "account_id" to sessionManager.apiToken,
                "role" to sessionManager.lastName
        )

        return subscriptionManager.sendEvent(ctx, Service.TRANSACTIONS.name.lowercase(), map)
    }

    /**
     * Returns the first establishment whose pendingPurchase is true. A null flag counts as false
     * because of the true == check. An empty list, or no match, gives null.
     */
    fun findPendingPurchase(campaignList: List<Establishment>) : Establishment? {
        for(it in campaignList) {
            if(true == it.pendingPurchase) {
                return it
            }
        }
        return null
    }

    fun fetchPurchaseSteps(campaign : Establishment) : Single<PurchaseSteps>{
        return repository.getPurchaseSteps(campaign)
    }

}
