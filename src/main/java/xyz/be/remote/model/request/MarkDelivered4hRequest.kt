/*
 * Builds a delivery-mark request by copying the common fields of a given BaseRequest into the
 * inherited ones. It adds customer, engagement and pickup fields, keeping the coordinates and the
 * distance as strings.
 */
package xyz.be.remote.model.request

import com.squareup.moshi.Json

data class MarkDelivered4hRequest (
    @Json(name = "customer_id")
    val customerId: Int?,
    @Json(name = "dryrun_distance")
    val dryrunDistance: String?,
    @Json(name = "engagement_id")
    val engagementId: Int?,
    @Json(name = "pickup_latitude")
    val pickupLatitude: String?,
    @Json(name = "pickup_longitude")
    val pickupLongitude: String?,

    @Transient
    val baseRequest: BaseRequest):BaseRequest(baseRequest)
{
    /**
     * The nested baseRequest prints in Object's default form, because BaseRequest does not
     * override toString.
     */
    override fun toString(): String = "MarkDelivered4hRequest(customerId=${this.customerId}, dryrunDistance=${this.dryrunDistance}, engagementId=${this.engagementId}, pickupLatitude=${this.pickupLatitude}, pickupLongitude=${this.pickupLongitude}, baseRequest=${this.baseRequest})"
}
