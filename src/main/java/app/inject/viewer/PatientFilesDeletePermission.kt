/*
 * Asks the roles repository for the policies that apply to a role name for the "ray" module,
 * "patient_files" feature and "delete" restriction. It returns them as a Single passed through
 * applySchedulers with the injected scheduler provider.
 */
package app.inject.viewer

import app.concurrent.SchedulerProvider
import g.n.a.h.s.extensions.applySchedulers
import app.session2.RolesRepository2
import com.priridex.droid.account.roles.entity.RolesPolicy
import io.reactivex.Single

class PatientFilesDeletePermission(private val rolesManager: RolesRepository2<RolesPolicy>,
                                   private val schedulerProvider: SchedulerProvider) {

    fun fetchPatientFilesDeletePolicies(roleName: String): Single<List<RolesPolicy>> {
        return rolesManager.getRolesAccess(
                arrayListOf("ray"),
                arrayListOf("patient_files"),
                arrayListOf("delete"),
                roleName).applySchedulers(schedulerProvider)
    }
}
