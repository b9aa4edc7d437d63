/*
 * Callback that receives each location a provider publishes to its subscribers.
 */
package xyz.be.common.location.provider

import android.location.Location

interface AppLocationUpdateListener {

	fun onUpdateLocation(location: Location)
}
