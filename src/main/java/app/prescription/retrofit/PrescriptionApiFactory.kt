/*
 * Exposes a static helper that has Retrofit generate the PrescriptionApi implementation from a
 * configured instance.
 */
package app.prescription.retrofit

import app.prescription.PrescriptionApi
import retrofit2.Retrofit

abstract class PrescriptionApiFactory {

    companion object {
        @JvmStatic
        fun createPrescriptionApi(retrofit: Retrofit): PrescriptionApi {
            return retrofit.create(PrescriptionApi::class.java)
        }
    }
}
