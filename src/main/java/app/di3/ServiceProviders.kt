/*
 * Provides static factory methods that build the data layer's dependencies. Local data sources are
 * built from a Context as AppointmentLocalStore, PatientFileLocalStore and PatientLocalStore. Each
 * remote API interface is obtained from the supplied Retrofit instance through create. The
 * language repository is the only provider that combines two other dependencies, pairing the SMS
 * language API with a LanguageSyncer.
 */
package app.di3

import android.content.Context
import app.consultation.data.remote.AppointmentApi
import app.consultation.data.remote.SmsLanguageApi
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

class ServiceProviders {
    companion object Factory {

        @JvmStatic
        fun provideAppointmentDataSource(context: Context): AppointmentDataSource {
            // The return type is the AppointmentDataSource interface, so callers depend only on
            // that interface and not on the local store class.
            return AppointmentLocalStore(context)
        }

        @JvmStatic
        fun provideAppointmentApi(retrofit: Retrofit): AppointmentApi {
            // Retrofit.create builds a proxy that implements the annotated interface, and calls on
            // it use this Retrofit instance's configuration.
            return retrofit.create(AppointmentApi::class.java)
        }

        @JvmStatic
        fun providePatientFileDataSource(context: Context): PatientFileDataSource {
            return PatientFileLocalStore(context)
        }

        @JvmStatic
        fun providePatientFileApi(retrofit: Retrofit): PatientFileApi {
            return retrofit.create(PatientFileApi::class.java)
        }


        /**
         * The repository pairs the remote SmsLanguageApi with the local LanguageSyncer. The caller
         * must supply both.
         */
        @JvmStatic
        fun provideLanguageRepository(languageApi: SmsLanguageApi, languageDataSource: LanguageSyncer): LanguageSource {
            return LanguageRepository(languageApi, languageDataSource)
        }

        @JvmStatic
        fun provideLanguageApi(retrofit: Retrofit): SmsLanguageApi {
            return retrofit.create(SmsLanguageApi::class.java)
        }

        @JvmStatic
        fun providePatientDataSource(context: Context): PatientDataSource {
            return PatientLocalStore(context)
        }

        @JvmStatic
        fun providePatientApi(retrofit: Retrofit): PatientApi {
            return retrofit.create(PatientApi::class.java)
        }
    }
}
