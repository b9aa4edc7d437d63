/*
 * Holds in-ride totals that Gson parses from JSON: each snake_case key maps through SerializedName
 * to a nullable property, so a missing key leaves that property null.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

/**
 * UpdateInRideDataEntity
 * xyz.be.remote.model.entity
 */
data class UpdateInRideDataEntity(
    @SerializedName("total_distance") val totalDistance: Double?,
    @SerializedName("ride_time") val rideTime: Long?,
    @SerializedName("wait_time") val waitTime: Long?,
    @SerializedName("last_log_id") val lastLogId: Int?,
    @SerializedName("balance_array") val balanceArray: List<BalanceArrayEntity>?
) : BaseEntity() {

    override fun toString(): String {
        // Labels use the Kotlin property names, not the JSON keys, and null values print as null.
        return "UpdateInRideDataEntity(totalDistance=$totalDistance, rideTime=$rideTime, waitTime=$waitTime, lastLogId=$lastLogId, balanceArray=$balanceArray)"
    }
}
