/*
 * Builds the MedicineApi implementation from a configured Retrofit instance, exposed statically
 * for Java callers.
 */
package app.medicine.network

import com.priridex.droid.medicine.repository.MedicineApi
import retrofit2.Retrofit

class MedicineApiProvider {

    companion object {
        @JvmStatic
        fun createMedicineApi(retrofit: Retrofit): MedicineApi {
            return retrofit.create(MedicineApi::class.java)
        }
    }
}
