/*
 * Gson request body naming the delivery promo and the food promo to apply at checkout, plus a
 * request id.
 */
package xyz.be.remote.model.request.food

import com.google.gson.annotations.SerializedName

/**
 * reapplyPromo defaults to true, so a caller that leaves it out still sends reapply_promo as true.
 */
data class CheckOutPromoRequest(
        @SerializedName("delivery_promo_id")
        val deliveryPromoId: Int?,

        @SerializedName("food_promo_id")
        val foodPromoId: Int?,

        @SerializedName("reapply_promo")
        val reapplyPromo: Boolean = true,

        @SerializedName("request_id")
        val requestId: String?
)
