/*
 * Maps a JSON response with a summary and counts of orders, deliveries and completed deliveries;
 * the fields are var, so callers may change them after parsing.
 */
package xyz.be.remote.model.entity.calculate_trip_fare

import com.google.gson.annotations.SerializedName
import xyz.be.remote.model.entity.BaseEntity
import xyz.be.remote.model.entity.Summary

class CalculateTripFare4hEntity(
    @SerializedName("summary")
    var summary: Summary?,
    @SerializedName("total_orders")
    var totalOrders: Int?,
    @SerializedName("total_deliveries")
    var totalDeliveries: Int?,
    @SerializedName("completed_deliveries")
    var completedDeliveries: Int?,

    ) : BaseEntity()
