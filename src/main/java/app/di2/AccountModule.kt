/*
 * Static provider functions build an AccountUtils through its newInstance factory and a DeviceInfo
 * from the Application.
 */
package app.di2

import android.app.Application
import app.util.DeviceInfo
import com.priridex.droid.account.utils.AccountUtils

class AccountModule {

    companion object {
        @JvmStatic
        fun provideAccountUtils(application: Application): AccountUtils {
            return AccountUtils.newInstance(application)
        }

        @JvmStatic
        fun provideAppStorage(application: Application): DeviceInfo {
            return DeviceInfo(application)
        }
    }
}
