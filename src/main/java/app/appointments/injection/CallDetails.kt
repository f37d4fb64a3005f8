/*
 * Holds the display values for one call entry; defaults give empty text, zero colors and hidden
 * dispute controls.
 */
package app.appointments.injection

import android.graphics.drawable.Drawable

/**
 * Only disputeStatusBackground lacks a default, so every construction must supply a drawable.
 */
data class CallDetails(
        val clientNumber: String = "",
        val callStatus: String = "",
        val callStatusColor: Int = 0,
        val callDate: String = "",
        val callTime: String = "",
        val doctorName: String = "",
        val establishmentName: String = "",
        val establishmentLocality: String? = "",
        val amountDebited: String = "",
        val isRaiseDisputeVisible: Boolean = false,
        val isDisputeStatusVisible: Boolean = false,
        val disputeStatusText: String = "",
        val disputeStatusColor: Int = 0,
        val disputeStatusBackground: Drawable,
        val disputeStatusRemarkText: String = "",
        val note: String? = ""
)
