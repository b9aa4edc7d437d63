/*
 * Room entity storing one tracked location point per row. Each row has coordinates, a time and a
 * distance value, and is tied to its ride only by engagementId.
 */
package xyz.be.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class RidePath(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val engagementId: Int,
    val lat: Double,
    val lng: Double,
    val time: Long,
    var distance: Double
) {
    companion object {
        /**
         * Leaves id at 0 so Room generates it, and starts distance at 0.0 for a later update.
         */
        fun newRidePath(engagementId: Int, lat: Double, lng: Double, time: Long) =
            RidePath(
                engagementId = engagementId,
                lat = lat,
                lng = lng,
                time = time,
                distance = 0.0
            )
    }

    override fun toString(): String {
        return "engagementId: $engagementId, lat: $lat, lng: $lng, accDistance: $distance, time:$time"
    }
}
