/*
 * Callback through which a location provider hands updates to subscribers.
 */
package xyz.be.core.location

import android.location.Location

interface AppLocationUpdateListener {
    fun onUpdateLocation(location: Location)
}
