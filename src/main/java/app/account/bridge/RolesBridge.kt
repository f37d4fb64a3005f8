/*
 * Adapts RolesRepository to RolesRepository2, with RolesPolicy as its policy type. The sync task
 * is the Completable returned by setRoles, and access lookups pass the module, feature and
 * restriction lists and the nullable role field through unchanged.
 */
package app.account.bridge

import app.session2.RolesRepository2
import com.priridex.droid.account.roles.RolesRepository
import com.priridex.droid.account.roles.entity.RolesPolicy
import io.reactivex.Completable
import io.reactivex.Single

class RolesBridge(private val rolesRepository: RolesRepository): RolesRepository2<RolesPolicy> {

    override fun getSyncTask(): Completable {
        return rolesRepository.setRoles()
    }

    override fun getRolesAccess(module: List<String>,
                                feature: List<String>,
                                restrictionList: List<String>,
                                role_field: String?): Single<List<RolesPolicy>> {
        return rolesRepository.getRolesAccess(module, feature, restrictionList, role_field)
    }

}
