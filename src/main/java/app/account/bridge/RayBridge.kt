/*
 * Implements ServiceGateway: setting role access forwards the type and the HeaderProvider to
 * ConsultUtils.syncRequiredSettings, and fetching role access observes the practice through a new
 * RayUtils that is given the PrefStore.
 */
package app.account.bridge

import android.app.Application
import app.consult.api.ConsultUtils
import app.session2.HeaderProvider
import app.session2.PrefStore
import app.session2.ServiceGateway
import com.priridex.droid.ray.utils.RayUtils
import io.reactivex.Single

class RayBridge(private val context: Application,
                application: Application,
                private val authInterceptor: PrefStore,
                private val requestManager: HeaderProvider) : ServiceGateway {

    override fun setRoleAccess(has: Boolean, type: Int) {
        ConsultUtils.syncRequiredSettings(context, type, requestManager)
    }

    override fun fetchRoleAccess(type: Int): Single<Boolean> {
        return RayUtils(context).observePractice(type, authInterceptor)
    }
}
