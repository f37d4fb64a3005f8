/*
 * Returns the FirebaseDatabase instance that ConsultHelper.getConsultFirebaseDb supplies.
 */
package app.di2

import app.util.ConsultHelper
import com.google.firebase.database.FirebaseDatabase

class JsonModule {

    companion object {
        @JvmStatic
        fun provideJsonConverter(): FirebaseDatabase {
            return ConsultHelper.getConsultFirebaseDb()
        }
    }
}
