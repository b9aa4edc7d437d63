/*
 * Common contract for a location source that can be started, stopped and read for its latest fix.
 */
package xyz.be.common.location.engine

import android.location.Location

interface LocationEngine {

	val provider: String

	val lastLocation: Location?

	fun startEngine()

	fun stopEngine()
}
