package app.di3

import android.content.Context
import app.consultation.data.remote.AppointmentApi
import com.example.app.ray.consultation.remote.LanguageApi
import app.consultation.data.remote.PatientApi
import app.consultation.data.remote.PatientFileApi
import app.data.local.AppointmentLocalStore
import app.data.local.LanguageSyncer
import app.data.local.PatientFileLocalStore
import app.data.local.PatientLocalStore
import app.data.source2.AppointmentDataSource
import app.data.source2.PatientDataSource
import app.data.source2.PatientFileDataSource
import app.di.factory.LanguageRepository
import app.di.factory.LanguageSource
import retrofit2.Retrofit

/**
 * Wires each contract to its implementation. Each local-store call constructs a new instance, so
 * callers do not share one.
 */
class ServiceProviders {
    companion object Factory {

        @JvmStatic
        fun createAppointmentDataSource(context: Context): AppointmentDataSource {
            return AppointmentLocalStore(context)
        }

        @JvmStatic
        fun createAppointmentApi(retrofit: Retrofit): AppointmentApi {
            // Retrofit generates the interface proxy. The base URL, converters and client all come
            // from the passed instance.
            return retrofit.create(AppointmentApi::class.java)
        }

        @JvmStatic
        fun createPatientFileDataSource(context: Context): PatientFileDataSource {
            return PatientFileLocalStore(context)
        }

        @JvmStatic
        fun createPatientFileApi(retrofit: Retrofit): PatientFileApi {
            return retrofit.create(PatientFileApi::class.java)
        }


        /**
         * The repository pairs the remote LanguageApi with the local LanguageSyncer. The caller
         * must supply both.
         */
        @JvmStatic
        fun createLanguageRepository(languageApi: LanguageApi, languageDataSource: LanguageSyncer): LanguageSource {
            return LanguageRepository(languageApi, languageDataSource)
        }

        @JvmStatic
        fun createLanguageApi(retrofit: Retrofit): LanguageApi {
            return retrofit.create(LanguageApi::class.java)
        }

        /**
         * PatientLocalStore is the only PatientDataSource built here, so update's checked
         * exceptions come from it.
         */
        @JvmStatic
        fun createPatientDataSource(context: Context): PatientDataSource {
            return PatientLocalStore(context)
        }

        @JvmStatic
        fun createPatientApi(retrofit: Retrofit): PatientApi {
            return retrofit.create(PatientApi::class.java)
        }
    }
}
