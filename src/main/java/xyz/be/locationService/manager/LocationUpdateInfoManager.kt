/*
 * Chooses the location request settings from the current engagement status: pickup values while
 * ACCEPTED or ARRIVED, in-ride values while RECEIPT or STARTED, and normal values otherwise.
 */
package xyz.be.locationService.manager

import org.koin.core.KoinComponent
import org.koin.core.inject
import xyz.be.locationService.model.toLocationRequestPriority
import xyz.be.model.Data
import xyz.be.model.EngagementStatus
import xyz.be.share.ServiceSharedPref

class LocationUpdateInfoManager : KoinComponent {

    private val servicePrefs: ServiceSharedPref by inject()

    /**
     * Converts the chosen stored period into a request priority with toLocationRequestPriority.
     */
    val locationRequestPriority: Int
        get() = run {
            when (Data.currentStatus) {
                EngagementStatus.ACCEPTED, EngagementStatus.ARRIVED -> servicePrefs.pickupUpdatePeriod
                EngagementStatus.RECEIPT, EngagementStatus.STARTED -> servicePrefs.inRideUpdatePeriod
                else -> servicePrefs.normalUpdatePeriod
            }
        }.toLocationRequestPriority()

    /**
     * Re-evaluated on every read, so it follows status changes without caching.
     */
    val locationUpdateInterval: Long get() = when (Data.currentStatus) {
        EngagementStatus.ACCEPTED, EngagementStatus.ARRIVED -> servicePrefs.pickupUpdateInterval
        EngagementStatus.RECEIPT, EngagementStatus.STARTED -> servicePrefs.inRideUpdateInterval
        else -> servicePrefs.normalUpdateInterval
    }


}
