/*
 * Flat nullable row linking a practice role to module, feature and restriction.
 */
package com.priridex.droid.account.roles.entity

data class PracticeRoles(
        var practiceRole: String? = "",
        var module: String? = "",
        var feature: String? = "",
        var restrictions: String? = ""
)
