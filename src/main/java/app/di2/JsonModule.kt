package app.di2

import app.util.ConsultHelper
import g.g.c.n.g_2

class JsonModule {

    companion object {
        @JvmStatic
        fun provideJsonConverter(): g_2 {
            return ConsultHelper.getConsultFirebaseDb()
        }
    }
}
