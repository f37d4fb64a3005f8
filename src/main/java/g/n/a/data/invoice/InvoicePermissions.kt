/*
 * Looks up and records whether a role may edit or view invoices. The fetch methods ask the roles
 * repository for policies matching the "ray" module, the "invoice" feature and an "edit" or "view"
 * restriction. The caller then passes the resulting list to the matching update method, which sets
 * canEdit or canView.
 */
package g.n.a.data.invoice

import app.concurrent.SchedulerProvider
import g.n.a.h.s.extensions.applySchedulers
import app.session2.RolesRepository2
import com.priridex.droid.account.roles.entity.RolesPolicy
import io.reactivex.Single

class InvoicePermissions(private val rolesManager: RolesRepository2<RolesPolicy>,
                         private val schedulerProvider: SchedulerProvider) {

    /**
     * Both flags start false and are only ever set to true here, so a later update whose list has
     * no match leaves an earlier true unchanged.
     */
    @get:JvmName("isCanEdit")
    var canEdit: Boolean = false
    @get:JvmName("isCanView")
    var canView: Boolean = false

    fun fetchEditInvoicePolicies(roleName: String): Single<List<RolesPolicy>> {
        return rolesManager.getRolesAccess(
            arrayListOf("ray"),
            arrayListOf("invoice"),
            arrayListOf("edit"),
            roleName).applySchedulers(schedulerProvider)
    }

    fun fetchViewInvoicePolicies(roleName: String): Single<List<RolesPolicy>> {
        return rolesManager.getRolesAccess(
            arrayListOf("ray"),
            arrayListOf("invoice"),
            arrayListOf("view"),
            roleName).applySchedulers(schedulerProvider)
    }

    fun updateEditPermission(restrictedRolesList: List<RolesPolicy>) {
        for (restrictedRolePolicy in restrictedRolesList) {
            // Matching ignores case on all three fields, so a policy with module "RAY" also sets
            // the flag; an empty list leaves it untouched.
            if ("ray".equals(restrictedRolePolicy.module, ignoreCase = true) &&
                "invoice".equals(restrictedRolePolicy.feature, ignoreCase = true) &&
                "edit".equals(restrictedRolePolicy.restrictions, ignoreCase = true)) {
                canEdit = true
            }
        }
    }

    fun updateViewPermission(restrictedRolesList: List<RolesPolicy>) {
        for (restrictedRolePolicy in restrictedRolesList) {
            if ("ray".equals(restrictedRolePolicy.module, ignoreCase = true) &&
                "invoice".equals(restrictedRolePolicy.feature, ignoreCase = true) &&
                "view".equals(restrictedRolePolicy.restrictions, ignoreCase = true)) {
                canView = true
            }
        }
    }
}
