/*
 * Groups practice role entries by lower-cased practice name, and checks one entry against a
 * module, feature and restriction, ignoring case.
 */
package com.priridex.droid.account.roles

import com.priridex.droid.account.roles.entity.PracticeRoles
import app.util.PhoneUtils.DEFAULT_LOCALE

object RolesUtils {

   //Function to filter and store roles for a particular practice
    @JvmStatic
    fun getPracticeMapFromList(restrictedRolesList : List<PracticeRoles>) :
            HashMap<String, List<PracticeRoles>> {
        val restrictedRolesMap = HashMap<String, List<PracticeRoles>>()
        // Entries whose practice name is null are skipped.
        restrictedRolesList.forEach {practiceRole ->
            practiceRole.practiceRole?.lowercase(DEFAULT_LOCALE)?.let {practiceName ->
                //If module, feature and action of access is null
                if (practiceRole.feature == null && practiceRole.module == null && practiceRole.restrictions == null) {
                    restrictedRolesMap[practiceName] = ArrayList()
                } else if (restrictedRolesMap[practiceName] != null) {
                    // The cast is needed because the map's value type is the read-only List. Every
                    // value stored here is an ArrayList or a mutableListOf, so the cast holds.
                    restrictedRolesMap[practiceName]?.let{
                        (it as MutableList<PracticeRoles>).add(practiceRole)
                    }
                } else restrictedRolesMap[practiceName] = mutableListOf(practiceRole)
            }
        }
        return restrictedRolesMap
    }

    fun isRoleRestricted(practiceRole : PracticeRoles, module: String, feature: String, restriction: String): Boolean {
        // equals with ignoreCase returns false when the entry's field is null. An entry missing
        // any of the three fields therefore never counts as restricted.
        return (module.equals(practiceRole.module, true) &&
                feature.equals(practiceRole.feature, true) &&
                restriction.equals(practiceRole.restrictions, true))
    }

}
