/*
 * Gson fills an enabled flag and an active trip id, and absent keys stay null.
 */
package xyz.be.remote.model.entity.cash_collecting

import com.google.gson.annotations.SerializedName

data class CashCollectingInfoEntity(
    @SerializedName("enabled")
    val enabled: Boolean?,
    @SerializedName("active_trip_id")
    val activeTripId: String?
)
