/*
 * Stateless helpers that compare role and status strings with fixed constants, ignoring case.
 */
package com.priridex.droid.consult.dashboard.entity

import androidx.annotation.Keep

@Keep
object User {
    private const val CONSULTANT = "consultant"
    private const val OWNER = "owner"
    private const val PRIME_CONSULT_STATUS = "completed"


    @JvmStatic
    fun isConsultant(role: String): Boolean {
        return CONSULTANT.equals(role, ignoreCase = true)
    }

    @JvmStatic
    fun isOwner(role: String): Boolean {
        return OWNER.equals(role, ignoreCase = true)
    }

    /**
     * Takes null because equals with null returns false. For example, "Completed" gives true and
     * null gives false.
     */
    @JvmStatic
    fun isPrimeConsultStatus(status: String?)= PRIME_CONSULT_STATUS.equals(status, ignoreCase = true)
}
