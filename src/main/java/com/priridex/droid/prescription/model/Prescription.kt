/*
 * Holds one prescription, with fields mapped from JSON keys by Gson, and lets it be passed between
 * Android components as a Parcel. The Parcel constructor must read values in the same order that
 * writeToParcel writes them. Each nullable Int, the user info and each list is preceded by a 1/0
 * presence flag, and each list also by its size. List elements and the user info are written and
 * read by their own types' parcel methods. The other methods read or replace the user info, look
 * up a diagnostic test and merge the clinic address.
 */
package com.priridex.droid.prescription.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Prescription(
    @SerializedName("id") var prescriptionId: Int? = null,
    @SerializedName("transaction_id") var transactionId: Int? = null,
    @SerializedName("status") val status: String? = "",
    @SerializedName("user_details") private var prescriptionUserInfo: PrescriptionUserInfo? = PrescriptionUserInfo(),
    @SerializedName("clinic_address") var clinicAddress: String? = "",
    @SerializedName("doctor_registration_number") var doctorRegistrationNumber: String? = "",
    @SerializedName("chief_complaints") var chiefComplaints: String? = "",
    @SerializedName("medical_history") var medicalHistory: String? = "",
    @SerializedName("general_advice") var generalAdvice: String? = "",
    @SerializedName("allergies") var allergies: MutableList<Allergy>? = mutableListOf(),
    @SerializedName("provisional_diagnosis") var provisionalDiagnoses: MutableList<ProvisionalDiagnosis>? = mutableListOf(),
    @SerializedName("diagnostic_tests") var diagnosticTests: MutableList<DiagnosticTest>? = mutableListOf(),
    @SerializedName("medicines") var medicines: MutableList<Medicine>? = mutableListOf()
) : Parcelable {

    /**
     * Each `parcel.readInt() == 0` check reads the presence flag, and when the flag is 1 the next
     * read returns the value. For example, prescriptionId 42 is written as 1, 42, and a null id is
     * written as a single 0.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else PrescriptionUserInfo.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else mutableListOf<Allergy>().apply {
            // This count is the size written by writeToParcel, so repeat reads exactly that many
            // Allergy records and leaves the parcel positioned at the next list's flag.
            repeat(parcel.readInt()) {
                add(Allergy.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else mutableListOf<ProvisionalDiagnosis>().apply {
            repeat(parcel.readInt()) {
                add(ProvisionalDiagnosis.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else mutableListOf<DiagnosticTest>().apply {
            repeat(parcel.readInt()) {
                add(DiagnosticTest.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else mutableListOf<Medicine>().apply {
            repeat(parcel.readInt()) {
                add(Medicine.CREATOR.createFromParcel(parcel))
            }
        }
    )

    fun getPrescriptionUserInfo(): PrescriptionUserInfo? {
        return prescriptionUserInfo
    }

    /**
     * Returns the first instance of diagnostic test having the same referenceId in the list provided by the prescription.
     *
     * @param test which needs to be found.
     */
    fun findDiagnosticTest(test: DiagnosticTest): DiagnosticTest? {
        // Only referenceId is compared, so a test whose other fields differ still matches. The
        // result is null when the list is null or nothing matches.
        return diagnosticTests?.find { it.referenceId == test.referenceId }
    }

    /**
     * Checks whether the prescription has a provisionalDiagnosis.
     */
    fun hasProvisionalDiagnosis(): Boolean {
        // Only the first diagnosis is checked, so a list holding a blank name followed by "Fever"
        // gives false. A null list, an empty list or a null name also gives false.
        return provisionalDiagnoses?.takeIf { it.isNotEmpty() }?.get(0)?.diagnosisName?.isNotBlank() == true
    }

    /**
     * Sets the clinic address to the clinic address and the doctor address joined, only when both are present.
     */
    fun mergeClinicAddress(clinicAddress: String?, doctorAddress: String?) {
        if (clinicAddress != null && doctorAddress != null) {
            // Example: "Clinic A" and "Street 5" give "Clinic A,  Street 5", with two spaces after
            // the comma. If either argument is null, the existing address is kept.
            this.clinicAddress = "$clinicAddress,  $doctorAddress"
        }
    }

    /**
     * Creates a clone of the passed prescription user info with default value for null.
     */
    fun setPrescriptionUserInfo(userInfo: PrescriptionUserInfo?) {
        // A null userInfo, or any null field in it, becomes an empty string, so the stored info is
        // never null after this call.
        prescriptionUserInfo = PrescriptionUserInfo(
            userInfo?.age ?: "",
            userInfo?.gender ?: "",
            userInfo?.name ?: "",
            userInfo?.weight ?: "",
            userInfo?.height ?: "",
            userInfo?.ageUnit ?: "",
            userInfo?.weightUnit ?: "",
            userInfo?.heightUnit ?: "")
    }

    /**
     * The write order here must match the read order in the Parcel constructor. A new field has to
     * be added at the same position in both, or every later value is read wrongly.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        prescriptionId?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
        transactionId?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
        out.writeString(status)
        // The flag lets a null user info come back as null instead of being read as field data.
        prescriptionUserInfo?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        out.writeString(clinicAddress)
        out.writeString(doctorRegistrationNumber)
        out.writeString(chiefComplaints)
        out.writeString(medicalHistory)
        out.writeString(generalAdvice)
        allergies?.let { list ->
            out.writeInt(1)
            out.writeInt(list.size)
            list.forEach {
                it.writeToParcel(out, flags)
            }
        } ?: out.writeInt(0)
        provisionalDiagnoses?.let { list ->
            out.writeInt(1)
            out.writeInt(list.size)
            list.forEach {
                it.writeToParcel(out, flags)
            }
        } ?: out.writeInt(0)
        diagnosticTests?.let { list ->
            out.writeInt(1)
            out.writeInt(list.size)
            list.forEach {
                it.writeToParcel(out, flags)
            }
        } ?: out.writeInt(0)
        medicines?.let { list ->
            out.writeInt(1)
            out.writeInt(list.size)
            list.forEach {
                it.writeToParcel(out, flags)
            }
        } ?: out.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin expose it as a static CREATOR field, which is the
     * field Android's Parcelable machinery reads.
     */
    companion object CREATOR : Parcelable.Creator<Prescription> {
        override fun createFromParcel(parcel: Parcel): Prescription {
            return Prescription(parcel)
        }

        override fun newArray(size: Int): Array<Prescription?> {
            return arrayOfNulls(size)
        }
    }
}
