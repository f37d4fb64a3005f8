/*
 * Returns a new list of eleven screen names on each call. Each name is passed through lowercase
 * with PhoneUtils.DEFAULT_LOCALE, so every entry follows that locale's casing rules.
 */
package app.util

object ScreenNames {

    fun getScreenNames(): List<String> = arrayListOf(
       "ray_calendar".lowercase(PhoneUtils.DEFAULT_LOCALE),
       "ray_patients".lowercase(PhoneUtils.DEFAULT_LOCALE),
       "reports".lowercase(PhoneUtils.DEFAULT_LOCALE),
       "profile".lowercase(PhoneUtils.DEFAULT_LOCALE),
       "consult".lowercase(PhoneUtils.DEFAULT_LOCALE),
       "reach".lowercase(PhoneUtils.DEFAULT_LOCALE),
       "feedback".lowercase(PhoneUtils.DEFAULT_LOCALE),
       "dorreza".lowercase(PhoneUtils.DEFAULT_LOCALE),
       "medicines".lowercase(PhoneUtils.DEFAULT_LOCALE),
       "transactions".lowercase(PhoneUtils.DEFAULT_LOCALE),
       "summary".lowercase(PhoneUtils.DEFAULT_LOCALE)
   )
}
