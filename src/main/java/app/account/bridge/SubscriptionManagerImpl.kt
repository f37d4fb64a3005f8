/*
 * Adapts the ServiceClient calls to AccountUtils by turning Service enum values into the string
 * keys that its subscription methods take.
 */
package app.account.bridge

import android.content.Context
import app.session2.ServiceClient
import com.priridex.droid.account.utils.AccountUtils
import com.priridex.droid.bridge.Service
import io.reactivex.Single
import javax.inject.Inject

class SubscriptionManagerImpl @Inject constructor(private val accountUtils: AccountUtils) :
    ServiceClient {

    /**
     * Only REACH and TRANSACTIONS are looked up; every other Service reports false.
     */
    override fun isServiceAvailable(service: Service): Boolean {
        return when(service){
            Service.REACH -> accountUtils.isSubscriptionRequested("reach")
            Service.TRANSACTIONS -> accountUtils.isSubscriptionRequested("transactions")
            else -> false
        }
    }

    /**
     * REACH and RAY create a subscription request with null params. Every other Service,
     * TRANSACTIONS included, gets Single.just(false) and no request is made.
     */
    override fun observeServiceStatus(context: Context, service: Service): Single<Boolean> {
        return when (service) {
            Service.REACH -> {
                accountUtils.createSubscriptionRequest(
                    context,
                    "reach",
                    null
                )
            }

            Service.RAY -> {
                accountUtils.createSubscriptionRequest(
                    context,
                    "ray",
                    null
                )
            }

            else -> {
                return Single.just(false)
            }
        }
    }

    /**
     * Stores the city as the user's city in AccountUtils; nothing is sent.
     */
    override fun logEvent(city: String) {
        accountUtils.userCity = city
    }

    override fun sendEvent(
        context: Context,
        service: String,
        params: Map<String, String>
    ): Single<Boolean> {
        // The caller's service name and params are passed through as given, with no mapping from
        // Service values.
        return accountUtils.createSubscriptionRequest(
            context,
            service,
            params
        )
    }
}
