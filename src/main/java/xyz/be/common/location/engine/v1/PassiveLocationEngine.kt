/*
 * Reads the passive provider's cached location on every access without registering any listener,
 * so startEngine and stopEngine have nothing to do.
 */
package xyz.be.common.location.engine.v1

import android.annotation.SuppressLint
import android.location.Location
import android.location.LocationManager
import xyz.be.common.location.engine.LocationEngine

@SuppressLint("MissingPermission")
class PassiveLocationEngine (
	val locationManager: LocationManager
) : LocationEngine {

	override val provider: String = LocationManager.PASSIVE_PROVIDER

	override val lastLocation: Location?
		get() {
			// A failed lookup, such as a missing permission, yields null instead of throwing.
			return try {
				locationManager.getLastKnownLocation(provider)
			} catch (e: Exception) {
				null
			}
		}

	override fun startEngine() {}

	override fun stopEngine() {}
}
