/*
 * Holds one process-wide instance that turns location updates on or off as the GPS and network
 * providers are enabled or disabled. Construction checks the providers and starts or stops its own
 * BeAppLocationProvider. It then registers a receiver for provider-change broadcasts that repeats
 * the same check. updatesActive remembers the last applied state, so only real transitions restart
 * updates and notify listeners. init must run before any other companion member, because they all
 * read the lateinit instance.
 */
package xyz.be.driver.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import xyz.be.core.location.AppLocationProvider

class BeAppLocationManager private constructor(context: Context) {

    private val statusChangeListeners = mutableSetOf<LocationStatusListener>()

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val locationProvider = BeAppLocationProvider(context)

    /**
     * Holds whether updates were last started. The receiver compares against it to ignore
     * broadcasts that change nothing.
     */
    private var updatesActive = false

    init {

        updatesActive = isAnyProviderEnabled()
        val gpsChangeReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Either provider counts as on. Turning GPS off while network stays enabled
                // triggers no stop.
                if (isAnyProviderEnabled() && !updatesActive) {
                    updatesActive = true
                    startUpdatesAndNotify()
                } else if (!isAnyProviderEnabled() && updatesActive) {
                    updatesActive = false
                    stopUpdatesAndNotify()
                }
            }
        }

        // No listener can be subscribed yet, so at this point the branch only starts or stops the
        // provider.
        if (isAnyProviderEnabled()) {
            updatesActive = true
            startUpdatesAndNotify()
        } else {
            updatesActive = false
            stopUpdatesAndNotify()
        }
        context.registerReceiver(gpsChangeReceiver, IntentFilter("android.location.PROVIDERS_CHANGED"))
    }

    private fun isAnyProviderEnabled() =
        locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

    private fun startUpdatesAndNotify() {
        locationProvider.startLocationUpdates()
        statusChangeListeners.forEach {
            it.onStatusChange(true)
        }
    }

    private fun stopUpdatesAndNotify() {
        locationProvider.stopLocationUpdates()
        statusChangeListeners.forEach {
            it.onStatusChange(false)
        }
    }

    companion object {
        /**
         * Reading this before init throws UninitializedPropertyAccessException.
         */
        private lateinit var instance: BeAppLocationManager

        fun init(appContext: Context) {
            // Repeated calls keep the first instance and its receiver, so later contexts are
            // ignored.
            if (::instance.isInitialized) return
            instance = BeAppLocationManager(appContext)
        }

        fun subscribeLocationStatus(listener: LocationStatusListener) {
            // It is a set, so subscribing the same listener twice still notifies it once per
            // change.
            instance.statusChangeListeners.add(listener)
        }

        fun unsubscribeLocationStatus(listener: LocationStatusListener) {
            instance.statusChangeListeners.remove(listener)
        }

        val locationProvider: AppLocationProvider
            get() = instance.locationProvider

        fun isLocationEnabled(): Boolean {
            return instance.isAnyProviderEnabled()
        }

    }

}
