/*
 * Process-wide device state written by DeviceFactory; isWhiteList always returns false.
 */
package xyz.be.common.utils

object Devices {
    const val DEFAULT_COUNTRY_CODE = "+84"
    const val DEVICE_TYPE = "0"
    var deviceUuid = ""
    var deviceName = ""
    var countryCode = ""
    var networkName = ""
    var isDefaultCountryCode: Boolean = true
    val whiteListDevice = mutableListOf("XiaomiRedmi Note 9 Pro")

    val isWhiteList: Boolean
        get() {
            return false
        }


}
