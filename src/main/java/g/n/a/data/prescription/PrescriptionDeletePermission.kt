/*
 * Asks the roles repository for the policies that apply to a role name for the "ray" module,
 * "prescriptions" feature and "delete" restriction. It returns them as a Single passed through
 * applySchedulers with the injected scheduler provider.
 */
package g.n.a.data.prescription

import app.concurrent.SchedulerProvider
import g.n.a.h.s.extensions.applySchedulers
import app.session2.RolesRepository2
import com.priridex.droid.account.roles.entity.RolesPolicy
import io.reactivex.Single

class PrescriptionDeletePermission(private val rolesManager: RolesRepository2<RolesPolicy>,
                                   private val schedulerProvider: SchedulerProvider) {

    fun fetchPrescriptionDeletePolicies(roleName: String): Single<List<RolesPolicy>> {
        return rolesManager.getRolesAccess(
                arrayListOf("ray"),
                arrayListOf("prescriptions"),
                arrayListOf("delete"),
                roleName).applySchedulers(schedulerProvider)
    }
}
