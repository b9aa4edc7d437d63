/*
 * Carries the ride's final latitude and longitude, the ride path as one prebuilt string, and the
 * engagement id, under the JSON keys named in each annotation.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

class SendEndRideDataLocationRequest(
    @field:SerializedName("latitude")
    val latitude: Double,
    @field:SerializedName("longitude")
    val longitude: Double,
    @field:SerializedName("ride_path_data")
    val ridePathData: String,
    @field:SerializedName("engagement_id")
    val engagementId: Int
) : BeClientRequest() {
    /**
     * Uses the JSON key names but puts ride_path_data last, after engagement_id, which differs
     * from the constructor order.
     */
    override fun toString(): String {
        return "latitude:" + latitude + ", longitude:" + longitude +
                ", engagement_id:" + engagementId + ", ride_path_data:" + ridePathData
    }
}
