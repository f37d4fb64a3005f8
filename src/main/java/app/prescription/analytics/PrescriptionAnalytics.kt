/*
 * Reports prescription screens being viewed, saved or interacted with, and a successful send, to
 * the analytics tracker. Every method builds a fresh EventProperties holding at least a Product
 * and a Page Name. It then calls track with "Prescription" first and the action second. Nothing is
 * kept between calls, so the methods can run in any order. The four member methods are reached
 * through the companion's shared instance, and the rest are called directly on the class.
 */
package app.prescription.analytics

import app.analytics.prefs.EventProperties
import app.util.AnalyticsTracker.track as trackEvent

class PrescriptionAnalytics {

    /**
     * Unlike the other save events, this one also records whether notes were entered, as a boolean
     * under "Notes". The product falls back to "Consult" when a Kotlin caller omits it.
     */
    fun saveDiagnosticDetails(product: String = "Consult", notes: Boolean) {
        val eventProperty = EventProperties()
        eventProperty.putString("Product", product)
        eventProperty.putString("Page Name", "Diagnostic Details")
        eventProperty.putBoolean("Notes", notes)

        trackEvent("Prescription", "Saved", eventProperty)
    }

    fun saveEditPatientDetails(product: String = "Consult") {
        val eventProperty = EventProperties().apply {
            putString("Product", product)
            putString("Page Name", "Edit Patient Details")
        }

        trackEvent("Prescription", "Saved", eventProperty)
    }

    fun viewDiagnosticDetails(product: String = "Consult") {
        val eventProperty = EventProperties().apply {
            putString("Product", product)
            putString("Page Name", "Diagnostic Details")
        }

        trackEvent("Prescription", "Viewed", eventProperty)
    }

    fun viewEditPatientDetails(product: String = "Consult") {
        val eventProperty = EventProperties().apply {
            putString("Product", product)
            putString("Page Name", "Edit Patient Details")
        }

        trackEvent("Prescription", "Viewed", eventProperty)
    }

    companion object {

        /**
         * One instance is created with the companion, giving callers a ready object for the four
         * member methods. The class holds no fields, so sharing it carries no state.
         */
        val instance = PrescriptionAnalytics()

        @JvmStatic
        fun viewAddSignature(product: String) {
            val eventProperty = EventProperties().apply {
                putString("Product", product)
                putString("Page Name", "Add Signature")
            }
            trackEvent("Prescription", "Viewed", eventProperty)
        }

        fun saveProvisionalDiagnosisDetail(product: String = "Consult") {
            val eventProperty = EventProperties().apply {
                putString("Product", product)
                putString("Page Name", "Provisional Diagnosis Detail")
            }

            trackEvent("Prescription", "Saved", eventProperty)
        }

        fun saveMedicineDetails(product: String = "Consult") {
            val eventProperty = EventProperties().apply {
                putString("Product", product)
                putString("Page Name", "Medicine Details")
            }

            trackEvent("Prescription", "Saved", eventProperty)
        }

        fun viewMedicineDetails(product: String = "Consult") {
            val eventProperty = EventProperties().apply {
                putString("Product", product)
                putString("Page Name", "Medicine Details")
            }

            trackEvent("Prescription", "Viewed", eventProperty)
        }

        fun sendPrescriptionSuccessful(
            product: String,
            medicinesCount: Int,
            diagnosticTestsCount: Int,
            provisionalDiagnosisCount: Int,
            hasGeneralAdvice: Boolean,
        ) {
            // The same six keys with the same types are built in interactPrescription and
            // viewSendPrescription, so changing a key or type here alone makes the three Send
            // Prescription events report under different names. For example, 2 medicines, 0 tests,
            // 1 diagnosis and no advice give Medicines=2, Diagnostic tests=0, Provisional
            // Diagnosis=1 and General Advice=false.
            val eventProperty = EventProperties().apply {
                putString("Product", product)
                putString("Page Name", "Send Prescription")
                putInteger("Provisional Diagnosis", provisionalDiagnosisCount)
                putBoolean("General Advice", hasGeneralAdvice)
                putInteger("Medicines", medicinesCount)
                putInteger("Diagnostic tests", diagnosticTestsCount)
            }

            trackEvent("Prescription", "Successful", eventProperty)
        }

        @JvmStatic
        fun interactPrescription(
            product: String,
            medicinesCount: Int,
            diagnosticTestsCount: Int,
            provisionalDiagnosisCount: Int,
            hasGeneralAdvice: Boolean,
            action: String,
        ) {
            val eventProperty = EventProperties().apply {
                putString("Product", product)
                putString("Page Name", "Send Prescription")
                putInteger("Provisional Diagnosis", provisionalDiagnosisCount)
                putBoolean("General Advice", hasGeneralAdvice)
                putInteger("Medicines", medicinesCount)
                putInteger("Diagnostic tests", diagnosticTestsCount)
            }
            // The interaction label goes in its own EventProperties and is passed to track as a
            // separate fourth argument rather than mixed into the page properties.
            val actionProperty = EventProperties().apply {
                putString("interaction", action)
            }

            trackEvent("Prescription", "Interacted", eventProperty, actionProperty)
        }

        @JvmStatic
        fun viewSendPrescription(
            product: String,
            medicinesCount: Int,
            diagnosticTestsCount: Int,
            provisionalDiagnosisCount: Int,
            hasGeneralAdvice: Boolean,
        ) {
            val eventProperty = EventProperties().apply {
                putString("Product", product)
                putString("Page Name", "Send Prescription")
                putInteger("Provisional Diagnosis", provisionalDiagnosisCount)
                putBoolean("General Advice", hasGeneralAdvice)
                putInteger("Medicines", medicinesCount)
                putInteger("Diagnostic tests", diagnosticTestsCount)
            }

            trackEvent("Prescription", "Viewed", eventProperty)
        }

        @JvmStatic
        fun interactSaveSignature(product: String) {
            // These are the same page properties as viewAddSignature, with a fixed "Save
            // Signature" interaction label instead of one supplied by the caller.
            val eventProperty = EventProperties().apply {
                putString("Product", product)
                putString("Page Name", "Add Signature")
            }
            val actionProperty = EventProperties().apply {
                putString("interaction", "Save Signature")
            }

            trackEvent("Prescription", "Interacted", eventProperty, actionProperty)
        }

        fun trackNoResults(
            product: String,
            pageName: String,
            searchQuery: String,
        ) {
            // Page Name is always "No Results" here, and the search text is sent unchanged under
            // "Search Keyword", even when it is an empty string.
            val eventProperty = EventProperties().apply {
                putString("Product", product)
                putString("Page Name", "No Results")
                putString("Search Keyword", searchQuery)
            }

            trackEvent("Prescription", "Interacted", eventProperty)
        }

        fun viewChangeClinic(
            product: String,
        ) {
            val eventProperty = EventProperties().apply {
                putString("Product", product)
                putString("Page Name", "Change Clinic")
            }

            trackEvent("Prescription", "Viewed", eventProperty)
        }
    }
}
