/*
 * Holds a doctor with relations and derives the prime-enabled practice's label and anytime flag.
 */
package com.priridex.droid.consult.settings.prime.data.entity

import com.priridex.droid.common.model.profile.Relation

data class PrimeDoctor(val id: String,
                       val name: String,
                       val relations: List<Relation>) {
    fun getPrimeEnabledPractice(): Pair<String, Boolean> { // name and isAnytime
        // The first enabled relation wins; with none the result is empty and false, and a null
        // practice empties only the name.
        return relations.firstOrNull { relation ->
            relation.isPrimeOnlineDoctorEnabled()
        }?.let { relation ->
            relation.practice?.getNameStreetAddressAndLocality().orEmpty() to
                    relation.isPrimeOnlineTypeAnytime()
        } ?: ("" to false)
    }
}
