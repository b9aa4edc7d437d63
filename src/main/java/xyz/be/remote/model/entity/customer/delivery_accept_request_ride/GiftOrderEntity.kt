/*
 * Carries gift options read by Gson from snake_case JSON keys; any key missing from the JSON
 * leaves its field null.
 */
package xyz.be.remote.model.entity.customer.delivery_accept_request_ride

import com.google.gson.annotations.SerializedName

data class GiftOrderEntity(

	@field:SerializedName("is_anonymous")
	val isAnonymous: Boolean?,

	@field:SerializedName("is_gift")
	val isGift: Boolean?,

	@field:SerializedName("note")
	val note: String?,

    @field:SerializedName("is_show")
    val isShow: Boolean?
)
