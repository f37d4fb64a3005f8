/*
 * Provides a RequestHelper built from the device id and stored tokens. The values are read when
 * the helper is created; under @Reusable, Dagger may hand out a cached instance, so later token
 * changes appear only in copies made elsewhere.
 */
package app.network.inject

import app.session.RequestHelper
import app.util.DeviceInfo
import com.priridex.droid.account.utils.AccountUtils
import com.priridex.droid.ray.utils.RayUtils
import dagger.Module
import dagger.Provides
import dagger.Reusable

@Module
abstract class RequestHelperProvider {

    @Module
    companion object RequestHelperFactory {
        @Reusable
        @Provides
        @JvmStatic
        fun createRequestHelper(
            deviceUtils: DeviceInfo,
            accountUtils: AccountUtils,
            rayUtils: RayUtils
        ): RequestHelper {
            // apiAuthToken is filled from the oneness token, not from a separate API token.
            return RequestHelper(
                devicesUuid = deviceUtils.deviceId,
                apiAuthToken = accountUtils.onenessToken,
                deviceAuthToken = accountUtils.deviceAuthToken,
                rayAuthToken = rayUtils.authTokenPref
            )
        }
    }
}
