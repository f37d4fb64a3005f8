/*
 * Builds the device and app details, as a string map, that the device-subscription calls in
 * SplashApi send; the keys match the JSON names used by WelraNo.
 */
package app.device.info

import androidx.collection.ArrayMap

object DeviceDetails {

    @JvmStatic
    fun getDeviceDetails(appName: String): ArrayMap<String, String> {
        val deviceDetails = ArrayMap<String, String>()
        deviceDetails["os_name"] = "Android " + android.os.Build.VERSION.SDK_INT
        deviceDetails["os_version"] = android.os.Build.VERSION.RELEASE
        deviceDetails["app_name"] = appName
        deviceDetails["app_version"] = "11.44.2"
        deviceDetails["app_version_code"] = "347"
        // Manufacturer and model are joined with two spaces, so a pair such as "Maker" and "X1"
        // gives "Maker  X1".
        deviceDetails["model_number"] = android.os.Build.MANUFACTURER + "  " + android.os.Build.MODEL
        return deviceDetails
    }
}
