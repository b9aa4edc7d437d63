package xyz.be.model

import android.annotation.SuppressLint

/**
 * Resets session fields to sign-out defaults; countryCode returns to "+84" rather than empty.
 */
@SuppressLint("CommitPrefEdits")
fun Data.clear() {
    accessToken = ""
    driverOnline = false
    autoAcceptRide = false
    uploadDocumentMessage = false
    driverDeActive = false
    driverBlocked = false
    countryCode = "+84"
    vehicleType = null
    cityId = 0
    showVehicleType = false
    beFarSettingList = listOf()
    beCityTourSettingList = listOf()
    vehicleSetList = listOf()
    emailVerified = false
    enableDynamicSurgeHeatmap = false
    customerData = null
    transportCancelOptionList = listOf()
    deliveryCancelOptionList = listOf()
    inCallingId = ""
}
