/*
 * App-level location source offering one-shot low- or high-accuracy fetches that may reject mock
 * locations, plus listener-based update delivery.
 */
package xyz.be.common.location.provider

import android.location.Location
import xyz.be.common.location.exception.BeMockLocationException

interface AppLocationProvider {

	val mockLocation: Location?

	val lastLocation: Location?

	@Throws(BeMockLocationException::class)
	suspend fun getLowAccuracyLocation(): Location?

	@Throws(BeMockLocationException::class)
	suspend fun getHighAccuracyLocation(): Location?

	fun subscribeUpdates(listener: AppLocationUpdateListener)

	fun unsubscribeUpdates(listener: AppLocationUpdateListener)
}
