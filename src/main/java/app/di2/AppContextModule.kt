/*
 * Instance methods expose the default locale from PhoneUtils, plus the Application's resources and
 * the Application itself as its Context.
 */
package app.di2

import android.app.Application
import android.content.Context
import android.content.res.Resources
import app.util.PhoneUtils
import java.util.Locale

class AppContextModule  {

    fun getDefaultLocale(): Locale {
        return PhoneUtils.getDefaultLocale()
    }

    fun getResources(application: Application): Resources {
        return application.resources
    }

    fun getContext(application: Application): Context {
        return application
    }
}
