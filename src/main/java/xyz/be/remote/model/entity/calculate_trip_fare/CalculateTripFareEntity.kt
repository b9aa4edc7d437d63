/*
 * Maps a fare response into pool fare and sections; Gson ignores Kotlin nullability, so the
 * non-null sections field is still null if its key is absent.
 */
package xyz.be.remote.model.entity.calculate_trip_fare

import com.google.gson.annotations.SerializedName
import xyz.be.remote.model.entity.BaseEntity
import xyz.be.remote.model.entity.customer.current_status.PoolFare
import xyz.be.remote.model.entity.customer.current_status.Sections

data class CalculateTripFareEntity(
    @SerializedName("pool_fare")
    val poolFare: PoolFare?,
    @SerializedName("sections")
    val sections: Sections
) : BaseEntity()
