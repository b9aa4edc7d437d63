/*
 * Wraps the fused location client of Google Play services in two ways. One-shot current-location
 * requests suspend until their task completes. A continuous update stream is started and stopped
 * by BeAppLocationManager. Both paths sort results into a last real and a last mock location. In
 * the prod flavor, a mock result is stored separately, and a one-shot request throws
 * BeMockLocationException instead of returning it. Continuous results are delivered on the main
 * looper to every subscribed AppLocationUpdateListener.
 */
package xyz.be.driver.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex
import xyz.be.common.utils.Log
import xyz.be.core.location.AppLocationProvider
import xyz.be.core.location.AppLocationUpdateListener
import xyz.be.driver.BuildConfig

class BeAppLocationProvider(context: Context) : AppLocationProvider {
    private val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
    private val listeners: MutableSet<AppLocationUpdateListener> = mutableSetOf()

    /**
     * Only non-mock results (or any result outside the prod flavor) land here, so lastLocation
     * never returns a flagged mock in prod.
     */
    private var lastRealLocation: Location? = null
    private var lastMockLocation: Location? = null

    /**
     * Starts false and changes only through startLocationUpdates and stopLocationUpdates. This
     * keeps the callback registered at most once.
     */
    var updatesRunning = false

    override val lastLocation: Location?
        get() = lastRealLocation
    override val mockLocation: Location?
        get() = lastMockLocation

    @SuppressLint("MissingPermission")
    override suspend fun getHighAccuracyLocation(): Location {
        return fetchCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY)
    }

    @SuppressLint("MissingPermission")
    override suspend fun getLowAccuracyLocation(): Location {
        return fetchCurrentLocation(LocationRequest.PRIORITY_LOW_POWER)
    }

    /**
     * Bridges the completion callback of the Play services task to a suspending call. It throws
     * BeLocationException for a missing permission, a failed task or a null result.
     */
    private suspend fun fetchCurrentLocation(priority: Int): Location {

        // waiter mechanism
        val locationTask = Ref.ObjectRef<Task<Location>>()
        // Used as a one-shot latch. It starts locked, then lock suspends until the
        // completion listener unlocks.
        val mutex = Mutex(true)

        // request location; the listener stores the task and releases the waiter
        try {
            fusedLocationClient.getCurrentLocation(priority, CancellationTokenSource().token)
                .addOnCompleteListener {
                    locationTask.element = it
                    // Unlocking a Mutex that is not locked throws, so the check limits the release
                    // to one.
                    if (mutex.isLocked) mutex.unlock()
                }
        } catch (exception: SecurityException) {
            // The request never got registered, so the code rethrows without ever waiting on the
            // mutex.
            throw BeLocationException("Permission is required to get Location.")
        }

        // wait for location
        mutex.lock()

        // wait is over
        val lT = locationTask.element ?: throw BeLocationException("Unable to wait for the task to be complete.")
        if (lT.isSuccessful) {
            if (lT.result != null) {
                // Outside the prod flavor, mock results are treated as real and returned.
                return if (BuildConfig.IS_PROD_FLAVOR && lT.result.isFromMockProvider) {
                    lastMockLocation = lT.result
                    throw BeMockLocationException()
                } else {
                    lastMockLocation = null
                    lastRealLocation = lT.result
                    lastRealLocation!!
                }
            } else {
                throw BeLocationException("No Current Location.")
            }
        } else {
            // Failure text comes from the exception's toString, which gives its class name and
            // message.
            val locationException = lT.exception
            throw BeLocationException(locationException.toString())
        }
    }

    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        // Prevents a second requestLocationUpdates with the same callback.
        if (updatesRunning) return
        try {
            fusedLocationClient.requestLocationUpdates(
                    LocationRequest.create().apply {
                        // Values are in milliseconds: a 15 s interval, results no faster than
                        // every 5 s, and batching up to 15 s. An update also needs about 5 m of
                        // movement.
                        interval = 15 * 1000
                        fastestInterval = 5 * 1000
                        maxWaitTime = 15 * 1000
                        smallestDisplacement = 5f
                        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                    },
                    locationCallback, Looper.getMainLooper()
            )
            // This is set only after the request succeeds. After a permission failure it stays
            // false, so a later call tries again.
            updatesRunning = true
        } catch (exception: SecurityException) {
            // A missing permission is only logged, and callers get no error.
            Log.w("BeAppLocationProvider", "Permission is required to start LocationUpdate")
        }
    }

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            if (BuildConfig.IS_PROD_FLAVOR && locationResult.lastLocation.isFromMockProvider) {
                lastMockLocation = locationResult.lastLocation
            } else {
                lastMockLocation = null
                lastRealLocation = locationResult.lastLocation
            }
            // Listeners receive every result, mock ones included, even though mock results do not
            // update lastLocation.
            listeners.forEach { it.onUpdateLocation(locationResult.lastLocation) }
        }
    }

    fun stopLocationUpdates() {
        // Skips removal when nothing was registered.
        if (!updatesRunning) return
        fusedLocationClient.removeLocationUpdates(locationCallback)
        updatesRunning = false
    }

    override fun subscribeUpdates(listener: AppLocationUpdateListener) {
        listeners.add(listener)
    }

    override fun unsubscribeUpdates(listener: AppLocationUpdateListener) {
        listeners.remove(listener)
    }
}
