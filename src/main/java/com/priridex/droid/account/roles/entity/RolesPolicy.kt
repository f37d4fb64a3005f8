/*
 * Serves both as the parsed server policy, through its JSON-mapped product list and blacklist, and
 * as one stored row of role, module, feature and restriction.
 */
package com.priridex.droid.account.roles.entity

import com.google.gson.annotations.SerializedName

data class RolesPolicy(@SerializedName("allowed_products") val productList: ArrayList<String> = ArrayList(),
                       @SerializedName("blacklisted_entities") val blackList: Map<String, Map<String, Map<String, Map<String, List<String>>>>> = HashMap(),
                       @Transient var id: Int = 0,
                       var roleName: String = "",
                       var module: String = "",
                       var feature: String = "",
                       var restrictions: String = "") {
    /**
     * Policy key and roles_policy table column names.
     */
    companion object {
        const val RESTRICTIONS = "restrictions"
        const val ID = "_id"
        const val ROLE_NAME = "role_name"
        const val MODULE = "module"
        const val FEATURE = "feature"
        const val TABLE_NAME = "roles_policy"
    }
}
