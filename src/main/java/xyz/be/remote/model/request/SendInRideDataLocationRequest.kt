/*
 * Holds one in-ride snapshot: current position, distance travelled as text, ride and wait times,
 * last log id and a background marker. Gson writes these under the snake_case keys in the
 * annotations. Every field is a var, so one instance can be updated and sent again. is_background
 * is an Int, so it goes out as a number rather than a JSON boolean.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

class SendInRideDataLocationRequest
    (
    @field:SerializedName("current_latitude")
    var latitude: Double,
    @field:SerializedName("current_longitude")
    var longitude: Double,
    @field:SerializedName("engagement_id")
    var engagementId: Int,
    @field:SerializedName("distance_travelled")
    var distanceTravelled: String,
    @field:SerializedName("ride_time")
    var rideTime: Int,
    @field:SerializedName("wait_time")
    var waitTime: Int,
    @field:SerializedName("last_log_id")
    var lastLogId: Int,
    @field:SerializedName("is_background")
    var isBackground: Int
) : BeClientRequest() {
    // Prints the fields in constructor order under their wire key names.
    override fun toString(): String {
        return "current_latitude:" + latitude + ", current_longitude:" + longitude +
                ", engagement_id:" + engagementId + ", distance_travelled:" + distanceTravelled +
                ", ride_time:" + rideTime + ", wait_time:" + waitTime + ", last_log_id:" + lastLogId +
                ", is_background:" + isBackground
    }
}
