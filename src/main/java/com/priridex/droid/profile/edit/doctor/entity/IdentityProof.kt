/*
 * Parcelable identity proof option; isSelected is a var, so selection can change in place.
 */
package com.priridex.droid.profile.edit.doctor.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IdentityProof(
        val identityName: String,
        var isSelected: Boolean
) : Parcelable
