package xyz.be.remote.model.entity.customer.transport_accept_request_ride

import com.google.gson.annotations.SerializedName
import xyz.be.remote.model.entity.share_service.DisplayItemEntity

/**
 * Main data class representing dispatch screen data.
 *
 * @property header Header information including flags and IDs.
 * @property generalInfo General information displayed on the screen.
 * @property tripInfo Trip information displayed on the screen.
 */
data class DispatchScreenEntity(
    @SerializedName("header") val header: HeaderInfoEntity?,
    @SerializedName("general_info") val generalInfo: List<DisplayItemEntity>?,
    @SerializedName("trip_info") val tripInfo: List<DisplayItemEntity>?
)
