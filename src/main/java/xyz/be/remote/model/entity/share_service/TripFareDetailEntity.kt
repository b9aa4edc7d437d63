/*
 * Gson maps a trip fare payload's payment_details and points JSON arrays to two nullable lists,
 * which stay null when a key is absent.
 */
package xyz.be.remote.model.entity.share_service

import com.google.gson.annotations.SerializedName
import xyz.be.remote.model.entity.BaseEntity
import xyz.be.remote.model.entity.customer.current_status.FareDetailItemsEntity

data class TripFareDetailEntity(
    @SerializedName("payment_details")
    val paymentDetail: List<FareDetailItemsEntity>?,
    @SerializedName("points")
    val points: List<PointFareDetailEntity>?

) : BaseEntity()
