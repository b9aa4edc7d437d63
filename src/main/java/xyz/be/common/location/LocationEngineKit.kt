/*
 * Picks a location from the engines' last fixes, either the best one by age, accuracy and
 * provider, or simply the first one available.
 */
package xyz.be.common.location

import android.location.Location
import xyz.be.common.location.engine.LocationEngine

class LocationEngineKit(private val engines: List<LocationEngine>) {
    fun getTrustedLocation(): Location? {
        var bestLocation: Location? = null
        engines.forEach { engine ->
            val location = engine.lastLocation ?: return@forEach
            if (bestLocation == null) {
                bestLocation = location
                return@forEach
            }
            val timeDelta = location.time - bestLocation.time
            // A negative value means the candidate is more precise, and toInt truncates, so a fix
            // 0.5 worse counts as equal. For example, with best at 0 ms and accuracy 10, a
            // candidate at 60000 ms with accuracy 150 is newer and at most 200 worse, so it wins
            // only if its provider matches.
            val accuracyDelta = (location.accuracy - bestLocation.accuracy).toInt()
            // 120000 ms: a fix more than two minutes newer always wins, one more than two minutes older never does
            if (timeDelta > 120000L
                || (timeDelta >= -120000L && (accuracyDelta < 0
                        || (timeDelta > 0 && (accuracyDelta == 0
                        || (accuracyDelta <= 200 && location.provider == bestLocation.provider)))))
            ) bestLocation = location
        }
        return bestLocation
    }

    /**
     * Returns the first non-null fix in engine order, ignoring age and accuracy.
     */
    fun getUnverifiedLocation(): Location? {
        engines.forEach { engine ->
            engine.lastLocation?.let { return it }
        }
        return null
    }
}
