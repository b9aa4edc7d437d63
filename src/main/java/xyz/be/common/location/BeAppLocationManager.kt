/*
 * Keeps one process-wide manager that runs GPS, network and passive location engines behind a
 * shared location provider. init builds the single instance, which immediately starts or stops
 * tracking from the current GPS/network state and then reacts to provider-change broadcasts only
 * when that on/off state flips. The enginesStarted flag makes repeated engine start or stop calls
 * no-ops. The app's foreground and background hooks re-check provider state and permission, and
 * subscribed listeners hear each tracking transition.
 */
package xyz.be.common.location

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import xyz.be.common.concurrency.AppCoroutineScope
import xyz.be.common.location.engine.LocationEngine
import xyz.be.common.location.engine.v1.GpsLocationEngine
import xyz.be.common.location.engine.v1.NetLocationEngine
import xyz.be.common.location.engine.v1.PassiveLocationEngine
import xyz.be.common.location.provider.AppLocationProvider
import xyz.be.common.location.provider.v1.BeAppLocationProvider
import xyz.be.common.permission.isLocationPermissionDenied
import xyz.be.common.permission.isLocationPermissionGranted

class BeAppLocationManager private constructor(context: Context) {
    companion object {
        private lateinit var INSTANCE: BeAppLocationManager
        val locationProvider: AppLocationProvider get() = INSTANCE.locationProvider
        /**
         * Only the first call builds the instance, and later calls are ignored. Every other
         * companion member reads the lateinit INSTANCE, so calling one before this throws
         * UninitializedPropertyAccessException.
         */
        fun init(appContext: Context) {
            if (::INSTANCE.isInitialized) return
            INSTANCE = BeAppLocationManager(appContext)
        }

        fun isLocationEnabled(): Boolean = INSTANCE.isAnyProviderEnabled
        /**
         * Starts the engines when a provider is on and permission is granted, and otherwise stops
         * them. Unlike a provider change, this leaves the provider's location updates and the
         * listeners untouched.
         */
        fun Application.onLocationBackground() {
            if (!::INSTANCE.isInitialized) return
            INSTANCE.run {
                if (isAnyProviderEnabled && context.isLocationPermissionGranted())
                    startEngines()
                else stopEngines()
            }
        }

        fun Application.onLocationForeground() {
            if (!::INSTANCE.isInitialized) return
            INSTANCE.run {
                if (isAnyProviderEnabled && context.isLocationPermissionGranted())
                    startEngines()
                else stopEngines()
            }
        }

        fun subscribeLocationStatus(listener: LocationStatusListener) {
            INSTANCE.statusChangeListeners.add(listener)
        }

        fun unsubscribeLocationStatus(listener: LocationStatusListener) {
            INSTANCE.statusChangeListeners.remove(listener)
        }
    }

    private val context = context
    private val engines: List<LocationEngine>
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val locationProvider: BeAppLocationProvider
    private var enginesStarted = false
    private val statusChangeListeners = mutableSetOf<LocationStatusListener>()
    private val isAnyProviderEnabled: Boolean
        get() = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(
            LocationManager.NETWORK_PROVIDER
        )

    /**
     * Last provider state seen, so the receiver acts only on transitions. Turning GPS off while
     * network stays on keeps this true and does nothing.
     */
    private var locationEnabled = false

    init {
        // List order decides which fix getUnverifiedLocation returns and which fix
        // getTrustedLocation starts comparing from.
        engines = listOf(
            GpsLocationEngine(locationManager = locationManager),
            NetLocationEngine(locationManager = locationManager),
            PassiveLocationEngine(locationManager = locationManager)
        )
        // The context must also implement AppCoroutineScope, or this cast throws
        // ClassCastException.
        locationProvider = BeAppLocationProvider(context as AppCoroutineScope, LocationEngineKit(engines = engines))

        locationEnabled = isAnyProviderEnabled
        val gpsChangeReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (isAnyProviderEnabled) {
                    if (locationEnabled == false) {
                        locationEnabled = true
                        startTracking()
                    }
                } else {
                    if (locationEnabled) {
                        locationEnabled = false
                        stopTracking()
                    }
                }
            }
        }

        // This runs during construction, when no listener can have subscribed yet, so this first
        // status reaches nobody.
        if (isAnyProviderEnabled) {
            locationEnabled = true
            startTracking()
        } else {
            locationEnabled = false
            stopTracking()
        }

        context.registerReceiver(gpsChangeReceiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
    }

    private fun startTracking() {
        startEngines()
        locationProvider.startLocationUpdates()
        statusChangeListeners.forEach {
            it.onStatusChange(true)
        }
    }

    private fun stopTracking() {
        stopEngines()
        locationProvider.stopLocationUpdates()
        statusChangeListeners.forEach {
            it.onStatusChange(false)
        }
    }

    /**
     * A second start is a no-op. With permission denied, nothing starts and the flag stays false,
     * so a later call can retry.
     */
    private fun startEngines() {
        if (enginesStarted) return
        if (context.isLocationPermissionDenied()) return
        engines.forEach { it.startEngine() }
        enginesStarted = true
    }

    private fun stopEngines() {
        if (enginesStarted.not()) return
        engines.forEach { it.stopEngine() }
        enginesStarted = false
    }
}
