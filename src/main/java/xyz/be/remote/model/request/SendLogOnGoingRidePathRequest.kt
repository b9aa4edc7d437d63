/*
 * Sends the engagement ids and the location history, both as prebuilt strings, along with the
 * current latitude and longitude as numbers.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

class SendLogOnGoingRidePathRequest
    (
    @field:SerializedName("engagement_ids")
    var engagementIds: String,
    @field:SerializedName("locations")
    var locations: String,
    @field:SerializedName("latitude")
    var latitude: Double,
    @field:SerializedName("longitude")
    var longitude: Double
) : BeClientRequest() {
    // Prints locations last, after the coordinates, which differs from the constructor order.
    override fun toString(): String {
        return "engagement_ids:" + engagementIds + ", latitude:" + latitude +
                ", longitude:" + longitude + ", locations:" + locations
    }
}
