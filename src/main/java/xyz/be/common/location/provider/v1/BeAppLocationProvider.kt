/*
 * Wraps LocationEngineKit for the app. The one-shot calls fetch a single location and reject mock
 * ones in the pro flavor. startLocationUpdates runs a background loop that fetches a location once
 * a second and passes each non-null result to publishNewLocation. Subscribing, unsubscribing and
 * publishing all run through syncOnMain, so the listener set is changed and iterated only inside
 * those blocks.
 */
package xyz.be.common.location.provider.v1

import android.location.Location
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import xyz.be.common.AppEnvironment
import xyz.be.common.concurrency.AppCoroutineScope
import xyz.be.common.concurrency.launchIO
import xyz.be.common.concurrency.syncOnMain
import xyz.be.common.location.LocationEngineKit
import xyz.be.common.location.exception.BeMockLocationException
import xyz.be.common.location.provider.AppLocationProvider
import xyz.be.common.location.provider.AppLocationUpdateListener

class BeAppLocationProvider(
	private val appScope: AppCoroutineScope,
	private val locationEngineKit: LocationEngineKit
) : AppLocationProvider {

	override var mockLocation: Location? = null

	override var lastLocation: Location? = null

	private var locationJob: Job? = null

	private val listeners = mutableSetOf<AppLocationUpdateListener>()

	@Throws(BeMockLocationException::class)
	override suspend fun getLowAccuracyLocation(): Location? {
		val location = locationEngineKit.getUnverifiedLocation() ?: return null
		// Outside the pro flavor, mock locations are returned as they are; only the pro flavor
		// turns them into BeMockLocationException.
		if (location.isFromMockProvider && AppEnvironment.IS_PRO_FLAVOR) throw BeMockLocationException()
		return location
	}

	@Throws(BeMockLocationException::class)
	override suspend fun getHighAccuracyLocation(): Location? {
		val location = locationEngineKit.getTrustedLocation() ?: return null
		if (location.isFromMockProvider && AppEnvironment.IS_PRO_FLAVOR) throw BeMockLocationException()
		return location
	}

	fun startLocationUpdates() {
		// An active job means a loop is already running, so repeated calls start no second loop.
		// Once the job is cancelled, the next call launches a fresh loop.
		if (locationJob?.isActive == true) return
		// Polls the engine kit until the job is cancelled and publishes each location
		locationJob = appScope.launchIO {
			while (true) {
				val location = locationEngineKit.getUnverifiedLocation()
				if (location != null) {
					// Mock locations are remembered here but are still published like any other
					// location.
					if (location.isFromMockProvider) mockLocation = location
					publishNewLocation(location)
				}
				delay(1000)
			}
		}
	}

	fun stopLocationUpdates() {
		locationJob?.cancel()
	}

	override fun subscribeUpdates(listener: AppLocationUpdateListener) {
		syncOnMain { listeners.add(listener) }
	}

	override fun unsubscribeUpdates(listener: AppLocationUpdateListener) {
		syncOnMain { listeners.remove(listener) }
	}

	private fun publishNewLocation(location: Location) {
		syncOnMain {
			lastLocation = location
			listeners.forEach { it.onUpdateLocation(location) }
		}
	}

	companion object
}
