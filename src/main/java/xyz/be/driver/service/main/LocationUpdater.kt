/*
 * Polls the provider's last known location every 15 seconds and fans each fix out to ride tasks on
 * IO. While a started trip has a positive engagement id, each fix launches path, log and in-ride
 * update tasks. When no trip is started, each fix instead gets a plain location update and an
 * arrival check. The engagementActive flag records that in-ride work ran, so a fix after the trip
 * stops triggers resetRideState. Repeated starts reuse the running job.
 */
package xyz.be.driver.service.main

import android.content.Context
import android.location.Location
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AboutToDeliverCheck
import unnamed.DriverArrivalCheck
import unnamed.InRideUpdateCoroutine
import unnamed.LocationUpdateCoroutine
import unnamed.RidePathUpdateTask
import unnamed.resetRideState
import unnamed.SendOnGoingRideLogCoroutine
import xyz.be.common.AppDispatchers
import xyz.be.common.base.AppEventCenter
import xyz.be.core.TripEngagementManager
import xyz.be.core.location.AppLocationProvider
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.app.getStartedCustomerData
import xyz.be.driver.app.getUpdatedCustomerData
import xyz.be.driver.app.trackHomeFlow
import xyz.be.driver.ui.map.utils.isValid
import xyz.be.model.CustomerInformation
import xyz.be.repository.AutosRepository
import xyz.be.repository.FoodRepository
import xyz.be.repository.LocationServiceRepository
import xyz.be.share.CommonSharedPref
import xyz.be.share.ServiceSharedPref

class LocationUpdater(
    context: Context,
    val appTracker: AppTracker,
    private val internalTracker: InternalTracker,
    private val locationProvider: AppLocationProvider,
    val serviceSharedPref: ServiceSharedPref,
    val commonSharedPref: CommonSharedPref,
    val autosRepository: AutosRepository,
    val foodRepository: FoodRepository,
    val locationServiceRepository: LocationServiceRepository,
    internal val tripEngagementManager: TripEngagementManager
) : AbstractLocationUpdater {

    private val scope: CoroutineScope = CoroutineScope(AppDispatchers.MAIN + SupervisorJob())
    /**
     * The context is held weakly so this long-lived object does not keep it alive; readers must
     * handle it being cleared.
     */
    internal val contextRef = WeakReference(context)

    private var updateJob: Job? = null
    private var engagementActive = false

    /**
     * Both getters read fresh data on every access; engagementId falls back to 0 when there is no
     * customer data.
     */
    val customerData: CustomerInformation?
        get() = tripEngagementManager.getUpdatedCustomerData()

    val engagementId: Int
        get() = tripEngagementManager.getUpdatedCustomerData()?.engagementId ?: 0

    private fun onNewLocation(location: Location) {
        // Invalid fixes are dropped entirely, so neither branch runs for them.
        if (location.isValid()) {
            // A missing started-customer record counts as not started.
            val isStartTrip = tripEngagementManager.getStartedCustomerData()
                ?.isStartedTrip ?: false
            if (isStartTrip) {
                val engagementId =
                    tripEngagementManager.getUpdatedCustomerData()?.engagementId ?: 0

                // An id of 0 skips the in-ride tasks, but the about-to-deliver check below still
                // runs if updated data exists.
                if (engagementId > 0) {
                    engagementActive = true
                    scope.launch(AppDispatchers.IO, block = RidePathUpdateTask(this, location))
                    scope.launch(AppDispatchers.IO) { SendOnGoingRideLogCoroutine(this@LocationUpdater, location)() }
                    scope.launch(AppDispatchers.IO, block = InRideUpdateCoroutine(this))
                }

                val updatedData = tripEngagementManager.getUpdatedCustomerData()
                if (updatedData != null) {
                    scope.launch(AppDispatchers.IO) { AboutToDeliverCheck(updatedData, this@LocationUpdater, location)() }
                }

                // Returning here keeps started-trip fixes out of the plain update and the reset
                // below.
                return
            }

            scope.launch(AppDispatchers.IO) { LocationUpdateCoroutine(this@LocationUpdater, location)() }

            val updatedData = tripEngagementManager.getUpdatedCustomerData()
            if (updatedData != null) {
                scope.launch(AppDispatchers.IO, block = DriverArrivalCheck(updatedData, this, location))
            }

            // Example: fixes during a trip with id 42 set the flag. The first fix after
            // isStartedTrip turns false, with id 42 still reported, clears the flag and launches
            // resetRideState. If the id has already dropped to 0, the flag stays set and later
            // fixes try again.
            if (engagementActive) {
                val engagementId = tripEngagementManager.getUpdatedCustomerData()?.engagementId ?: 0
                if (engagementId > 0) {
                    engagementActive = false
                    scope.launch(AppDispatchers.IO) { resetRideState() }
                }
            }
        }
    }

    override fun startLocationUpdating() {
        // A second start does nothing while a job exists.
        if (updateJob != null) return
        // Poll the last known location every 15 seconds while the scope is active
        updateJob = scope.launch(AppDispatchers.IO) {
            while (isActive) {
                // The delay comes first, so the first fix is handled 15 seconds after start.
                delay(15000)
                try {
                    // A null last location skips this tick. onNewLocation only launches work,
                    // while the UI event is posted on MAIN.
                    locationProvider.lastLocation?.let { location ->
                        onNewLocation(location)
                        withContext(AppDispatchers.MAIN) {
                            AppEventCenter.sendLocationUpdateEvent(lat = location.latitude, lng = location.longitude)
                        }
                    }
                } catch (e: Exception) {
                    // Any exception is only tracked, so the loop keeps polling.
                    internalTracker.trackHomeFlow(info = e.message ?: "", level = TrackLevel.DEBUG)
                }
            }
        }
    }

    override fun stopLocationUpdating() {
        // Stop without a running job does nothing; clearing the field lets a later start launch a
        // fresh loop.
        updateJob ?: return
        updateJob?.cancel()
        updateJob = null
    }

    companion object
}
