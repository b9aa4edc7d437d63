/*
 * Suspend lambda that sends one location fix to the location service repository together with
 * battery level, charging state, mobile-data state and the current engagement and session ids.
 * Readings taken from the updater's context fall back to 0, false and false when its reference
 * returns null.
 */
package unnamed

import android.location.Location
import xyz.be.common.extension.getActualBatteryPerAndBatteryCharging
import xyz.be.common.extension.isMobileDataEnable
import xyz.be.driver.service.main.LocationUpdater

class LocationUpdateCoroutine(
    private val updater: LocationUpdater,
    private val location: Location
) : (suspend () -> Unit) {
    override suspend fun invoke() {
        val batteryGroup = updater.contextRef.get()?.getActualBatteryPerAndBatteryCharging() ?: Pair(0f, false)
        val batteryPer = batteryGroup.first
        val isBatteryCharging = batteryGroup.second
        val isSynchronization = updater.contextRef.get()?.isMobileDataEnable() ?: false
        val customerInformation = updater.customerData
        val isSmartLogistic = customerInformation?.isSmartLogistic ?: false
        // Smart-logistic trips take both ids from the current order rather than from the top-level
        // customer data; any id still missing is sent as 0.
        val engagementId = if (isSmartLogistic) customerInformation?.currentOrder?.engagementId else customerInformation?.engagementId
        val sessionId = if (isSmartLogistic) customerInformation?.currentOrder?.sessionId else customerInformation?.sessionId
        val locationServiceRepository = updater.locationServiceRepository
        locationServiceRepository.updateDriverLocation(
            location.latitude,
            location.longitude,
            location.bearing,
            batteryPer,
            isBatteryCharging,
            isSynchronization,
            location.accuracy,
            engagementId ?: 0,
            sessionId ?: 0
        )
    }
}
