/*
 * Gets TaldaZaRepository from the PartnerAppDatabase instance; the !! throws NullPointerException
 * if getInstance returns null.
 */
package app.di2

import android.app.Application
import app.data.local.TaldaZaRepository
import com.priridex.droid.common.database.PartnerAppDatabase

class DaoModule {

    companion object {

        @JvmStatic
        fun provideProfileDao(application: Application): TaldaZaRepository {
            val database = PartnerAppDatabase.getInstance(application)!!
            return database.taldaZaRepository()
        }
    }
}
