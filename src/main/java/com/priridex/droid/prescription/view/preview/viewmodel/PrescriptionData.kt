/*
 * Serializable pairing of a prescription id with its file, kept from shrinking.
 */
package com.priridex.droid.prescription.view.preview.viewmodel

import androidx.annotation.Keep
import java.io.File
import java.io.Serializable

@Keep
data class PrescriptionData(
    val prescriptionId: Int,
    val file: File,
) : Serializable
