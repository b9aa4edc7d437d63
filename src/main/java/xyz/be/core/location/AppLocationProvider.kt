/*
 * Supplies locations two ways: subscribed listeners are sent updates, or a suspending call fetches
 * one high- or low-accuracy fix. A fetched fix may be null or throw a location or mock-location
 * exception.
 */
package xyz.be.core.location

import android.location.Location
import xyz.be.driver.location.BeLocationException
import xyz.be.driver.location.BeMockLocationException

interface AppLocationProvider {
    fun subscribeUpdates(listener: AppLocationUpdateListener)

    fun unsubscribeUpdates(listener: AppLocationUpdateListener)

    val lastLocation: Location?

    val mockLocation: Location?

    @Throws(BeLocationException::class, BeMockLocationException::class)
    suspend fun getHighAccuracyLocation(): Location?

    @Throws(BeLocationException::class, BeMockLocationException::class)
    suspend fun getLowAccuracyLocation(): Location?
}
