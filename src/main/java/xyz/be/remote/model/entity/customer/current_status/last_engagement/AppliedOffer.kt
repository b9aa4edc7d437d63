/*
 * Carries the two optional discounts Gson reads from delivery_discount and food_discount, with
 * equality and hashing over both fields.
 */
package xyz.be.remote.model.entity.customer.current_status.last_engagement

import com.google.gson.annotations.SerializedName

data class AppliedOffer(
    @SerializedName("delivery_discount")
    val deliveryDiscount: Promo?,
    @SerializedName("food_discount")
    val foodDiscount: Promo?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppliedOffer) return false
        if (deliveryDiscount != other.deliveryDiscount) return false
        if (foodDiscount != other.foodDiscount) return false
        return true
    }

    override fun hashCode(): Int {
        // A missing discount hashes as 0, so with both absent the result is 0; Promo's own equals
        // and hashCode decide the rest.
        var result = deliveryDiscount?.hashCode() ?: 0
        result = 31 * result + (foodDiscount?.hashCode() ?: 0)
        return result
    }

}
