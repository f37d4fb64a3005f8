/*
 * Holds a practice's identity and subscription state in mutable fields, all defaulted, so it can
 * be built empty.
 */
package com.priridex.droid.reports.model.data.entity

data class Practice(
    var practiceId: String = "",
    var practiceName: String = "",
    var practiceSubscriptionStatus: String = "",
    var roleRaySubscriptionActive: String = "",
    var countryCode: String? = "",
    var isSubscriptionValid: Boolean = false
)
