/*
 * Carries a restaurant's id, name, image and contact details from JSON. The two address strings
 * and the two phone strings each come from separate keys.
 */
package xyz.be.remote.model.entity.food

import com.google.gson.annotations.SerializedName
import xyz.be.remote.model.entity.BaseEntity

/**
 * isClosed is a nullable Boolean, so null has to be handled apart from false.
 */
data class RestaurantInfoEntity(
    @SerializedName("restaurant_id") val restaurantId: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("address") val address: String?,
    @SerializedName("display_address") val displayAddress: String?,
    @SerializedName("calling_number") val callingNumber: String?,
    @SerializedName("phone_no") val phoneNo: String?,
    @SerializedName("is_closed") val isClosed: Boolean?
) : BaseEntity()
