/*
 * Tracks the latest GPS fix. startEngine registers one listener with LocationManager, and each
 * callback overwrites lastLocation. stopEngine unregisters that same listener. Callers poll
 * lastLocation, which is null until the first fix arrives.
 */
package xyz.be.common.location.engine.v1

import android.annotation.SuppressLint
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import xyz.be.common.location.engine.LocationEngine

@SuppressLint("MissingPermission")
class GpsLocationEngine (
	val locationManager: LocationManager,
	val minTimeMs: Long = 1000, // 1 second
	val minDistanceM: Float = 0f
) : LocationEngine {

	override val provider: String = LocationManager.GPS_PROVIDER

	/**
	 * Only the listener below writes this, and stopEngine does not clear it, so it keeps its last
	 * value after stopping.
	 */
	override var lastLocation: Location? = null

	val locationListener = object : LocationListener {

		override fun onLocationChanged(location: Location) {
			lastLocation = location
		}

		// The interface default hands each batched location to the single-location callback, so
		// the last location in the batch is the one stored.
		override fun onLocationChanged(locations: MutableList<Location>) {
			super.onLocationChanged(locations)
		}

		override fun onFlushComplete(requestCode: Int) {}

		override fun onProviderDisabled(provider: String) {}

		override fun onProviderEnabled(provider: String) {}

		override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
	}

	override fun startEngine() {
		try {
			locationManager.requestLocationUpdates(
				provider,
				minTimeMs,
				minDistanceM,
				locationListener
			)
		} catch (e: Exception) {
		}
	}

	override fun stopEngine() {
		locationManager.removeUpdates(locationListener)
	}
}
