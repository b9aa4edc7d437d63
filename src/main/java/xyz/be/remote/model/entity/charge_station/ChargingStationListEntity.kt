/*
 * Gson fills this with the response's "results" array of stations, on top of BaseEntity; a missing
 * key leaves results null.
 */
package xyz.be.remote.model.entity.charge_station

import com.google.gson.annotations.SerializedName
import xyz.be.remote.model.entity.BaseEntity

data class ChargingStationListEntity(
    @SerializedName("results")
    val results: List<ChargingStationEntity>?
): BaseEntity()
