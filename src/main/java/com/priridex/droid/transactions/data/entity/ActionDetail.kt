/*
 * Holds transaction action details whose fields are mapped from JSON keys through Gson's
 * SerializedName, and lets them be passed between Android components as Parcels. ActionDetail
 * writes two ints and a string, then a presence flag and, when present, the nested
 * AppointmentTransactionOrder's fields inline. Each CREATOR reads the values back in exactly the
 * order its writeToParcel wrote them, so any added, removed or reordered field must change both
 * sides together. Nullable numbers and booleans are written as an int flag (0 for null, 1 for
 * present) followed by the value, because Parcel has no nullable long or boolean.
 */
package com.priridex.droid.transactions.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ActionDetail(
    @SerializedName("vn_call_forwarding_id")
    val vnCallForwardingId: Int = 0,

    @SerializedName("appointment_id")
    val appointmentId: Int = 0,

    @SerializedName("prepaid_type")
    val prepaidType: String? = null,

    @SerializedName("appointment_transaction_order")
    val appointmentTransactionOrder: AppointmentTransactionOrder? = null

) : Parcelable {

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable machinery looks
         * up by that exact name when unparcelling.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActionDetail> {

            // Reads fields in the same order writeToParcel wrote them; a flag of 0 yields a null
            // order, and any other value means the nested fields follow immediately in the same
            // Parcel.
            override fun createFromParcel(source: Parcel) =
                ActionDetail(
                    vnCallForwardingId = source.readInt(),
                    appointmentId = source.readInt(),
                    prepaidType = source.readString(),
                    appointmentTransactionOrder = when (source.readInt()) {
                        0 -> null
                        else -> AppointmentTransactionOrder.CREATOR.createFromParcel(source)
                    }
                )

            // Gives Parcel an array of nulls of the requested size, which it fills when
            // unparcelling arrays of this type.
            override fun newArray(size: Int): Array<ActionDetail?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(vnCallForwardingId)
        writeInt(appointmentId)
        writeString(prepaidType)
        // when(null) compares each branch value with null, so the first branch matches only when
        // appointmentTransactionOrder is null, and the smart cast in the else branch allows the
        // non-null call.
        when (null) {
            appointmentTransactionOrder -> writeInt(0)
            else -> {
                writeInt(1)
                // The nested object is written inline rather than with writeParcelable, so no
                // class name goes into the Parcel and createFromParcel must call the nested
                // CREATOR directly.
                appointmentTransactionOrder.writeToParcel(this, flags)
            }
        }
    }

    data class AppointmentTransactionOrder(

        @SerializedName("patient_amount")
        val patientAmount: String? = null,

        @SerializedName("nodal_settlement_status")
        val nodalSettlementStatus: String? = null,

        @SerializedName("nodal_settlement_net")
        val nodalSettlementNet: String? = null,

        @SerializedName("current_settlement_net")
        val currentSettlementNet: String? = null,

        @SerializedName("current_settlement_status")
        val currentSettlementStatus: String? = null,

        @SerializedName("nodal_ref_number")
        val nodalRefNumber: String? = null,

        @SerializedName("current_ref_number")
        val currentRefNumber: String? = null,

        @SerializedName("consultation_fee")
        val consultationFee: Long? = null,

        @SerializedName("tax_amount")
        val taxAmount: Long? = null,

        @SerializedName("settlement_amount")
        val settlementAmount: Long? = null,

        @SerializedName("tds_amount")
        val tdsAmount: Long? = null,

        @SerializedName("invoicing_required")
        val invoicingRequired: Boolean? = null,

        @SerializedName("settled_on")
        val settledOn: String? = null
    ) : Parcelable {

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<AppointmentTransactionOrder> {

                override fun createFromParcel(source: Parcel) =
                    AppointmentTransactionOrder(
                        patientAmount = source.readString(),
                        nodalSettlementStatus = source.readString(),
                        nodalSettlementNet = source.readString(),
                        currentSettlementNet = source.readString(),
                        currentSettlementStatus = source.readString(),
                        nodalRefNumber = source.readString(),
                        currentRefNumber = source.readString(),
                        consultationFee = when (source.readInt()) {
                            // A flag of 0 means the writer saw null; otherwise a long follows. For
                            // example, a consultationFee of 500 is written as 1 then 500 and read
                            // back as 500, while null is written as a single 0.
                            0 -> null
                            else -> source.readLong()
                        },
                        taxAmount = when (source.readInt()) {
                            0 -> null
                            else -> source.readLong()
                        },
                        settlementAmount = when (source.readInt()) {
                            0 -> null
                            else -> source.readLong()
                        },
                        tdsAmount = when (source.readInt()) {
                            0 -> null
                            else -> source.readLong()
                        },
                        invoicingRequired = when (source.readInt()) {
                            // invoicingRequired takes two ints when present: true is written as
                            // 1,1, false as 1,0, and null as a single 0, so the second int is read
                            // only after a nonzero flag.
                            0 -> null
                            else -> source.readInt() != 0
                        },
                        settledOn = source.readString()
                    )

                override fun newArray(size: Int): Array<AppointmentTransactionOrder?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
            writeString(patientAmount)
            writeString(nodalSettlementStatus)
            writeString(nodalSettlementNet)
            writeString(currentSettlementNet)
            writeString(currentSettlementStatus)
            writeString(nodalRefNumber)
            writeString(currentRefNumber)
            // Each nullable long writes its flag before the value; the smart cast in the else
            // branch lets writeLong accept the Long? field.
            when (null) {
                consultationFee -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeLong(consultationFee)
                }
            }
            when (null) {
                taxAmount -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeLong(taxAmount)
                }
            }
            when (null) {
                settlementAmount -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeLong(settlementAmount)
                }
            }
            when (null) {
                tdsAmount -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeLong(tdsAmount)
                }
            }
            // Unlike the long fields, this when matches on the value itself, but the flag layout
            // is the same.
            when (invoicingRequired) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(if (invoicingRequired) 1 else 0)
                }
            }
            // settledOn is written last and must also stay the last field read in
            // createFromParcel.
            writeString(settledOn)
        }
    }
}
