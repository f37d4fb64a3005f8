package app.di3

import android.os.Bundle
import android.util.DisplayMetrics
import app.util.PrefsAccessor

/**
 * Each method of the factory will create a new object.
 */
class ObjectFactory {
    companion object Factory {
        @JvmStatic
        fun createDisplayMetrics() = DisplayMetrics()

        @JvmStatic
        fun createBundle() = Bundle()

        @JvmStatic
        fun createHolder() = PrefsAccessor()
    }
}
