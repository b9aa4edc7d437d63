/*
 * Maps a switch-to-cash response holding a pool fare of its own type and a toll charge.
 */
package xyz.be.remote.model.entity.calculate_trip_fare

import com.google.gson.annotations.SerializedName
import xyz.be.remote.model.entity.BaseEntity

data class SwitchToCashEntity(
    @SerializedName("pool_fare")
    val poolFare: SwitchToCashPoolFare?,
    @SerializedName("toll_charge")
    val tollCharge: Double?
) : BaseEntity()
